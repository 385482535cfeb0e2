// Stand-in for the cocos2d engine, not the engine itself: a rectangle given by its lower-left
// origin and its size.
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(float x, float y, float w, float h) {
		origin = CGPoint.make(x, y);
		size = CGSize.make(w, h);
	}

	public static CGRect make(float x, float y, float w, float h) {
		return new CGRect(x, y, w, h);
	}

	public static float minX(CGRect r) {
		return r.origin.x;
	}

	public static float midX(CGRect r) {
		return r.origin.x + r.size.width / 2;
	}

	public static float midY(CGRect r) {
		return r.origin.y + r.size.height / 2;
	}

	/** Left and bottom edges are inside, right and top edges are not. */
	public static boolean containsPoint(CGRect r, CGPoint p) {
		return p.x >= r.origin.x && p.x < r.origin.x + r.size.width
				&& p.y >= r.origin.y && p.y < r.origin.y + r.size.height;
	}

	/** True when the two overlap by some area; rectangles that only touch do not intersect. */
	public static boolean intersects(CGRect a, CGRect b) {
		return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
				&& a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
	}
}
