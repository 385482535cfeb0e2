// Stand-in for the cocos2d engine, not the engine itself: a sprite is a PNG from the app's
// assets. Drawing it records it in the director's frame list in place of rendering.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	/** Image sizes by asset name, read once: the game makes sprites anew every frame. */
	private static final Map<String, float[]> sizes = new HashMap<>();

	private final String name;
	private final float width, height;
	private float x, y;
	private float scaleX = 1, scaleY = 1;
	private boolean flipX;
	private float rotation;

	CCSprite(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	/** name is the asset's file name, ".png" included. */
	public static CCSprite sprite(String name) {
		float[] size = imageSize(name);
		return new CCSprite(name, size[0], size[1]);
	}

	/** A frame is one image named after the frame, so this reads the same PNG. */
	public static CCSprite sprite(String name, boolean isFrame) {
		return sprite(name);
	}

	private static float[] imageSize(String name) {
		float[] size = sizes.get(name);
		if (size != null)
			return size;
		// A PNG starts with an 8-byte signature, then the IHDR chunk: width and height are
		// big-endian ints at bytes 16 and 20.
		byte[] head = new byte[24];
		try (InputStream in = CCDirector.sharedDirector().activity().getAssets().open(name)) {
			new DataInputStream(in).readFully(head);
		} catch (IOException e) {
			throw new RuntimeException("no image " + name, e);
		}
		if ((head[0] & 0xff) != 0x89 || head[1] != 'P' || head[2] != 'N' || head[3] != 'G')
			throw new RuntimeException("not a PNG image: " + name);
		size = new float[] { readInt(head, 16), readInt(head, 20) };
		sizes.put(name, size);
		return size;
	}

	private static int readInt(byte[] b, int at) {
		return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
	}

	/** Unscaled size of the image. */
	public CGSize getContentSize() {
		return CGSize.make(width, height);
	}

	/** The centre of the sprite. */
	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setFlipX(boolean flip) {
		flipX = flip;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	@Override
	public void draw(GL10 gl) {
		CCDirector.sharedDirector().record(name, x, y, width * scaleX, height * scaleY, flipX, rotation);
	}
}
