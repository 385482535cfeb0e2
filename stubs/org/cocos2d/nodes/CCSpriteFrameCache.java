// Stand-in for the cocos2d engine, not the engine itself: here every frame is a single image
// named after it, so there are no sheets to load.
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();

	private CCSpriteFrameCache() {
	}

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return shared;
	}

	/** Nothing to load. */
	public void addSpriteFrames(String plist) {
	}
}
