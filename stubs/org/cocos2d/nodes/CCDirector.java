// Stand-in for the cocos2d engine, not the engine itself: runs the scene frame by frame on the
// main looper and, in place of a renderer, keeps a list of what each frame drew.
package org.cocos2d.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();

	/** A GL that does nothing: every call returns null, 0 or false. */
	private static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> t = method.getReturnType();
				if (method.getDeclaringClass() == Object.class) {
					if (method.getName().equals("equals"))
						return proxy == args[0];
					if (method.getName().equals("hashCode"))
						return System.identityHashCode(proxy);
					return "GL10 stand-in";
				}
				if (t == boolean.class)
					return false;
				if (t == int.class)
					return 0;
				if (t == long.class)
					return 0L;
				if (t == float.class)
					return 0f;
				if (t == double.class)
					return 0d;
				if (t == short.class)
					return (short) 0;
				if (t == byte.class)
					return (byte) 0;
				if (t == char.class)
					return (char) 0;
				return null;
			});

	/** One sprite or label as a frame drew it: centre, scaled size, flip and rotation. */
	public static final class Drawn {
		public final String name;
		public final float x, y, width, height;
		public final boolean flipX;
		public final float rotation;

		private Drawn(String name, float x, float y, float width, float height, boolean flipX, float rotation) {
			this.name = name;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.flipX = flipX;
			this.rotation = rotation;
		}

		@Override
		public String toString() {
			return name + " (" + Math.round(x) + "," + Math.round(y) + ") " + Math.round(width) + "x"
					+ Math.round(height) + (flipX ? " flipped" : "");
		}
	}

	private View view;
	private Handler handler;
	private long frameMillis = 16;
	private boolean scheduled;
	private CCScene running;
	private CCScene next;
	private List<Drawn> drawing;
	private List<Drawn> lastFrame = List.of();
	private final Runnable frameTask = this::frame;

	private CCDirector() {
	}

	public static CCDirector sharedDirector() {
		return shared;
	}

	/** A fresh start: frames, scenes, touch delegates and the last frame of an earlier activity are dropped. */
	public void attachInView(View view) {
		stopFrames();
		running = null;
		next = null;
		drawing = null;
		lastFrame = List.of();
		CCTouchDispatcher.sharedDispatcher().removeAllDelegates();
		this.view = view;
		handler = new Handler(Looper.getMainLooper());
	}

	public void setLandscape(boolean landscape) {
	}

	public void setDisplayFPS(boolean show) {
	}

	/** In seconds: 1/60 gives a frame every 16 ms. */
	public void setAnimationInterval(double seconds) {
		frameMillis = Math.max(1, (long) (seconds * 1000));
	}

	/** The scene enters at once; frames start. */
	public void runWithScene(CCScene scene) {
		if (running != null)
			running.onExit();
		next = null;
		running = scene;
		scene.onEnter();
		startFrames();
	}

	/** The swap happens at the start of the next frame. */
	public void replaceScene(CCScene scene) {
		next = scene;
	}

	public CCScene getRunningScene() {
		return running;
	}

	/** The full screen's size in pixels. */
	public CGSize winSize() {
		if (view == null)
			throw new IllegalStateException("CCDirector: no view attached");
		DisplayMetrics m = view.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	/** Screen (y down) to GL (y up): writes (x, height - y) into out. */
	public void convertToGL(float x, float y, CGPoint out) {
		out.x = x;
		out.y = winSize().height - y;
	}

	public void onPause() {
		stopFrames();
	}

	public void onResume() {
		if (running != null || next != null)
			startFrames();
	}

	/** Frames stop; the running scene exits and is dropped. */
	public void end() {
		stopFrames();
		CCScene scene = running;
		running = null;
		next = null;
		if (scene != null)
			scene.onExit();
	}

	public boolean isRunning() {
		return scheduled;
	}

	/** What the last finished frame drew, in drawing order. */
	public List<Drawn> lastFrame() {
		return lastFrame;
	}

	Context activity() {
		if (view == null)
			throw new IllegalStateException("CCDirector: no view attached");
		return view.getContext();
	}

	void record(String name, float x, float y, float width, float height, boolean flipX, float rotation) {
		if (drawing != null)
			drawing.add(new Drawn(name, x, y, width, height, flipX, rotation));
	}

	private void startFrames() {
		if (scheduled || handler == null)
			return;
		scheduled = true;
		handler.removeCallbacks(frameTask);
		handler.postDelayed(frameTask, frameMillis);
	}

	private void stopFrames() {
		scheduled = false;
		if (handler != null)
			handler.removeCallbacks(frameTask);
	}

	/** Exceptions are not caught: they stop the frames and reach the looper. */
	private void frame() {
		boolean done = false;
		try {
			if (next != null) {
				CCScene old = running;
				CCScene scene = next;
				next = null;
				if (old != null)
					old.onExit();
				running = scene;
				scene.onEnter();
			}
			CCScene scene = running;
			drawing = new ArrayList<>();
			if (scene != null)
				scene.visit(NO_GL);
			lastFrame = List.copyOf(drawing);
			done = true;
		} finally {
			drawing = null;
			if (!done)
				scheduled = false;
		}
		if (scheduled) {
			handler.removeCallbacks(frameTask);
			handler.postDelayed(frameTask, frameMillis);
		}
	}
}
