/*
 * Each test starts a fresh activity through Player, lets frames pass on the looper and the wall
 * clock, and taps pictures found by name in the director's last frame. It then checks the layer
 * class on screen, drawn names and positions, the stored AppSettings values and ResourceManager's
 * MediaPlayers. The helpers at the end read state back from the last frame, such as the toggles,
 * digits, score and ninja. Another helper plants an obstacle in one of QuickGame's private lists
 * by reflection, so a test can force a hit instead of waiting for one to scroll in.
 */
package org.com.amnaali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import miberia.AppSettings;
import miberia.CCButton;
import miberia.ResourceManager;
import miberia.scoremanager.ScoreManager;

import game.ObstacleObject;
import game.QuickGame;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCDirector.Drawn;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/** One test a job of the game, each through the activity as a person uses it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void launchLoadsTheSoundsAndShowsTheSplash() {
		Player p = new Player();
		assertTrue(p.view instanceof CCGLSurfaceView);
		assertTrue((p.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// One 16 ms frame brings up the load screen with the sounds already created; another 200
		// ms moves on to the splash.
		p.run(Player.FRAME_MS);
		assertEquals(LoadScene.class, Player.layer().getClass());
		assertNotNull(ResourceManager.play_sound);
		assertNotNull(ResourceManager.hit_star_sound);
		p.run(200);
		assertEquals(SplashScene.class, Player.layer().getClass());
		assertNotNull(Player.find("splash"));
	}

	@Test
	public void aTouchAnywhereOnTheSplashGoesOn() {
		Player p = new Player().run(300);
		p.tap(20, 400);
		assertEquals(EnableScene.class, Player.layer().getClass());
	}

	@Test
	public void yesTurnsEverythingOnAndStartsTheMenuMusic() {
		new Player().toMenu(true);
		assertEquals(MainMenuScene.class, Player.layer().getClass());
		assertEquals(Arrays.asList(1, 1, 1), settings());
		// playing() lists the ResourceManager MediaPlayer fields that are playing, so Yes must
		// leave exactly the looping menu music.
		assertEquals(Arrays.asList("screen_sound"), Player.playing());
		assertTrue(ResourceManager.screen_sound.isLooping());
	}

	@Test
	public void noTurnsEverythingOffAndPlaysNothing() {
		new Player().toMenu(false);
		assertEquals(MainMenuScene.class, Player.layer().getClass());
		assertEquals(Arrays.asList(0, 0, 0), settings());
		assertEquals(Arrays.asList(), Player.playing());
	}

	@Test
	public void theMenuButtonsPopIn() {
		Player p = new Player().run(300).tap(160, 240).run(1200).tapOn("yes_nor");
		assertEquals(MainMenuScene.class, Player.layer().getClass());
		// Straight after Yes the buttons are not drawn yet; 1200 ms later each must have settled
		// at 0.8 of its image width, within 0.01.
		assertNull(Player.find("play_nor"));
		p.run(1200);
		for (String button : new String[] { "help_nor", "about_nor", "option_nor", "play_nor", "exit_nor" })
			assertEquals(button, 0.8f * imageWidth(button), Player.find(button).width, 0.01f);
	}

	@Test
	public void helpShowsItsTextAndGoesBack() {
		showsItsTextAndGoesBack("help_nor", HelpScene.class, "help_text");
	}

	@Test
	public void aboutShowsItsTextAndGoesBack() {
		showsItsTextAndGoesBack("about_nor", AboutScene.class, "about_text");
	}

	/** The menu's button opens its screen, which shows its text, and Back returns to the menu. */
	private static void showsItsTextAndGoesBack(String button, Class<?> screen, String text) {
		Player p = new Player().toMenu(true).tapOn(button);
		assertEquals(screen, Player.layer().getClass());
		p.run(800);
		assertNotNull(Player.find(text));
		p.tapOn("back1_nor").run(100);
		assertEquals(MainMenuScene.class, Player.layer().getClass());
	}

	@Test
	public void optionsToggleAndStoreTheSettingsAndShowTheBestScore() {
		Player p = new Player().run(100);
		// The best score is stored before the options screen opens; digits() follows drawing
		// order, so 345 must be drawn as brnum3, brnum4, brnum5.
		ScoreManager.sharedScoreManager().setScore(345);
		p.toMenu(true).tapOn("option_nor").run(300);
		assertEquals(OptionScene.class, Player.layer().getClass());
		assertEquals(Arrays.asList("brnum3.png", "brnum4.png", "brnum5.png"), digits());
		assertEquals(Arrays.asList("on.png", "on.png", "on.png"), names(toggles()));

		// toggles() sorts top-down, so index 0 is music: turning it off stores 0, draws off.png
		// and stops screen_sound, and a second tap starts it again.
		p.tapOn(toggles().get(0)).run(50);
		assertEquals(Arrays.asList(0, 1, 1), settings());
		assertEquals("off.png", toggles().get(0).name);
		assertFalse(ResourceManager.screen_sound.isPlaying());
		p.tapOn(toggles().get(0)).run(50);
		assertTrue(ResourceManager.screen_sound.isPlaying());

		// Vibration is turned off and on again, ending at 1, and the vibrator's shadow records a
		// 1000 ms buzz.
		p.tapOn(toggles().get(2)).run(50).tapOn(toggles().get(2)).run(50);
		assertEquals(Arrays.asList(1, 1, 1), settings());
		Vibrator vibrator = (Vibrator) p.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());

		p.tapOn("back1_nor").run(100);
		assertEquals(MainMenuScene.class, Player.layer().getClass());
	}

	@Test
	public void playClimbsInScrollsScoresJumpsAndSendsObstacles() {
		Player p = new Player().toMenu(true).tapOn("play_nor");
		assertEquals(QuickGame.class, Player.layer().getClass());
		// The starting score is read by reflection; it must be 1 to 9 and match what score() reads
		// from the drawn digits.
		int start = (Integer) Player.field(Player.layer(), "mScore");
		assertTrue(start > 0 && start < 10);
		assertEquals(start, score());
		assertFalse(ResourceManager.screen_sound.isPlaying());
		assertTrue(ResourceManager.play_sound.isPlaying());
		Drawn ninja = ninja("ninja_run");
		Drawn wall = Player.find("wall_back");
		// After 300 ms the ninja must have moved up, the wall picture down, and the score past 10.
		p.run(300);
		assertTrue(ninja("ninja_run").y > ninja.y);
		assertTrue(Player.find("wall_back").y < wall.y);
		assertTrue(score() > 10);

		// The ninja starts right of the 160 centre; a tap at the centre sends it to the left side.
		assertTrue(ninja("ninja_run").x > 160);
		p.tap(160, 240).run(200);
		assertTrue(ninja("ninja_run").x < 160);

		// Up to 60 steps of 100 ms wait for any obstacle picture; the \d* lets names with or
		// without a number match, and the loop ends at the first one.
		boolean obstacle = false;
		for (int i = 0; i < 60 && !obstacle; i++) {
			p.run(100);
			for (Drawn d : CCDirector.sharedDirector().lastFrame())
				obstacle |= d.name.matches("(squirrel|thrower|overhang|cross_bar|climber|bird|star|bomb|shieldpack)\\d*\\.png");
		}
		assertTrue(obstacle);
	}

	@Test
	public void pauseStopsAllMotionAndResumeGoesOn() {
		Player p = new Player().toMenu(true).tapOn("play_nor").run(300);
		p.tapOn("pausebtnback").tap(160, 60).run(600);
		assertNotNull(Player.find("pauseTitle"));
		// The last frame's text is compared whole, so the same string after 300 more ms shows
		// nothing changed; after resume it must differ.
		String frame = CCDirector.sharedDirector().lastFrame().toString();
		p.run(300);
		assertEquals(frame, CCDirector.sharedDirector().lastFrame().toString());
		assertFalse(ResourceManager.play_sound.isPlaying());

		p.tapOn("resume_nor").run(800);
		assertNull(Player.find("pauseTitle"));
		assertNotEquals(frame, CCDirector.sharedDirector().lastFrame().toString());
		assertTrue(ResourceManager.play_sound.isPlaying());
	}

	@Test
	public void theMainMenuButtonOfThePauseDialogGoesBackToTheMenuWithItsMusic() {
		Player p = new Player().toMenu(true).tapOn("play_nor").run(300);
		p.tapOn("pausebtnback").run(600).tapOn("main_menu_nor").run(800);
		assertEquals(MainMenuScene.class, Player.layer().getClass());
		assertTrue(ResourceManager.screen_sound.isPlaying());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aFatalHitEndsTheGameStoresTheBestAndPlayAgainStartsAnew() {
		Player p = new Player().toMenu(true).tapOn("play_nor").run(1000);
		QuickGame game = (QuickGame) Player.layer();
		// An overhang planted 20 above the ninja's coordinates is hit within 100 ms, starting the
		// die sound and the fall frames.
		putAtTheNinja(game, "overhangObjs", "overhang", 0, 20);
		p.run(100);
		assertTrue(ResourceManager.die_sound.isPlaying());
		assertNotNull(ninja("ninja_fall"));
		((List<ObstacleObject>) Player.field(game, "washlineObjs")).add(new ObstacleObject(40, 400, "cross_bar", 9, true, 1));
		// A cross bar added to washlineObjs after the hit must still be drawn one frame later.
		p.run(Player.FRAME_MS);
		assertNotNull(Player.find("cross_bar"));
		// Three seconds bring up the game-over picture; the final mScore, over 30 after about a
		// second of play, must equal the stored best.
		p.run(3000);
		assertNotNull(Player.find("gameover"));
		int score = (Integer) Player.field(game, "mScore");
		assertTrue(score > 30);
		assertEquals(score, ScoreManager.sharedScoreManager().getScore());

		p.tapOn("play_again_nor").run(800);
		assertEquals(QuickGame.class, Player.layer().getClass());
		// Play again builds a new QuickGame, so its drawn score starts below the old final one.
		assertNotSame(game, Player.layer());
		assertTrue(score() < score);
	}

	@Test
	public void exitReleasesTheSoundsAndEndsTheEngine() {
		Player p = new Player().toMenu(true);
		// The players are kept before exit so their shadows can be checked once exit has released
		// them and the process is killed.
		MediaPlayer music = ResourceManager.screen_sound;
		MediaPlayer hit = ResourceManager.hit_star_sound;
		p.tapOn("exit_nor");
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(hit).getState());
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertFalse(CCDirector.sharedDirector().isRunning());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// Started again in the same process, the game loads new sounds, not the released ones.
		Robolectric.buildActivity(NinJaJump.class).setup();
		assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(ResourceManager.screen_sound).getState());
	}

	@Test
	public void leavingPausesTheEngineComingBackResumesItAndBackDoesNothing() {
		Player p = new Player().toMenu(true);
		// The controller drives the activity's pause and resume, and the director's running flag
		// follows each.
		p.controller.pause();
		assertFalse(CCDirector.sharedDirector().isRunning());
		p.controller.resume();
		assertTrue(CCDirector.sharedDirector().isRunning());

		// Back is sent as a down and up pair on the menu; the activity must not finish and the
		// screen must stay.
		p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		p.run(100);
		assertFalse(p.activity.isFinishing());
		assertEquals(MainMenuScene.class, Player.layer().getClass());
	}

	/** The callback target of the button test. */
	public static class Target {
		int calls;

		public void pressed(Object sender) {
			calls++;
		}
	}

	@Test
	public void aCCButtonCallsItsCallbackOnAReleaseInsideOnly() {
		callsItsCallbackOnAReleaseInsideOnly();
	}

	@Test
	@Config(qualifiers = "w640dp-h960dp")
	public void aCCButtonOnALargerScreenTakesTouchesWhereItIsDrawn() {
		callsItsCallbackOnAReleaseInsideOnly();
	}

	private static void callsItsCallbackOnAReleaseInsideOnly() {
		Player p = new Player().run(300);
		Target target = new Target();
		CCButton button = new CCButton();
		button.initWithTarget(target, "pressed", "yes_nor", "yes", "Yes", CGPoint.make(100, 100));
		CCScene scene = CCScene.node();
		// The button stands alone in a fresh scene, so no menu layer also claims the touch.
		scene.addChild(button);
		CCDirector.sharedDirector().replaceScene(scene);
		p.run(100);
		p.tapOn("yes_nor");
		assertEquals(1, target.calls);
		Drawn d = Player.find("yes_nor");
		// d.y counts upward from the bottom, so the view height minus it gives Android's downward
		// y; pressing there and releasing at (10, 10) outside must not call pressed again.
		p.drag(d.x, p.view.getHeight() - d.y, 10, 10);
		assertEquals(1, target.calls);
	}

	static List<Integer> settings() {
		// Music, sound, vibration in that order, matching the lists the tests compare against.
		return Arrays.asList(AppSettings.getMusicVolume(), AppSettings.getSoundVolume(), AppSettings.getVibraitonValue());
	}

	static float imageWidth(String name) {
		// Width of a fresh sprite of the image, the size the zoomed buttons are measured against.
		return org.cocos2d.nodes.CCSprite.sprite(name + ".png").getContentSize().width;
	}

	/** The option screen's toggles from the top down: music, sound, vibration. */
	static List<Drawn> toggles() {
		List<Drawn> toggles = new ArrayList<>();
		for (Drawn d : CCDirector.sharedDirector().lastFrame())
			if (d.name.equals("on.png") || d.name.equals("off.png"))
				toggles.add(d);
		// Larger y comes first because cocos y grows upward, so index 0 is the top toggle.
		toggles.sort((a, b) -> Float.compare(b.y, a.y));
		return toggles;
	}

	static List<String> names(List<Drawn> drawn) {
		List<String> names = new ArrayList<>();
		for (Drawn d : drawn)
			names.add(d.name);
		return names;
	}

	/** The ninja as the last frame drew it, under any frame of that name. */
	static Drawn ninja(String prefix) {
		// The prefix is followed by one or more digits, so ninja_run matches ninja_run1.png but
		// not ninja_run.png; the first match in drawing order wins.
		for (Drawn d : CCDirector.sharedDirector().lastFrame())
			if (d.name.matches(prefix + "\\d+\\.png"))
				return d;
		return null;
	}

	/** The digits that the last frame drew. */
	static List<String> digits() {
		List<String> digits = new ArrayList<>();
		for (Drawn d : CCDirector.sharedDirector().lastFrame())
			if (d.name.startsWith("brnum"))
				digits.add(d.name);
		return digits;
	}

	/** The score as the game draws it in digits at the top. */
	static int score() {
		StringBuilder digits = new StringBuilder();
		// Only single-digit pictures above y 400 count, leaving out digits drawn lower; charAt(5)
		// is the digit after brnum, so brnum1 then brnum2 gives 12, and no digits give -1.
		for (Drawn d : CCDirector.sharedDirector().lastFrame())
			if (d.name.matches("brnum\\d\\.png") && d.y > 400)
				digits.append(d.name.charAt(5));
		return digits.length() == 0 ? -1 : Integer.parseInt(digits.toString());
	}

	/** Puts an obstacle of that kind where the ninja is, in the game's list of its kind, as if it had scrolled there. */
	@SuppressWarnings("unchecked")
	static void putAtTheNinja(QuickGame game, String list, String kind, float dx, float dy) {
		// The obstacle goes at (x + dx, y + dy) from the game's crazer_coord fields and is added
		// to the named private list.
		float x = (Float) Player.field(game, "crazer_coord_x");
		float y = (Float) Player.field(game, "crazer_coord_y");
		((List<ObstacleObject>) Player.field(game, list)).add(new ObstacleObject(x + dx, y + dy, kind, 9, true, 1));
	}
}
