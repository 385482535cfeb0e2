/*
 * Asks whether to turn sound on. Yes sets the music, vibration and sound settings to 1 and starts
 * the screen_sound track, while No sets all three to 0; either way the main menu replaces this
 * scene. The settings live in the static AppSettings, so the choice carries into every later
 * scene. Besides the two buttons, only the background and the enable_sound title are drawn.
 */
package org.com.amnaali;

import miberia.AppSettings;
import miberia.BackgroundManager;
import miberia.CCZoomButton;
import miberia.ResourceManager;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class EnableScene extends CCLayer {

	BackgroundManager backManager;
	ResourceManager resManager;

	public static CCScene scene() {

		CCScene scene = CCScene.node();
		EnableScene layer = new EnableScene();
		scene.addChild(layer);

		return scene;
	}

	private void init() {

		backManager = BackgroundManager.sharedBackgroundManager();
		resManager = ResourceManager.sharedResourceManager();

		// Both buttons pass an empty third string, and each handler is bound by its method name,
		// which must match the public callback below.
		CCZoomButton btnYes = new CCZoomButton();
		btnYes.initWithTarget(this, "goYesBtnCallback", "yes_nor", "yes", "",
				CGPoint.make(140, 210), 0.8f);
		addChild(btnYes);

		CCZoomButton btnNo = new CCZoomButton();
		btnNo.initWithTarget(this, "goNoBtnCallback", "no_nor", "no", "",
				CGPoint.make(140, 260), 0.8f);
		addChild(btnNo);
	}

	// Button's callback registration method

	public void goYesBtnCallback(Object sender) {
		// Sound volume is set to 1 just before the check below, so on this path the track always
		// starts, at the music volume just set.
		AppSettings.setMusicVolume(1);
		AppSettings.setVibrationValue(1);
		AppSettings.setSoundVolume(1);
		if (AppSettings.getSoundVolume() == 1)
			AppSettings.startPlay(AppSettings.getMusicVolume(),
					ResourceManager.screen_sound, true);

		CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
	}

	public void goNoBtnCallback(Object sender) {
		AppSettings.setMusicVolume(0);
		AppSettings.setVibrationValue(0);
		AppSettings.setSoundVolume(0);
		if (AppSettings.getSoundVolume() == 1)
			AppSettings.startPlay(AppSettings.getMusicVolume(),
					ResourceManager.screen_sound, true);
		CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
	}

	// Constructor

	public EnableScene() {
		init();
	}

	public void draw(GL10 gl) {

		backManager.draw(gl);
		backManager.drawTitle(gl, "enable_sound");
	}
}
