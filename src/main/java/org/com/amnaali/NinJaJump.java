/*
 * Android activity that hosts the game. onCreate sets up a full-screen window, the vibrator and a
 * cocos2d GL view, and requests an interstitial ad. It then hands the view to CCDirector and
 * starts with the loading scene. Pause and resume are forwarded to the director. onDestroy
 * releases sound and the director before killing the process. The static app and vibrator fields
 * let scenes reach the activity without a Context.
 */
package org.com.amnaali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import miberia.ResourceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class NinJaJump extends Activity{

	public static Vibrator vibrator = null;
	public static NinJaJump app;
	private CCGLSurfaceView mGLSurfaceView;
	private InterstitialAd mInterstitialAd;

	@SuppressLint("ServiceCast")
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Set first so the Toasts, the ad below and scenes such as the main menu's exit button can
	    // use this static reference.
	    app = this;
	    // full screen
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		CCGLSurfaceView view = new CCGLSurfaceView(this);
	    mGLSurfaceView = view;
	    // The content view is set only after the window features above, because Android requires
	    // requestWindowFeature to come before setContentView.
	    setContentView(view);
		mInterstitialAd = new InterstitialAd(app);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		displayAds();				
		mInterstitialAd.show();

		applicationDidFinishLaunching(this,view);

	}	
	public void displayAds(){
		// Shows the ad only once loading has finished and otherwise does nothing, so callers may
		// invoke it at any time.
		if(mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		}
		
	}

	public void applicationDidFinishLaunching(Context context, View view) {
		Toast.makeText(app, "11111111", Toast.LENGTH_SHORT).show();
		displayAds();
	       // Attaches the director to the GL view, fixes portrait orientation, hides the FPS
	       // counter and targets 60 frames per second before the first scene runs.
	       CCDirector.sharedDirector().attachInView(view);
  	       CCDirector.sharedDirector().setLandscape(false);
  	       CCDirector.sharedDirector().setDisplayFPS(false);
  	       CCDirector.sharedDirector().setAnimationInterval(1/60.0f);

  	       CCScene mainScene = CCScene.node();
  	       // LoadScene is nested at z-order 0 inside an extra root scene that the director starts
  	       // with.
  	       mainScene.addChild(LoadScene.scene(), 0);
  	       CCDirector.sharedDirector().runWithScene(mainScene);
        
	}

	public void onPause() {
		Toast.makeText(app, "2222222222", Toast.LENGTH_SHORT).show();
	    super.onPause();
	    CCDirector.sharedDirector().onPause();
	}

	public void onResume() {
		displayAds();
		mInterstitialAd.show();
	    super.onResume();
	    CCDirector.sharedDirector().onResume();
	}	

	@Override
	public void onDestroy()
	{
		mInterstitialAd.show();
		ResourceManager.unload_sound();
		CCDirector.sharedDirector().end();
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Does not call super, so the back key never closes the activity; it only tries to show the
	 * ad.
	 */
	@Override 
	public void onBackPressed() {
		    displayAds();
		    mInterstitialAd.show();
		    return;
		} 
	/**
	 * Returns false for every key, reporting it as unhandled; the back key only prints a line.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mInterstitialAd.show();
		if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            System.out.println("game end1?");
        }
        return false;
    }
}
