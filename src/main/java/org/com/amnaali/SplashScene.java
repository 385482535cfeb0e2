/*
 * Shows a full-window splash image and waits for a touch, then replaces the running scene with
 * EnableScene. Init() caches the resource manager and the 320x480 scale ratios, and adds a
 * CCSplashButton at the origin whose callback is goBeginSceneCallback. draw() then redraws the
 * splash sprite each frame.
 */
package org.com.amnaali;

import android.content.Context;

import miberia.CCSplashButton;
import miberia.ResourceManager;

import com.google.android.gms.ads.InterstitialAd;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class SplashScene extends CCScene {
	/*==============================================================================
													Member Variables	
	==============================================================================*/
	private ResourceManager resManager;	
	private float scale_x;
	private float scale_y;
	Context context;

	private InterstitialAd mInterstitialAd;
	
	/*==============================================================================
									Construtor & Inits
	==============================================================================*/
	/**
	 * the method is static method generated CCScene object
	 */
	public static  CCScene scene()
	{
		CCScene scene = CCScene.node();
		SplashScene layer = new SplashScene();
		scene.addChild(layer);
		return scene;
	}
	
	public SplashScene() {
		Init();
	}
	
	/**
	 * the method initializes variable member in this instance
	 */
	public void Init()
	{
		
		resManager = ResourceManager.sharedResourceManager();
		// Scales relative to a 320x480 design size; a 480x800 window gives 1.5 and about 1.67.
		scale_x 	= CCDirector.sharedDirector().winSize().width   / 320.0f;
		scale_y 	= CCDirector.sharedDirector().winSize().height / 480.0f;
		
		CCSplashButton splashbtn = new CCSplashButton();
		
		// The callback is named by string and must match goBeginSceneCallback below.
		splashbtn.initWithTarget(this, "goBeginSceneCallback", "splash",CGPoint.make(0, 0));
		
		super.addChild(splashbtn);
		
	}
	
	/**
	 * render the items of this scene
	 */
	@Override
	public void draw(GL10 gl) {
		
		CCSprite sprite = resManager.getSpriteWithName("splash");
		sprite.setScaleX(scale_x);
		sprite.setScaleY(scale_y);
		// Because 160*scale_x and 240*scale_y are half the window width and height, the sprite is
		// centered on the window at any size.
		sprite.setPosition(160*scale_x,240*scale_y);
		sprite.visit(gl);
	}
	
	/**
	 * call this method when touched the screen
	 */
	public void goBeginSceneCallback(Object sender) {
		CCDirector.sharedDirector().replaceScene( EnableScene.scene());
	}
	
}
