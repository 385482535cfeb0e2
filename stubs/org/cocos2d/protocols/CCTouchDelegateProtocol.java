// Stand-in for the cocos2d engine, not the engine itself: what the touch dispatcher calls.
// ccTouchesBegan returning true claims the touch; the other three go to claimers only.
package org.cocos2d.protocols;

import android.view.MotionEvent;

public interface CCTouchDelegateProtocol {
	boolean ccTouchesBegan(MotionEvent event);

	boolean ccTouchesMoved(MotionEvent event);

	boolean ccTouchesEnded(MotionEvent event);

	boolean ccTouchesCancelled(MotionEvent event);
}
