/*
 * Loading screen that the activity runs first. The constructor loads sounds, then draw() counts
 * frames. On the fifth frame it creates the background manager, loads the remaining data and
 * switches to the splash scene.
 */
package org.com.amnaali;

import miberia.BackgroundManager;
import miberia.ResourceManager;

import com.google.android.gms.ads.InterstitialAd;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class LoadScene extends CCLayer {

	private InterstitialAd mInterstitialAd;
	ResourceManager resManager;
	int tick;

	public LoadScene(){
		Init();
	}
	
	public static CCScene scene(){
		CCScene scene = CCScene.node();
		LoadScene layer = new LoadScene();
		
		scene.addChild(layer);
		
		return scene;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
	}
	@Override
	public void onExit() {
		super.onExit();
	}	
	

	public void Init(){
		resManager = ResourceManager.sharedResourceManager();
		resManager.load_sound();
		tick = 0;	
	}
	

	@Override
	public void draw(GL10 gl) {
		// tick only grows, so tick == 5 matches a single frame and the loading block cannot
		// repeat.
		tick++;
		// Load the game data a few frames after the scene is shown
		if (tick == 5)
		{
			// Called only to build the shared instance; its return value is unused.
			BackgroundManager.sharedBackgroundManager();
			
			resManager.loadData();
			
			CCDirector.sharedDirector().replaceScene(SplashScene.scene());
		}
	}

}
