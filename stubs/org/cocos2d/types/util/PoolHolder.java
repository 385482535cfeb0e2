// Stand-in for the cocos2d engine, not the engine itself: callers fetch a point pool and never
// use it, so the pool is a plain object.
package org.cocos2d.types.util;

public class PoolHolder {
	private static final PoolHolder instance = new PoolHolder();
	private final Object pointPool = new Object();

	private PoolHolder() {
	}

	public static PoolHolder getInstance() {
		return instance;
	}

	public Object getCGPointPool() {
		return pointPool;
	}
}
