/*
 * Draws a two-sprite button that stays hidden until a delay passes, then grows from scale 0,
 * overshoots past 1 and settles at 0.8. initWithTarget scales the frame from a 320x480 layout to
 * the window, resolves a reflective callback and arms mTimer. draw, run each frame, places both
 * sprites, starts the zoom when the timer fires, advances it and draws the selected or normal
 * sprite. Touch handlers switch state, and a release inside the frame plays the button sound when
 * enabled and invokes the callback.
 */
package miberia;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCZoom1Button extends CCLayer implements CCRGBAProtocol {
	
	
	protected Object targetCallback;
	protected String selector;
	
	private Method invocation;
	ResourceManager resManager;
	
	CCSprite mSprite;					//normal Button Sprite
	CCSprite mSelSprite;				//selected Button Sprite 
	tCCZoom1ButtonState	state;		// state of Button
	
	CGRect mFrame;
	
	float mfZoomScale;
	
	BBTimer mTimer;
	boolean mbStartZoom;
	
	/**
	 * Ratio of window size to the 320x480 layout in which positions and sizes are given.
	 */
	private float scale_x;			// for resize the ui
	private float scale_y;			// for resize the ui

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
	 * afterTime is in seconds; hit testing uses mSprite's size for both sprites.
	 */
	public void initWithTarget(Object rec, String cb, String textureName,String selTextureName,CGPoint position,float afterTime) {
		
		isTouchEnabled_ = true;
		
		targetCallback = rec;
		selector = cb;
		
		// Example: a 640x960 window gives scale 2, so a 100x40 sprite at (50,200) gets frame
		// (100,400,200,80).
		scale_x = CCDirector.sharedDirector().winSize().width / 320;
		scale_y = CCDirector.sharedDirector().winSize().height / 480;
		
		invocation = null;
		if (rec != null && cb != null) {
			Class cls = rec.getClass();
			try {
				Class argType = Object.class;
				invocation = cls.getMethod(cb, new Class[] { argType });
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		resManager = ResourceManager.sharedResourceManager();
		mSprite = resManager.getSpriteWithName(textureName);
		mSelSprite = resManager.getSpriteWithName(selTextureName);
		
		CGSize mSize = mSprite.getContentSize();
		
		mFrame = CGRect.make(position.x * scale_x, position.y * scale_y, mSize.width * scale_x,mSize.height * scale_y);
		
		state = tCCZoom1ButtonState.kCCZoom1ButtonUnSelected;
		
		mbStartZoom = false;
		// Scale 0 keeps the normal sprite undrawn until the zoom starts.
		mfZoomScale = 0.0f;
		
		mTimer = new BBTimer();
		// Seconds become milliseconds, so 1.5 becomes 1500.
		mTimer.SetTimer(BBTimer.BBTimer_TIMER.TIMER0, (long) (afterTime * 1000), false);
		
	}
	
	@Override
	public void registerWithTouchDispatcher()
	{
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -2147483647, true);
	}
	
	public void activate() {
		if (targetCallback != null && invocation != null) {
			try {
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
			if (CGRect.containsPoint(mFrame,touchLocation)) {
				// Selection is accepted at any zoom scale; while selected, draw shows mSelSprite
				// even before the zoom has started.
				state = tCCZoom1ButtonState.kCCZoom1ButtonSelected;
				bRet = true;
			}

		}
		return bRet;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		if ( visible_ ) {
			state = tCCZoom1ButtonState.kCCZoom1ButtonUnSelected;
			return true;
		}
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean bRet = false;
		
		if (visible_) {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if (CGRect.containsPoint(mFrame,touchLocation)) {
				
				state = tCCZoom1ButtonState.kCCZoom1ButtonUnSelected;
				// The sound plays only when the volume setting equals exactly 1.
				if(AppSettings.getSoundVolume() == 1){
					AppSettings.startPlay(AppSettings.getSoundVolume(), resManager.btn_sound, false);
				}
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
			if (CGRect.containsPoint(mFrame,touchLocation)) {
				
				state = tCCZoom1ButtonState.kCCZoom1ButtonSelected;
				bRet = true;
			}
			else
			{
				// Dragging out of the frame deselects without claiming the move; dragging back in
				// reselects.
				state = tCCZoom1ButtonState.kCCZoom1ButtonUnSelected;
			}
		}
		return bRet;
	}
	
	@Override
	public void draw(GL10 gl) {

		// Sprites sit at the frame's left edge and vertical middle; convertToGL turns these
		// top-left-origin touch coordinates into GL coordinates.
		float mx = CGRect.minX(mFrame);
		float my = CGRect.midY(mFrame);
		
		if (mSprite != null) {
			CGPoint pos = CGPoint.make(mx, my);
			CCDirector.sharedDirector().convertToGL(mx, my, pos);
			mSprite.setPosition(pos);

			mSelSprite.setPosition(pos);
			
			// The scale is set before this frame's step, so the drawn size trails mfZoomScale by
			// one frame.
			mSprite.setScale(mfZoomScale);
			

			if(mTimer.CallTimerFunc())
			{
				mbStartZoom = true;
			}
			
			if(mbStartZoom)
			{
				// Each frame adds 0.1 from 0; the first value above 1 snaps to 0.8 and stops the
				// zoom, giving a brief overshoot before settling.
				if(mfZoomScale > 1)
				{
					mfZoomScale = 0.8f;
					mbStartZoom = false;
				}else
					mfZoomScale += 0.1;
			}

		
			
			// The selected sprite is never scaled, so it shows at its own size; the normal sprite
			// is skipped while its scale is still 0.
			if(state == tCCZoom1ButtonState.kCCZoom1ButtonSelected)
				mSelSprite.visit(gl);
			else if(mfZoomScale > 0.0f)
				mSprite.visit(gl);
			
		}
	}
	
}
