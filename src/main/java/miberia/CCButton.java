/*
 * Push button that draws a normal or a selected sprite with a text label on top, and calls a named
 * method on a target object by reflection when a touch is released inside it. Touching down or
 * dragging inside marks it selected; releasing inside makes it unselected again and fires the
 * callback. One initialiser fetches sprites by texture id; the other fetches them by name and also
 * builds mFrame_Sub, the scaled rectangle the touch handlers test. On every frame draw scales the
 * frame centre from a 320 by 480 layout and then applies any pending texture replacement.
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
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.util.PoolHolder;

public class CCButton extends CCLayer implements CCRGBAProtocol, CCTouchDelegateProtocol{	
	CCSprite mSprite;
	CCSprite mSelSprite;
	CCLabel mButtonLabel;

	
	/**
	 * Layout rectangle in 320 by 480 design units with a top-left origin; draw scales its centre
	 * to the window each frame.
	 */
	CGRect mFrame;
	/**
	 * Touch rectangle in window pixels, built only by the name-based initialiser and tested by
	 * every touch handler.
	 */
	CGRect mFrame_Sub;							
	tCCButtonState state;
	/**
	 * Texture id queued by replaceTextureId and applied at the end of the next draw, while
	 * bNeedReplace is true.
	 */
	int mReplaceTextureId;
	boolean bNeedReplace;
	protected Object targetCallback;
	protected String selector;
	private Method invocation;
	
	ResourceManager resManager;
	
	public void initWithTarget(Object rec, String cb, int textureId, int selTextureId, String text, CGPoint position){
		
		isTouchEnabled_ = true;
	
		targetCallback = rec;
		selector = cb;
		invocation = null;
		if (rec != null && cb != null) {
			Class<?> cls = rec.getClass();
			try {
				invocation = cls.getMethod(cb, Object.class);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		
		
		resManager = ResourceManager.sharedResourceManager();
		
		mSprite = resManager.getSpriteWithID(textureId);
		mSelSprite = resManager.getSpriteWithID(selTextureId);
		
		CGSize contentSize = mSprite.getContentSize();
		mFrame = CGRect.make(position.x, position.y, contentSize.width, contentSize.height);		
		
		state = tCCButtonState.kCCButtonUnSelected;
		bNeedReplace = false;
			
		// The label has a fixed 200 by 50 box with centred 20-point Arial, whatever the sprite's
		// size.
		mButtonLabel = CCLabel.makeLabel(text, CGSize.make(200, 50), CCLabel.TextAlignment.CENTER, "Arial", 20);
	}
	
	public void initWithTarget(Object rec, String cb, String textureName, String selTextureName, String text, CGPoint position){
		isTouchEnabled_ = true;
		
		// Scale from the 320 by 480 layout: a 480 by 800 window gives 1.5 across and about 1.667
		// down.
		CGSize window_size = CCDirector.sharedDirector().winSize();
		float scale_x = window_size.width / 320;
		float scale_y = window_size.height / 480;
		
		targetCallback = rec;
		selector = cb;
		invocation = null;
		if (rec != null && cb != null) {
			Class<?> cls = rec.getClass();
			try {
				invocation = cls.getMethod(cb, Object.class);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		
		
		resManager = ResourceManager.sharedResourceManager();
		
		mSprite = resManager.getSpriteWithName(textureName);
		mSelSprite = resManager.getSpriteWithName(selTextureName);
		
		CGSize contentSize = mSprite.getContentSize();		
		// mFrame stays in design units. On a 640 by 960 window, position (100, 200) with a 60 by
		// 40 sprite gives centre (130, 220), so mFrame_Sub is the 60 by 40 box centred at (260,
		// 440), with origin (230, 420).
		mFrame = CGRect.make(position.x, position.y, contentSize.width, contentSize.height);
		// touch area in screen coordinates, around the centre that draw scales
		mFrame_Sub = CGRect.make(CGRect.midX(mFrame) * scale_x - contentSize.width / 2, CGRect.midY(mFrame) * scale_y - contentSize.height / 2, contentSize.width, contentSize.height);
		
		state = tCCButtonState.kCCButtonUnSelected;
		bNeedReplace = false;
				
		mButtonLabel = CCLabel.makeLabel(text, CGSize.make(200, 50), CCLabel.TextAlignment.CENTER, "Arial", 20);
	}

	@Override
	public boolean doesOpacityModifyRGB() {
		return false;
	}

	@Override
	public ccColor3B getColor() {
		return null;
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
	public void setOpacityModifyRGB(boolean modifyRGB) {
		
	}

	
	
	/**
	 * The old sprite is drawn once more and the new one shows from the frame after.
	 */
	public void replaceTextureId(int textureId){
		mReplaceTextureId = textureId;
		bNeedReplace = true;
	}
	
	@Override
	public void registerWithTouchDispatcher()
	{
		// Near-highest priority with swallowing, so a touch this button claims does not reach
		// other targeted delegates.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -2147483647, true);
	}

	public void activate()
	{
		if (targetCallback != null & invocation != null) {
			try {
				invocation.invoke(targetCallback, this);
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
	public boolean ccTouchesBegan(MotionEvent event)
	{		
		boolean bReturn = false;

		if (visible_ == false)
			bReturn = false;
		else {
			PoolHolder holder = PoolHolder.getInstance();
	        holder.getCGPointPool();
	        
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			// The touch point and mFrame_Sub are both in window pixels with a top-left origin, so
			// no conversion is needed.
			if (CGRect.containsPoint(mFrame_Sub, touchLocation))
			{
				state = tCCButtonState.kCCButtonSelected;
				bReturn = true;
			}
		}
		
		return bReturn;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		boolean bReturn = false;
		
		if (visible_ == false)
			bReturn = false;
		else {
			PoolHolder holder = PoolHolder.getInstance();
	        holder.getCGPointPool();
			
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
	        if (CGRect.containsPoint(mFrame_Sub, touchLocation))
	        {
	        	// The highlight is cleared before activate, so the callback sees an unselected
	        	// button.
	        	state = tCCButtonState.kCCButtonUnSelected;
	        	
	        	activate();
				bReturn = true;
			}
		}

		return bReturn;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		boolean bReturn = false;
		
		if (visible_ == false)
			bReturn = false;
		else {
			// While visible, a cancelled touch clears the highlight and is reported as handled.
			state = tCCButtonState.kCCButtonUnSelected;
			bReturn = true;	
		}
		
		return bReturn;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		boolean bReturn = false;
		
		if (visible_ == false)
			bReturn = false;
		else {
			PoolHolder holder = PoolHolder.getInstance();
	        holder.getCGPointPool();
			
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			
			// Dragging out removes the highlight and dragging back in restores it; only a release
			// inside fires the callback.
			if (CGRect.containsPoint(mFrame_Sub, touchLocation))
			{
				state = tCCButtonState.kCCButtonSelected;
				bReturn = true;
			}
			else
				state = tCCButtonState.kCCButtonUnSelected;
		}
		return bReturn;
	}

	@Override
	public void draw(GL10 gl)
	{
		// The scales are recomputed from the current window size on every frame.
		CGSize window_size = CCDirector.sharedDirector().winSize();
		float scale_x = window_size.width / 320;
		float scale_y = window_size.height / 480;
		
		float posX = CGRect.midX(mFrame) * scale_x;
		float posY = CGRect.midY(mFrame) * scale_y;		
		
		CGPoint pos = CGPoint.make(posX, posY);
		// convertToGL flips y to cocos2d's bottom-left origin and writes the result into pos.
		CCDirector.sharedDirector().convertToGL(posX, posY, pos);
		if (mSprite != null) {
			mSprite.setPosition(pos);
			mSelSprite.setPosition(pos);
			if (state == tCCButtonState.kCCButtonSelected)
				mSelSprite.visit(gl);
			else
				mSprite.visit(gl);
		
			// Only the normal sprite is replaced; the selected sprite stays, and the swap shows
			// from the next frame.
			if (bNeedReplace)
			{
				mSprite = resManager.getSpriteWithID(mReplaceTextureId);
				bNeedReplace = false;
			}
		
			// The label shares the sprite's centre and is visited after it, so it draws on top.
			mButtonLabel.setPosition(pos);
			mButtonLabel.visit(gl);
		}
	}
	
	public enum tCCButtonState {
		kCCButtonSelected,
		kCCButtonUnSelected
	};
}
