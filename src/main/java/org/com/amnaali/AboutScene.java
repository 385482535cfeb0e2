/*
 * Shows a static about page. A back button returns to the main menu, and each frame paints the
 * shared background, the about_text sprite, the title and bar 1. scene() wraps a new layer in a
 * fresh CCScene. The constructor runs init(), which fetches the shared managers, before draw() can
 * use them.
 */
package org.com.amnaali;

import android.content.Context;

import miberia.BackgroundManager;
import miberia.CCZoom1Button;
import miberia.ResourceManager;

import com.google.android.gms.ads.InterstitialAd;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class AboutScene extends CCLayer {

	BackgroundManager backManager;
	Context context;
	private InterstitialAd mInterstitialAd;
	ResourceManager resManager;

	/**
	 * Both singletons are fetched here so draw() never finds them null. The handler is passed by
	 * method name as a string, so that string must match goMainMenuSceneCallback exactly.
	 */
	private void init() {

		backManager = BackgroundManager.sharedBackgroundManager();
		resManager = ResourceManager.sharedResourceManager();

		CCZoom1Button btnBack = new CCZoom1Button();
		btnBack.initWithTarget(this, "goMainMenuSceneCallback", "back1_nor",
				"back1", CGPoint.make(36, 450), 0.4f);
		addChild(btnBack);

	}

	public static CCScene scene() {

		CCScene scene = CCScene.node();
		AboutScene layer = new AboutScene();
		scene.addChild(layer);

		return scene;
	}	

	// Button's callback registration method

	public void goMainMenuSceneCallback(Object sender) {
		CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
		
	}
	

	// Constructor

	public AboutScene() {
		init();
	}

	/**
	 * Each later call paints over the earlier ones, so the background goes first and the title and
	 * bar end up on top of the about text.
	 */
	public void draw(GL10 gl) {

		backManager.draw(gl);
		drawAbout(gl);
		backManager.drawTitle(gl, "about_title");
		backManager.drawBar(gl, 1);
	}

	private void drawAbout(GL10 gl) {

		CCSprite sprite = resManager.getSpriteWithName("about_text");
		sprite.setPosition(160, 240);
		sprite.visit(gl);
	}
}
