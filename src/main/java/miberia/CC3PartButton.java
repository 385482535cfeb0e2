/*
 * Toggle button for the sound, music and vibration settings: it shows one of two sprites, writes
 * the matching AppSettings value when a touch ends inside it, and then calls the target back by
 * reflection. The callback name also selects the setting, so only soundCheck, musicCheck and
 * vibrationCheck load and save state. A touch that begins inside flips the state and its end
 * stores it. The frame is scaled from a 320 by 480 layout to window pixels and compared with raw
 * touch positions, which have a top-left origin.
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

public class CC3PartButton extends CCLayer implements CCRGBAProtocol {
	
	protected Object targetCallback;
	protected String selector;
	private Method invocation;
	private ResourceManager resManager;
	private CCSprite mSpriteHead;
	private CCSprite mSelSpriteHead;
	private CGRect mFrame;
	
	/**
	 * Stays null unless the selector is one of the three setting names and the stored value is 0
	 * or 1; draw then shows the unselected sprite.
	 */
	private tCC3PartButtonState state;
	
	private float scale_x;
	private float scale_y;
	
	public void initWithTarget(Object rec, String cb, String textureName, String selTextureName, String textName, CGPoint position)
	{
		isTouchEnabled_ = true;
		
		targetCallback = rec;
		selector = cb;
		invocation = null;
		if (rec != null && cb != null) {
			Class<?> cls = rec.getClass();
			try {
				// The target needs a public method named cb that takes one Object; when there is
				// none, invocation stays null and activate does nothing.
				invocation = cls.getMethod(cb, Object.class);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		
		resManager = ResourceManager.sharedResourceManager();
		
		mSpriteHead = resManager.getSpriteWithName(textureName);
		mSelSpriteHead = resManager.getSpriteWithName(selTextureName);
		
		CGSize contentSizeHead = mSpriteHead.getContentSize();
		CGSize contentSize = CGSize.make(contentSizeHead.width, contentSizeHead.height);
		
		scale_x = CCDirector.sharedDirector().winSize().width / 320;
		scale_y = CCDirector.sharedDirector().winSize().height / 480;	
		
		// The frame is in window pixels with a top-left origin, like MotionEvent coordinates.
		// Position (100, 200) on a 640 by 960 window becomes origin (200, 400), and the size
		// doubles.
		mFrame = CGRect.make(position.x * scale_x, position.y * scale_y, contentSize.width * scale_x, contentSize.height * scale_y);
		
		// cb must not be null here; it picks which stored setting seeds the first state.
		if(cb.equals("soundCheck")) {
			if(AppSettings.getSoundVolume() == 0)
				state = tCC3PartButtonState.kCC3PartButtonUnSelected;
			else if(AppSettings.getSoundVolume() == 1)
				state = tCC3PartButtonState.kCC3PartButtonSelected;
		}
		else if(cb.equals("musicCheck")) {
			System.out.println("!!! = " + AppSettings.getMusicVolume());
			if(AppSettings.getMusicVolume() == 0)
				state = tCC3PartButtonState.kCC3PartButtonUnSelected;
			else if(AppSettings.getMusicVolume()  == 1)
				state = tCC3PartButtonState.kCC3PartButtonSelected;
		}
		else if(cb.equals("vibrationCheck")) {
			if(AppSettings.getVibraitonValue() == 0)
				state = tCC3PartButtonState.kCC3PartButtonUnSelected;
			else if(AppSettings.getVibraitonValue()  == 1)
				state = tCC3PartButtonState.kCC3PartButtonSelected;
		}
	}
	
	public void activate()
	{
		// The button itself is the callback's only argument. An exception thrown inside the
		// callback arrives wrapped in InvocationTargetException and is only printed.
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

	/**
	 * The colour and opacity methods satisfy CCRGBAProtocol and have no effect.
	 */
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
	
	@Override
	protected void registerWithTouchDispatcher()
	{
		// Priority -2147483647 puts this delegate ahead of almost all other targeted handlers, and
		// true swallows any touch it claims so handlers below never see it.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -2147483647, true);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		boolean bReturn = false;

		if (visible_ == false)
			bReturn = false;
		else {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if (CGRect.containsPoint(mFrame, touchLocation))
			{
				// Flipping on touch-down shows the change at once; a null state counts as
				// unselected and becomes selected.
				if(state == tCC3PartButtonState.kCC3PartButtonSelected)
					state = tCC3PartButtonState.kCC3PartButtonUnSelected;
				else
					state = tCC3PartButtonState.kCC3PartButtonSelected;
				
				// Returning true claims the touch for this button.
				bReturn = true;
			}
		}
		
		return bReturn;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		if (visible_ == false)
			return false;
		
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		boolean bReturn = false;
		
		if (visible_ == false)
			bReturn = false;
		else {
			CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
			if(selector.equals("soundCheck")) {
				// Unselected stores 0 and selected stores 1, the same values the initialiser reads
				// back.
				if (CGRect.containsPoint(mFrame, touchLocation) == true) {
					if(state == tCC3PartButtonState.kCC3PartButtonUnSelected)
						AppSettings.setSoundVolume(0);
					else
						AppSettings.setSoundVolume(1);
					// The callback runs after the setting is committed, so a target that reads
					// AppSettings sees the new value.
					activate();
				
					bReturn = true;
				}
			}
			else if(selector.equals("musicCheck")) {
				if (CGRect.containsPoint(mFrame, touchLocation) == true) {
					if(state == tCC3PartButtonState.kCC3PartButtonUnSelected)
						AppSettings.setMusicVolume(0);
					else
						AppSettings.setMusicVolume(1);
					activate();
				
					bReturn = true;
				}
			}
			else if(selector.equals("vibrationCheck")) {
				if (CGRect.containsPoint(mFrame, touchLocation) == true) {
					if(state == tCC3PartButtonState.kCC3PartButtonUnSelected)
						AppSettings.setVibrationValue(0);
					else
						AppSettings.setVibrationValue(1);
					activate();
				
					bReturn = true;
				}
			}
		}
		return bReturn;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		// While visible, a cancelled touch is reported as handled and the flipped state is left as
		// it is.
		return visible_;
	}
	
	@Override
	public void draw(GL10 gl)
	{
		// mFrame uses top-left window coordinates; convertToGL flips y into cocos2d's bottom-left
		// system and writes the result into pos.
		float posX = CGRect.midX(mFrame);
		float posY = CGRect.midY(mFrame);
		
		if (mSpriteHead != null) {
			CGPoint pos = CGPoint.make(posX, posY);
			CCDirector.sharedDirector().convertToGL(posX, posY, pos);
			mSpriteHead.setPosition(pos);
			// Both sprites share one position, so switching state never moves the image.
			mSelSpriteHead.setPosition(pos);
			if (state == tCC3PartButtonState.kCC3PartButtonSelected)
				mSelSpriteHead.visit(gl);
			else
				mSpriteHead.visit(gl);
		}
	}

}
