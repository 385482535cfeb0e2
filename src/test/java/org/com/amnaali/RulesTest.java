/*
 * Checks the rules beneath the jobs through Player on a fresh activity: presses released outside a
 * button, buttons that ignore touches while zooming, the exact-1 sound setting, pause zeroing
 * QuickGame's speeds, and the obstacle time stepping with the score. It also covers a lower score
 * leaving the best untouched, the shield and the three-hit bonus. Rules that nothing on screen
 * shows are read or forced through QuickGame's private fields, and obstacles are planted with
 * JobsTest's helpers.
 */
package org.com.amnaali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import miberia.AppSettings;
import miberia.ResourceManager;
import miberia.scoremanager.ScoreManager;

import game.QuickGame;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCDirector.Drawn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on: the buttons' touches, the sound setting, the game's branches. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void pressesReleasedOutsideAButtonDoNothing() {
		Player p = new Player().run(300);
		// A press on the splash released off the view at (-5, -5) leaves the splash showing.
		p.drag(160, 240, -5, -5);
		assertEquals(SplashScene.class, Player.layer().getClass());
		p.tap(160, 240).run(1200).tapOn("yes_nor").run(1200);

		Drawn help = Player.find("help_nor");
		// 480 minus a drawn y gives Android's downward y at the layout's height; each press starts
		// on a button and releases elsewhere, so neither help nor play opens.
		p.drag(help.x + help.width / 4, 480 - help.y, 160, 240);
		Drawn play = Player.find("play_nor");
		p.drag(play.x, 480 - play.y, 20, 240);
		assertEquals(MainMenuScene.class, Player.layer().getClass());

		p.tapOn("option_nor").run(300);
		Drawn music = JobsTest.toggles().get(0);
		// Released away from it, the music toggle keeps its setting of 1, and a tap on an empty
		// spot stays on the options screen.
		p.drag(music.x, 480 - music.y, 20, 20);
		assertEquals(1, AppSettings.getMusicVolume());
		p.tap(20, 240);
		assertEquals(OptionScene.class, Player.layer().getClass());
	}

	@Test
	public void theZoomButtonsTakeNoTouchUntilTheirZoomHasSettled() {
		Player p = new Player().run(300).tap(160, 240);
		// A tap at the spot that later works as Yes is ignored while the buttons are still zooming
		// in; after 1200 ms the same tap opens the menu.
		p.tap(160, 480 - 252);
		assertEquals(EnableScene.class, Player.layer().getClass());
		p.run(1200).tap(160, 480 - 252);
		assertEquals(MainMenuScene.class, Player.layer().getClass());
	}

	@Test
	public void soundsPlayOnlyWhenTheirSettingIsExactlyOne() {
		new Player().run(300);
		AppSettings.startPlay(2, ResourceManager.btn_sound, false);
		assertFalse(ResourceManager.btn_sound.isPlaying());
		AppSettings.startPlay(1, ResourceManager.btn_sound, false);
		assertTrue(ResourceManager.btn_sound.isPlaying());
	}

	@Test
	public void aPauseStopsEverySpeedAndResumeRestoresThem() {
		Player p = new Player().toMenu(true).tapOn("play_nor").run(300);
		QuickGame game = (QuickGame) Player.layer();
		Map<String, Object> playing = speeds(game);
		p.tapOn("pausebtnback").run(600);
		// Every float SPEED field must be 0f while paused, except DIALOG_APPEAR_SPEED, and resume
		// must restore the exact values captured while playing.
		for (Map.Entry<String, Object> speed : speeds(game).entrySet())
			if (!speed.getKey().equals("DIALOG_APPEAR_SPEED"))
				assertEquals(speed.getKey(), 0f, speed.getValue());
		p.tapOn("resume_nor").run(800);
		assertEquals(playing, speeds(game));
	}

	@Test
	public void playSpeedsUpEveryFiveHundredPoints() {
		Player p = new Player().toMenu(true).tapOn("play_nor").run(300);
		QuickGame game = (QuickGame) Player.layer();
		// Traced values: score 501 sets ObsTime to 900, a later frame leaves it there, and 1100
		// sets it to 800.
		Player.setField(game, "mScore", 501);
		p.run(50);
		assertEquals(900L, Player.field(game, "ObsTime"));
		p.run(50);
		assertEquals(900L, Player.field(game, "ObsTime"));
		Player.setField(game, "mScore", 1100);
		p.run(50);
		assertEquals(800L, Player.field(game, "ObsTime"));
	}

	@Test
	public void aLowerScoreLeavesTheBestAndTheMainMenuButtonGoesBack() {
		Player p = new Player().run(100);
		ScoreManager.sharedScoreManager().setScore(99999);
		p.toMenu(true).tapOn("play_nor").run(1000);
		QuickGame game = (QuickGame) Player.layer();
		assertTrue(Player.find("new_high_score") == null);
		JobsTest.putAtTheNinja(game, "overhangObjs", "overhang", 0, 20);
		p.run(100);
		// The score is forced to 7 after the fatal hit, so the dialog must draw just brnum7 while
		// the stored 99999 stays.
		Player.setField(game, "mScore", 7);
		p.run(3000);
		assertNotNull(Player.find("gameover"));
		assertEquals(Arrays.asList("brnum7.png"), JobsTest.digits());
		assertEquals(99999, ScoreManager.sharedScoreManager().getScore());
		p.tapOn("main_menu_nor").run(800);
		assertEquals(MainMenuScene.class, Player.layer().getClass());
		assertEquals(Arrays.asList("screen_sound"), Player.playing());
	}

	@Test
	public void aShieldPackGivesAShieldThatTheNextHitUsesUp() {
		Player p = new Player().toMenu(true).tapOn("play_nor").run(300);
		QuickGame game = (QuickGame) Player.layer();
		JobsTest.putAtTheNinja(game, "shieldpackObjs", "shieldpack", 4, 9);
		p.run(200);
		assertTrue(ResourceManager.hit_shield_sound.isPlaying());
		assertEquals(Arrays.asList("shieldpack.png"), shields());

		// With a shield, the overhang hit only spends it: the ninja keeps running and the die
		// sound stays silent.
		JobsTest.putAtTheNinja(game, "overhangObjs", "overhang", 0, 20);
		p.run(200);
		assertEquals(Arrays.asList(), shields());
		assertNotNull(JobsTest.ninja("ninja_run"));
		assertFalse(ResourceManager.die_sound.isPlaying());
	}

	@Test
	public void threeHitsInARowOfOneKindGiveABonusCharacterForAWhile() {
		Player p = new Player().toMenu(true).tapOn("play_nor").run(300);
		QuickGame game = (QuickGame) Player.layer();
		for (int hit = 0; hit < 3; hit++) {
			// Each squirrel is planted while a press is held; three in a row switch the ninja to
			// squi_ninja frames, which must be gone after a pause, a resume and three more
			// seconds.
			p.press(160, 240);
			JobsTest.putAtTheNinja(game, "sqwirrelObjs", "squirrel", 4, 19);
			p.run(50).release(160, 240).run(300);
		}
		assertNotNull(JobsTest.ninja("squi_ninja"));
		assertNull(JobsTest.ninja("ninja_run"));
		p.tapOn("pausebtnback").run(600).tapOn("resume_nor").run(800);
		p.run(3000);
		assertNull(JobsTest.ninja("squi_ninja"));
	}

	/** The shields drawn around the ninja. */
	private static List<String> shields() {
		List<String> shields = new ArrayList<>();
		for (Drawn d : CCDirector.sharedDirector().lastFrame())
			if (d.name.startsWith("shieldpack"))
				shields.add(d.name);
		return shields;
	}

	/** Every speed of the game by name. */
	private static Map<String, Object> speeds(QuickGame game) {
		Map<String, Object> speeds = new LinkedHashMap<>();
		// getDeclaredFields gives no set order, but map equality ignores order; the values are
		// boxed Floats compared with equals.
		for (Field f : QuickGame.class.getDeclaredFields())
			if (f.getName().contains("SPEED") && f.getType() == float.class)
				speeds.put(f.getName(), Player.field(game, f.getName()));
		return speeds;
	}
}
