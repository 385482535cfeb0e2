/*
 * Lazily created singleton that draws the shared menu background, title images and corner button
 * bars with sprites taken from ResourceManager. init records the window size relative to a 320 by
 * 480 layout and the native sizes of main_back.png and btnback.png, so it needs CCDirector to
 * already have a window size. The draw methods reposition and visit the fetched sprites on every
 * call instead of adding them to a scene, so they are meant to run from a layer's draw.
 */
package miberia;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class BackgroundManager {
	public static BackgroundManager sharedBackground = null;
	public ResourceManager resManager;
	private float MAIN_BACK_WIDTH;
	private float MAIN_BACK_HEIGHT;
	private float BTN_BACK_WIDTH;
	private float BTN_BACK_HEIGHT;
	private float WINDOW_WIDTH;
	private float scale_x;
	private float scale_y;
	
	static public BackgroundManager sharedBackgroundManager()
	{
		if (sharedBackground == null) {
			sharedBackground = new BackgroundManager();
		}
		
		return sharedBackground;
	}
	
	static public void releaseBackgroundManager()
	{
		if (sharedBackground != null) {
			// The next sharedBackgroundManager call builds a fresh instance, re-reading the window
			// and image sizes.
			sharedBackground = null;
		}
	}
	
	public BackgroundManager()
	{
		init();
	}
	
	public void init()
	{
		// The layout is 320 by 480, so a 640 by 960 window gives a scale of 2 on both axes.
		scale_x = CCDirector.sharedDirector().winSize().width / 320;
		scale_y = CCDirector.sharedDirector().winSize().height / 480;
		
		WINDOW_WIDTH = CCDirector.sharedDirector().winSize().width;
		MAIN_BACK_WIDTH = CCSprite.sprite("main_back.png").getContentSize().width;
		MAIN_BACK_HEIGHT = CCSprite.sprite("main_back.png").getContentSize().height;		
		BTN_BACK_WIDTH = CCSprite.sprite("btnback.png").getContentSize().width;		
		BTN_BACK_HEIGHT = CCSprite.sprite("btnback.png").getContentSize().height;

		resManager = ResourceManager.sharedResourceManager();
	}
	
	public void draw(GL10 gl)
	{
		CCSprite sprite = resManager.getSpriteWithName("main_back");
		sprite.setScaleX(scale_x);
		sprite.setScaleY(scale_y);
		// Scaled to the window and centred: a 320 by 480 image at scale 2 is placed at (320, 480),
		// its midpoint, so it covers 0 to 640 by 0 to 960.
		sprite.setPosition(MAIN_BACK_WIDTH * scale_x / 2, MAIN_BACK_HEIGHT * scale_y / 2);
		sprite.visit(gl);
	}
	
	public void drawTitle(GL10 gl, String imageName)
	{
		CCSprite sprite = resManager.getSpriteWithName(imageName);
		// The title keeps its own size and is centred horizontally, three quarters of the scaled
		// background height up from the bottom.
		sprite.setPosition(CGPoint.ccp(MAIN_BACK_WIDTH * scale_x / 2, MAIN_BACK_HEIGHT * 3 * scale_y / 4));
		sprite.visit(gl);
	}
	
	/**
	 * Turns a bottom-left corner into the centre point that setPosition expects by adding half the
	 * content size; ptLB is changed in place and also returned.
	 */
	public CGPoint calcLB(CGPoint ptLB, CCSprite sprite)
	{
		CGSize size = sprite.getContentSize();
		ptLB.x += size.width / 2;
		ptLB.y += size.height / 2;
		
		return ptLB;
	}
	
	/**
	 * Any direction other than 1, 2 or 3 draws nothing.
	 */
	public void drawBar(GL10 gl, int direction/*1: left, 2:right, 3:both*/)
	{
		CGPoint left_pos;
		CGPoint right_pos;
		
		switch(direction)
		{
		case 1:
			CCSprite leftbtnsprite = resManager.getSpriteWithName("btnback");
			// The left bar is the btnback image mirrored and placed at the bottom-left corner.
			leftbtnsprite.setFlipX(true);
			left_pos = CGPoint.ccp(0, 0);
			leftbtnsprite.setPosition(calcLB(left_pos, leftbtnsprite));
			leftbtnsprite.visit(gl);
			break;
			
		case 2:
			CCSprite rightbtnsprite = resManager.getSpriteWithName("btnback");
			// The unscaled button width is subtracted from the window width, so the right bar's
			// right edge meets the window's right edge.
			right_pos = CGPoint.ccp(WINDOW_WIDTH - BTN_BACK_WIDTH, 0);
			rightbtnsprite.setPosition(calcLB(right_pos, rightbtnsprite));
			rightbtnsprite.visit(gl);
			break;
			
		case 3:
			CCSprite leftbtnsprite1 = resManager.getSpriteWithName("btnback");
			leftbtnsprite1.setFlipX(true);
			left_pos = CGPoint.ccp(0, 0);
			leftbtnsprite1.setPosition(calcLB(left_pos, leftbtnsprite1));
			leftbtnsprite1.visit(gl);
			
			CCSprite rightbtnsprite1 = resManager.getSpriteWithName("btnback");
			right_pos = CGPoint.ccp(WINDOW_WIDTH - BTN_BACK_WIDTH, 0);
			rightbtnsprite1.setPosition(calcLB(right_pos, rightbtnsprite1));
			rightbtnsprite1.visit(gl);
			break;
			
		default:
			break;
		}
	}
}
