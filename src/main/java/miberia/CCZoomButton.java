/*
 * Draws a labeled two-sprite button that appears by zooming: after a delay, draw grows the normal
 * sprite and its text from scale 0, overshoots past 1 and settles at 0.8. initWithTarget scales
 * the frame from a 320x480 layout to the window, resolves a one-argument callback by reflection,
 * arms mTimer and creates the label. Touches select or activate only once mfZoomScale equals
 * exactly 0.8f, so presses are ignored while hidden or growing. A release inside the frame plays
 * the button sound when enabled and invokes the callback.
 */
package miberia;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCZoomButton extends CCLayer implements CCRGBAProtocol {
	
	
	protected Object targetCallback;
	protected String selector;
	
	private Method invocation;
	ResourceManager resManager;
	
	CCSprite mSprite;					//normal Button Sprite
	CCSprite mSelSprite;				//selected Button Sprite 
	tCCZoomButtonState	state;		// state of Button
	
	/**
	 * Text drawn over the sprite; draw moves and scales it with mSprite each frame.
	 */
	CCLabel		mButtonLabel;
	
	CGRect mFrame;
	
	float mfZoomScale;
	
	BBTimer mTimer;
	boolean mbStartZoom;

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
	 * Must run before the first draw or touch; the label position set here is replaced on every
	 * draw.
	 */
	public void initWithTarget(Object rec, String cb, String textureName,String selTextureName,String textName,CGPoint position,float afterTime) {

		isTouchEnabled_ = true;
		
		
		targetCallback = rec;
		selector = cb;
		
		// Example: a 480x800 window gives scale_x 1.5 and scale_y about 1.67.
		scale_x = CCDirector.sharedDirector().winSize().width / 320;
		scale_y = CCDirector.sharedDirector().winSize().height / 480;
		
		invocation = null;
		if (rec != null && cb != null) {
			Class cls = rec.getClass();
			try {
				Class argType = Object.class;
				// Needs a public method named cb taking one Object; otherwise invocation stays
				// null and activate does nothing.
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
		// The frame is in screen coordinates with a top-left origin, matching raw MotionEvent
		// positions.
		mFrame = CGRect.make(position.x * scale_x,
						position.y * scale_y, 
						mSize.width * scale_x,
						mSize.height * scale_y);
		
		state = tCCZoomButtonState.kCCZoomButtonUnSelected;

		mbStartZoom = false;
		mfZoomScale = 0.0f;
		
		mTimer = new BBTimer();
		mTimer.SetTimer(BBTimer.BBTimer_TIMER.TIMER0, (long) (afterTime * 1000),
				false);
		
		mButtonLabel = CCLabel.makeLabel(
				textName,
				CGSize.make(200,50),
				CCLabel.TextAlignment.CENTER,
				"Arial", 25);
		
		mButtonLabel.setPosition(CGPoint.ccp(100, 100));
		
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
	protected void registerWithTouchDispatcher()
	{
		// -2147483647 is one above Integer.MIN_VALUE; true makes the dispatcher swallow touches
		// this delegate claims.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -2147483647, true);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean bRet = false;
		
		if (visible_) {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if (CGRect.containsPoint(mFrame,touchLocation)) {
				// Exact float equality holds because 0.8f is assigned directly when the zoom ends,
				// never reached by repeated addition.
				if(mfZoomScale == 0.8f)
				{
					state = tCCZoomButtonState.kCCZoomButtonSelected;
					bRet = true;
				}
			}

		}
		return bRet;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		boolean bRet = false;
		
		if (visible_) {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			// Leaving the frame, or any move before the zoom settles, deselects without claiming.
			if (CGRect.containsPoint(mFrame,touchLocation) && mfZoomScale == 0.8f) {
				state = tCCZoomButtonState.kCCZoomButtonSelected;
				bRet = true;
			}
			else
			{
				state = tCCZoomButtonState.kCCZoomButtonUnSelected;
			}
		}
		return bRet;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean bRet = false;
		
		if (visible_) {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if (CGRect.containsPoint(mFrame,touchLocation)) {
				// A release inside the frame before the zoom settles is ignored and returns false.
				if(mfZoomScale == 0.8f){
					state = tCCZoomButtonState.kCCZoomButtonUnSelected;
					if(AppSettings.getSoundVolume() == 1){
						AppSettings.startPlay(AppSettings.getSoundVolume(), resManager.btn_sound, false);
					}
					activate();
					bRet = true;
				}
			}

		}
		return bRet;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		if( ! visible_ ) return false;
		
		// Cancelling always clears the selection of a visible button.
		state = tCCZoomButtonState.kCCZoomButtonUnSelected;
		return true;
	}


	@Override
	public void draw(GL10 gl) {

		// Sprites and label are centered on the frame, converted to GL coordinates below.
		float mx = CGRect.midX(mFrame);
		float my = CGRect.midY(mFrame);
		
		if (mSprite != null) {
			CGPoint pos = CGPoint.make(mx, my);
			CCDirector.sharedDirector().convertToGL(mx, my, pos);
			mSprite.setPosition(pos);
			mSelSprite.setPosition(pos);
			
			mButtonLabel.setPosition(CGPoint.ccp(pos.x, pos.y));
			
			mSprite.setScale(mfZoomScale);
			mButtonLabel.setScale(mfZoomScale);

			// Zoom runs 0, 0.1, 0.2 and upward; the first value above 1 is replaced by 0.8f,
			// ending the zoom and enabling touches.
			if(mbStartZoom)
			{
				if(mfZoomScale > 1)
				{

					mfZoomScale = 0.8f;
					mbStartZoom = false;
				}else
					mfZoomScale += 0.1;
			}

		
			
			// mSelSprite is never scaled; the normal sprite is skipped while its scale is still 0.
			if(state == tCCZoomButtonState.kCCZoomButtonSelected)
				mSelSprite.visit(gl);
			else if(mfZoomScale > 0.0f)
				mSprite.visit(gl);
			
			// The timer is checked after drawing, so the zoom begins on the frame after it fires.
			if(mTimer.CallTimerFunc())
			{
				mbStartZoom = true;
			}
			
			
			// The label is visited every frame on top of whichever sprite was drawn, at the same
			// zoom scale as mSprite.
			mButtonLabel.visit(gl);
				
		}
	}
	
}
