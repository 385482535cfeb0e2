/*
 * Main menu hub that routes to every other screen. The help, play, options and about buttons each
 * replace the running scene through CCDirector, while exit shuts the app down through the
 * activity. Unlike the other menus it extends CCScene directly, yet scene() still wraps a new
 * instance in another CCScene. Each frame draws the shared background, the main_menu_title and bar
 * 3.
 */
package org.com.amnaali;

import android.content.Context;

import miberia.AppSettings;
import miberia.BackgroundManager;
import miberia.CCZoom1Button;
import miberia.CCZoomButton;
import miberia.ResourceManager;

import com.google.android.gms.ads.InterstitialAd;

import game.QuickGame;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class MainMenuScene extends CCScene {
	Context context;
	private InterstitialAd mInterstitialAd;
	private ResourceManager resManager = null;
	private BackgroundManager backManager = null;

	public MainMenuScene() {

		backManager = BackgroundManager.sharedBackgroundManager();
		resManager = ResourceManager.sharedResourceManager();

		// Exit and help sit at the same height and 0.4 scale as the back buttons on the about and
		// help pages. Play, options and about use CCZoomButton, which takes an extra empty string
		// argument.
		CCZoom1Button btnExit = new CCZoom1Button();
		btnExit.initWithTarget(this, "goExitSceneCallback", "exit_nor", "exit",
				CGPoint.make(36, 450), 0.4f);
		addChild(btnExit);

		CCZoom1Button btnHelp = new CCZoom1Button();
		btnHelp.initWithTarget(this, "goHelpSceneCallback", "help_nor", "help",
				CGPoint.make(285, 450), 0.4f);
		addChild(btnHelp);

		CCZoomButton btnPlayGame = new CCZoomButton();
		btnPlayGame.initWithTarget(this, "goPlayGameSceneCallback", "play_nor",
				"play", "", CGPoint.make(135, 190), 0.6f);
		addChild(btnPlayGame);

		CCZoomButton btnOption = new CCZoomButton();
		btnOption.initWithTarget(this, "goOptionSceneCallback", "option_nor",
				"option", "", CGPoint.make(120, 250), 0.8f);
		addChild(btnOption);

		CCZoomButton btnAboutGame = new CCZoomButton();
		btnAboutGame.initWithTarget(this, "goAboutSceneCallback", "about_nor",
				"about", "", CGPoint.make(125, 310), 0.8f);
		addChild(btnAboutGame);
	}

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		MainMenuScene layer = new MainMenuScene();
		scene.addChild(layer);
		return scene;
	}

	// Button's callback registration method
	public void goExitSceneCallback(Object sender) {
		// Depends on NinJaJump.app having been set in onCreate. That onDestroy unloads sounds,
		// ends the director and kills the process, so nothing after this call runs.
		NinJaJump.app.onDestroy();
	}

	public void goHelpSceneCallback(Object sender) {
		CCDirector.sharedDirector().replaceScene(HelpScene.scene());
	}

	public void goPlayGameSceneCallback(Object sender) {
		// Pauses the menu track before the game scene takes over.
		AppSettings.pausePlay(ResourceManager.screen_sound);
		CCDirector.sharedDirector().replaceScene(QuickGame.scene());
	}

	public void goOptionSceneCallback(Object sender) {
		CCDirector.sharedDirector().replaceScene(OptionScene.scene());
	}

	public void goAboutSceneCallback(Object sender) {
		CCDirector.sharedDirector().replaceScene(AboutScene.scene());
	}

	public void draw(GL10 gl) {
		backManager.draw(gl);

		backManager.drawTitle(gl, "main_menu_title");
		backManager.drawBar(gl, 3);
	}
}
