/*
 * Builds the options screen: a back button, three toggle buttons for music, sound and vibration,
 * and labels plus the stored best score drawn each frame. init() reads shared singletons once and
 * caches them in fields that draw() and its helpers reuse: the background and resource managers,
 * the best score and the window size. Each button calls back into a public method here. That
 * method consults AppSettings to start or pause the shared sounds, or to vibrate. The back
 * callback swaps the director's scene for the main menu.
 */
package org.com.amnaali;

import android.content.Context;
import android.view.KeyEvent;

import miberia.AppSettings;
import miberia.BackgroundManager;
import miberia.CC3PartButton;
import miberia.CCZoom1Button;
import miberia.ResourceManager;
import miberia.scoremanager.ScoreManager;

import com.google.android.gms.ads.InterstitialAd;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class OptionScene extends CCScene {
	
	
	
	/**
	 * Window size in pixels, read once in init(); later size changes are not picked up.
	 */
	private float WINDOW_WIDTH;
	private float WINDOW_HEIGHT;
	
	/**
	 * Ratio of the window to a 320x480 design layout; on a 640x960 window both are 2.0, so 50
	 * design units become 100 pixels.
	 */
	private float scale_x;
	private float scale_y;
	
	/**
	 * Best score copied from ScoreManager when the scene is built; drawBestScore works only on its
	 * integer part, so a score saved later shows only after the scene is rebuilt.
	 */
	private float	mBestScore;
	private InterstitialAd mInterstitialAd;
	Context context;
	/**
	 * Size of one digit cell, derived in init() from number.png and used to center the score row.
	 */
	private float NUMBER_IMAGE_WIDTH;
	private float NUMBER_IMAGE_HEIGHT;
	

	
	// numeric image name
	static String rNumImage[] = {"brnum0","brnum1","brnum2","brnum3","brnum4","brnum5","brnum6","brnum7","brnum8","brnum9"};
	
	ResourceManager resManager;
	BackgroundManager backManager;
	
	/**
	 * Wraps a new OptionScene in a fresh CCScene node so the director can show it as a whole
	 * scene.
	 */
	public static  CCScene scene()
	{
		CCScene scene = CCScene.node();
		OptionScene layer = new OptionScene();
		scene.addChild(layer);
		return scene;
	}
	
	public OptionScene() {
		init();
	}
	
	public void init() {
		
		backManager = BackgroundManager.sharedBackgroundManager();
		
		resManager = ResourceManager.sharedResourceManager();
		mBestScore = ScoreManager.sharedScoreManager().getScore();
		
		// The image width divided by ten is taken as one digit cell, so a five-digit score spans
		// five cells when centered.
		NUMBER_IMAGE_WIDTH	= CCSprite.sprite("number.png").getContentSize().width/10.0f;
		NUMBER_IMAGE_HEIGHT	= CCSprite.sprite("number.png").getContentSize().height;
		
		
		WINDOW_WIDTH	= CCDirector.sharedDirector().winSize().width;
		WINDOW_HEIGHT	= CCDirector.sharedDirector().winSize().height;
		
		scale_x = WINDOW_WIDTH / 320.0f;
		scale_y = WINDOW_HEIGHT / 480.0f;


		CCZoom1Button btnBack 		= new CCZoom1Button();
		// The string names goMainMenuSceneCallback below; renaming either side breaks the link.
		// Position and scale are fixed values, not multiplied by scale_x or scale_y.
		btnBack.initWithTarget(this, "goMainMenuSceneCallback", "back1_nor", "back1",CGPoint.make(36.0f,450.0f),0.4f);
		super.addChild(btnBack);
		
		
		CC3PartButton btnMusic 		= new CC3PartButton();
		// Each toggle names its callback by string, like the back button; the three rows sit 50
		// units apart at y 170, 220 and 270.
		btnMusic.initWithTarget(this, "musicCheck", "off","on", "",CGPoint.make(200.0f,170.0f));
		super.addChild(btnMusic);
		
		CC3PartButton btnSound 		= new CC3PartButton();
		btnSound.initWithTarget(this, "soundCheck", "off","on", "",CGPoint.make(200.0f,220.0f));
		super.addChild(btnSound);
		
		
		CC3PartButton btnVibration 	= new CC3PartButton();
		btnVibration.initWithTarget(this, "vibrationCheck", "off","on", "",CGPoint.make(200.0f,270.0f));
		super.addChild(btnVibration);
		
		
		
	}
	
	/*
	 * back button callback: return to MainMenuScene
	 * */
	
	public void goMainMenuSceneCallback(Object sender)
	{		
		// A click is played only when sound volume is 1; otherwise the click sound is paused.
		if(AppSettings.getSoundVolume() == 1)
			AppSettings.startPlay(1, resManager.btn_sound, false);	
		else 
			AppSettings.pausePlay(resManager.btn_sound);
		
			// Runs after either branch, so the main menu opens whatever the sound setting.
			CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
	};
	
	
	
	/*
	 * set Mute
	 * */
	
	public void soundCheck(Object sender)
	{
		// With sound on, the click plays and the looping screen music restarts at the music
		// volume; with sound off both are paused, which silences music regardless of its own
		// setting.
		if(AppSettings.getSoundVolume() == 1)
		{	AppSettings.startPlay(1, resManager.btn_sound, false);	
			AppSettings.startPlay(AppSettings.getMusicVolume(), resManager.screen_sound, true);
		}else {
			AppSettings.pausePlay(resManager.btn_sound);			
			AppSettings.pausePlay(resManager.screen_sound);
		}	
	};

	
	
	/*
	 * set Mute
	 * */
	public void musicCheck(Object sender)
	{		
		// The first else belongs to the inner if: music loops only when sound and music volume are
		// both 1, and every other combination pauses it.
		if(AppSettings.getSoundVolume() == 1)	
			if(AppSettings.getMusicVolume() == 1)
				AppSettings.startPlay(1, resManager.screen_sound, true);
			else 
				AppSettings.pausePlay(resManager.screen_sound);
		else 
			AppSettings.pausePlay(resManager.screen_sound);
	}; 
	
	
	
	
	public void vibrationCheck(Object sender)
	{
		// Vibrates through the shared NinJaJump.vibrator only when the vibration value is 1;
		// otherwise the tap does nothing.
		if(AppSettings.getVibraitonValue() == 1)
			AppSettings.starVibration(true,NinJaJump.vibrator,1000);
	};
	
	
	/**
	 * Shifts the given point in place by half the window size and returns that same object, so
	 * callers see their argument changed.
	 */
	public CGPoint calcLB(CGPoint ptLB,CCSprite sprite)
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		
		ptLB.x +=winSize.width/2;
		ptLB.y +=winSize.height/2;
		return ptLB;
	};
	 
	@Override
	public void draw(GL10 gl) {
		
		// Drawing order sets layering: background first, then title, bar, labels and score on top.
		backManager.draw(gl);
		backManager.drawTitle(gl,"option_title");
		backManager.drawBar(gl,1);
		this.drawItems(gl);
		this.drawBestScore(gl);
	}; 
	/* Draw menu items */
	public void drawItems(GL10 gl)
	{
		CCSprite	sp;

		sp = resManager.getSpriteWithName("music_nor");
		// Labels sit at x 100 in rows 50 design units apart; on a 640x960 window the music, sound,
		// vibration and best rows land at y 590, 490, 390 and 290.
		sp.setPosition(CGPoint.ccp(100,WINDOW_HEIGHT/2+5*scale_y+50*scale_y));
		sp.visit(gl);
		
		sp = resManager.getSpriteWithName("sound_nor");
		sp.setPosition(CGPoint.ccp(100,WINDOW_HEIGHT/2+5*scale_y));
		sp.visit(gl);
		
		sp = resManager.getSpriteWithName("vibration");
		sp.setPosition(CGPoint.ccp(100,WINDOW_HEIGHT/2+5*scale_y-50*scale_y));
		sp.visit(gl);
		
		sp = resManager.getSpriteWithName("best_nor");
		sp.setPosition(CGPoint.ccp(100,WINDOW_HEIGHT/2+5*scale_y-100*scale_y));
		sp.visit(gl);
				
			
	}
	
	/* Draw Best score*/
	public void drawBestScore(GL10 gl)
	{
		int nScore;
		// Prints the raw float and its string length to standard output on every frame.
		System.out.println("mBestScore = "+ mBestScore);
		System.out.println("mBestScoreLength = "+String.valueOf(mBestScore).length());	
		
		   // The digit count of the truncated score picks the case below; lengths above five match
		   // no case and nothing is drawn.
		   int scoreStrLen = String.valueOf((int)mBestScore).length();
		   // Centers the digit row: for a score of 347 with 20-pixel cells on a 320-pixel window,
		   // fBaseX is (320-60)/2 = 130 and the digit centers fall at 140, 160 and 180.
		   float fBaseX = (WINDOW_WIDTH-(NUMBER_IMAGE_WIDTH*scoreStrLen))/2;
		   // The row sits one fifth of the window height up from the bottom edge.
		   float fBaseY= WINDOW_HEIGHT/5;
		   
		  
		   CCSprite sprite;		
		   
		   switch(scoreStrLen)
		   {
		   case 1:
			   	nScore=(int)mBestScore;
			   	sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
				break;
		   case 2:
			   	
			   	// Tens then ones, each placed one cell to the right of the previous digit.
			   	nScore=(int)(mBestScore/10);
			   	sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
			   
			   	nScore=(int)(mBestScore%10);
			   	sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
				break;
		   case 3:
			   nScore=(int)(mBestScore/100);
			   sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
			sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH/2, fBaseY));
			sprite.visit(gl);
		    		   
		    // For 347: 347/100 gives 3, 347%100/10 gives 4 and 347%100%10 gives 7, placed in cells
		    // 0, 1 and 2.
		    nScore=(int)(mBestScore%100/10);
			sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
			sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH+NUMBER_IMAGE_WIDTH/2, fBaseY));
			sprite.visit(gl);
		    		
		    nScore=(int)(mBestScore%100%10);
			sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
			sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH*2+NUMBER_IMAGE_WIDTH/2, fBaseY));
			sprite.visit(gl);
			break; 
		   case 4:
			   	
			    nScore=(int)(mBestScore/1000);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
			    
			    nScore=(int)(mBestScore%1000/100);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
			    		
			    nScore=(int)(mBestScore%1000%100/10);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH*2+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
		    		
			    nScore=(int)(mBestScore%1000%100%10);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH*3+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
				break;
		   case 5:
			   
			   	// Same pattern with one more place value: 12345 yields 1, 2, 3, 4 and 5 across
			   	// cells 0 to 4.
			   	nScore=(int)(mBestScore/10000);
			   	sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
				
			    nScore=(int)(mBestScore%10000/1000);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
			    		
			    nScore=(int)(mBestScore%10000%1000/100);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH*2+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
		    		
			    nScore=(int)(mBestScore%10000%1000%100/10);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH*3+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
			    
			    nScore=(int)(mBestScore%10000%1000%100%10);
				sprite = resManager.getSpriteWithName(this.rNumImage[nScore]);
				sprite.setPosition(CGPoint.make(fBaseX+NUMBER_IMAGE_WIDTH*4+NUMBER_IMAGE_WIDTH/2, fBaseY));
				sprite.visit(gl);
				break;
		   }
	}

	
	/**
	 * Returns false for every key, so no key press is reported as consumed here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	};
	
}
