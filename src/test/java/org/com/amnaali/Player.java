package org.com.amnaali;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import miberia.BackgroundManager;
import miberia.ResourceManager;
import miberia.scoremanager.ScoreManager;

import game.GameLogic;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, shared by the start and the tests: starts NinJaJump under Robolectric as a new
 * process would, lets frames run while the wall clock moves on, and touches the game's view.
 */
final class Player {
	static final long FRAME_MS = 16;
	/** The length a device's decoder would report for each placeholder sound. */
	static final int SOUND_MS = 300;

	final ActivityController<NinJaJump> controller;
	final NinJaJump activity;
	final View view;
	private long downTime;

	Player() {
		newProcess();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		controller = Robolectric.buildActivity(NinJaJump.class).setup();
		activity = controller.get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Robolectric keeps static fields from one test to the next; a new process would not. */
	private static void newProcess() {
		try {
			for (Field f : ResourceManager.class.getFields())
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == MediaPlayer.class)
					f.set(null, null);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		ResourceManager.releaseResourceManager();
		BackgroundManager.releaseBackgroundManager();
		ScoreManager.releaseScoreManager();
		GameLogic.releaseGameLogic();
		GameLogic.is_draw_move_bg = false;
	}

	/** Lets ms milliseconds of frames pass, on the main looper and on the wall clock alike. */
	Player run(long ms) {
		long start = System.currentTimeMillis();
		for (long t = FRAME_MS; t <= ms; t += FRAME_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			long wait = start + t - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		return this;
	}

	/** Presses at the screen pixel (x, y), y downwards as Android gives it. */
	Player press(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		return touch(MotionEvent.ACTION_DOWN, x, y);
	}

	Player release(float x, float y) {
		return touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A person's tap: press, hold for a few frames, release, and let the screen answer. */
	Player tap(float x, float y) {
		return drag(x, y, x, y);
	}

	Player drag(float x, float y, float x2, float y2) {
		press(x, y);
		run(50);
		release(x2, y2);
		return run(50);
	}

	/** Taps the picture of that name drawn in the last frame, a little right of its centre. */
	Player tapOn(String name) {
		CCDirector.Drawn d = find(name);
		if (d == null)
			throw new AssertionError(name + " is not on screen: " + CCDirector.sharedDirector().lastFrame());
		return tapOn(d);
	}

	Player tapOn(CCDirector.Drawn d) {
		return tap(d.x + d.width / 4, view.getHeight() - d.y);
	}

	private Player touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		return this;
	}

	/** From the splash through the sound choice (Yes or No) to the main menu, its buttons settled. */
	Player toMenu(boolean yes) {
		run(300).tap(160, 240).run(1200).tapOn(yes ? "yes_nor" : "no_nor");
		return run(1200);
	}

	/** A private field of the game, for the rules that nothing on screen shows. */
	static Object field(Object target, String name) {
		try {
			return declared(target, name).get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setField(Object target, String name, Object value) {
		try {
			declared(target, name).set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field declared(Object target, String name) throws NoSuchFieldException {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** The layer on screen: the first node under the running scene's plain wrapper scenes. */
	static CCNode layer() {
		CCNode node = CCDirector.sharedDirector().getRunningScene();
		while (node != null && node.getClass() == CCScene.class && !node.getChildren().isEmpty())
			node = node.getChildren().get(0);
		return node;
	}

	/** What the last frame drew under that name (with or without ".png"), or null. */
	static CCDirector.Drawn find(String name) {
		for (CCDirector.Drawn d : CCDirector.sharedDirector().lastFrame())
			if (d.name.equals(name) || d.name.equals(name + ".png"))
				return d;
		return null;
	}

	/** The names of ResourceManager's sounds that are playing. */
	static List<String> playing() {
		List<String> names = new ArrayList<>();
		for (Field f : ResourceManager.class.getFields()) {
			try {
				MediaPlayer player = f.getType() == MediaPlayer.class ? (MediaPlayer) f.get(null) : null;
				if (player != null && player.isPlaying())
					names.add(f.getName());
			} catch (IllegalAccessException | IllegalStateException e) {
				// a released player plays nothing
			}
		}
		return names;
	}

	/** One block of what a person sees and hears now. */
	static String describe(String item) {
		StringBuilder out = new StringBuilder("== " + item + "\n");
		CCNode layer = layer();
		out.append("screen: ").append(layer == null ? "none" : layer.getClass().getSimpleName()).append('\n');
		for (CCDirector.Drawn d : CCDirector.sharedDirector().lastFrame())
			out.append("  ").append(d).append('\n');
		out.append("playing: ").append(playing()).append('\n');
		return out.toString();
	}
}
