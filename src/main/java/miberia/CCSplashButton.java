/*
 * Turns a named sprite's area into a tap target that calls back when released on. initWithTarget
 * looks up a public one-argument method on the receiver by reflection. It also records a frame
 * from the given position and the sprite's size, with no screen scaling. The layer registers as a
 * swallowing targeted touch delegate. Touches that begin or move inside the frame are claimed, and
 * one that ends inside calls activate, which invokes the callback with this button.
 */
package miberia;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCSplashButton extends CCLayer implements CCRGBAProtocol {

	protected Object targetCallback;
	protected String selector;
	
	private Method invocation;
	ResourceManager resManager;
	
	CCSprite mSprite;
	CGRect mSplashFrame;
	
	/**
	 * These protocol methods return fixed values and ignore their arguments; no color or opacity
	 * state is kept.
	 */
	@Override
	public ccColor3B getColor() {
		return null;
	}

	@Override
	public boolean doesOpacityModifyRGB() {
		return false;
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setColor(ccColor3B color) {
		
	}

	@Override
	public void setOpacity(int opacity) {
		
	}

	@Override
	public void setOpacityModifyRGB(boolean value) {
		
	}
	
	/**
	 * Must run before touches arrive, since the handlers read invocation and mSplashFrame; a null
	 * rec or cb leaves the button without a callback.
	 */
	public void initWithTarget(Object rec, String cb, String textureName,CGPoint position) {
		
		isTouchEnabled_ = true;
		
		targetCallback = rec;
		selector = cb;
		
		invocation = null;
		if (rec != null && cb != null) {
			Class cls = rec.getClass();
			try {
				Class argType = Object.class;
				// Matches only a public method named cb with exactly one Object parameter; on
				// failure invocation stays null and activate does nothing.
				invocation = cls.getMethod(cb, new Class[] { argType });
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		resManager = ResourceManager.sharedResourceManager();
		mSprite = resManager.getSpriteWithName(textureName);
		CGSize mSize = mSprite.getContentSize();
		mSplashFrame = CGRect.make(position.x, position.y, mSize.width, mSize.height);

		
	}

	@Override
	public void registerWithTouchDispatcher()
	{
		// -2147483647 is one above Integer.MIN_VALUE; true makes the dispatcher swallow touches
		// this delegate claims.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -2147483647, true);
	}
	
	public void activate() {
		if (targetCallback != null && invocation != null) {
			try {
				// The callback receives this button; exceptions are printed, not rethrown.
				invocation.invoke(targetCallback, new Object[] { this });

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean bRet = false;
		
		
		if (visible_) {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if (CGRect.containsPoint(mSplashFrame,touchLocation)) {
				
				bRet = true;
			}

		}
		return bRet;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		if ( visible_ ) {
			return true;
		}
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean bRet = false;
		
		if (visible_) {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if (CGRect.containsPoint(mSplashFrame,touchLocation)) {
				// Fires only on release inside the frame; a touch that began inside but ends
				// outside does nothing.
				activate();
				bRet = true;
			}

		}
		return bRet;
	}

	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		boolean bRet = false;
		
		if (visible_) {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if (CGRect.containsPoint(mSplashFrame,touchLocation)) {
				
				bRet = true;
			}
		}
		return bRet;
	}

	@Override
	public void onExit() {
		super.onExit();
	}
	
}
