// Stand-in for the cocos2d engine, not the engine itself: floats written into a byte buffer that
// is handed to GL10.glVertexPointer.
package org.cocos2d.utils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class FastFloatBuffer {
	/** The bytes behind the floats; its position follows the float position. */
	public final ByteBuffer bytes;
	private final FloatBuffer floats;

	private FastFloatBuffer(ByteBuffer bytes) {
		this.bytes = bytes;
		this.floats = bytes.asFloatBuffer();
	}

	public static FastFloatBuffer createBuffer(ByteBuffer bytes) {
		return new FastFloatBuffer(bytes);
	}

	public void put(float f) {
		floats.put(f);
	}

	public void position(int p) {
		floats.position(p);
		bytes.position(p * 4);
	}

	public void rewind() {
		floats.rewind();
		bytes.rewind();
	}

	/** In floats. */
	public int capacity() {
		return floats.capacity();
	}
}
