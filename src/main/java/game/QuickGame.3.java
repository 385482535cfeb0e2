package game;

import android.view.MotionEvent;

import miberia.AppSettings;
import miberia.BBTimer;
import miberia.ResourceManager;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class QuickGame extends CCLayer {

	private int is_sound;
	
	private BBTimer mObSTimer;
	
	private float WINDOW_WIDTH = 0;
	
	private ArrayList<ObstacleObject> sqwirrelObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ThrowerObject> throwerObjs = new ArrayList<ThrowerObject>();
	private ArrayList<ObstacleObject> birdObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> washlineObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> overhangObjs = new ArrayList<ObstacleObject>();
	private ObstacleObject new_scoreObj = null;	
	private ArrayList<ObstacleObject> climberObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> shieldpackObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ControlObject> pausedialogObjs = new ArrayList<ControlObject>();
	private ArrayList<ControlObject> gameoverObjs = new ArrayList<ControlObject>();
	
	private Vector<String> hittenOBSObjs = new Vector<String>();
	
	private ArrayList<Vector> meteorObjs = new ArrayList<Vector>();
	
	private float crazer_coord_x = 0;
	
	private float WALL_IMAGE_WIDTH = 0;
	private float NINJA_IMAGE_WIDTH = 0;
	private float NINJA_IMAGE_HEIGHT = 0;
	private float NINJA_FLY_IMAGE_WIDTH = 0; // jumping
	private float NINJA_FLY_IMAGE_HEIGHT = 0; // jumping
	private float SQUIREEL_IMAGE_WIDTH = 0;
	private float BIRD_IMAGE_WIDTH = 0;
	private float METEOR_IMAGE_WIDTH = 0;
	private float BOMB_IMAGE_WIDTH = 0;
	
	private boolean is_status_ini = false;
	private boolean is_wall_reverse = false;
	private boolean is_nin_squi_reverse = false;
	private boolean fly_flag = false; // jumping
	private boolean walk_sound = false;
	private boolean is_viewUpDown = false;
	
	private CGRect mFramePauseBtn;
	private DIALOG mPauseDialog;
	private int mScore = 0;
	private int mSpeedUpdateScore = 0;
	private long ObsTime = 1000;
	
	private float CRAZER_ORIGINAL_SPEED = 1.0f;
	private float NINJA_FLY_SPEED = 30; // jumping ninja
	private float NINJA_SQUIRREL_SPEED = 6; // squwirrel ninja
	private float WALL_MOVE_SPEED = 9; // wall
	private float NINJA_FALL_SPEED_X = 5; // ninja_fall
	private float NINJA_FALL_SPEED_Y = 7;
	private float BIRD_FLY_SPEED_X = 6; // bird
	private float BIRD_FLY_SPEED_Y = 8;
	private float METEOR_SPEED_X1 = 6; // meteor
	private float METEOR_SPEED_X2 = 3;
	private float METEOR_SPEED_Y1 = 9;
	private float BOMB_SPEED_Y = 9; // bombs
	private float BOMB_SPEED_X = 3;
	private float METEOR_SPEED_Y2 = 5;
	private float SQUIRREL_MOVE_SPEED = 3; // squirrel
	private float OB_DOWN_MOVE_SPEED = 9;
	private float crazer_coord_y = 0;
	
	private int ninja_ver_count = 1; // ninja_running ninja count
	private int ninja_fly_count = 1; // ninja_flying count
	
	private boolean is_crazer_ori_draw = false;
	
	private int NINJA_VERTICAL_COUNT = 16; // ninja_running ninja count
	private int NINJA_FLY_COUNT = 10; // ninja flying count
	private int CRAZER_BASELINE_Y = 120;
	private int ninja_direction = 0; // ninja_direction : zero => not moved, 1 : move left, -1 : move right
	private boolean is_ninja_reverse = false;
	private boolean is_ninja_fall = false;
	private boolean is_hit_shieldpack = false;
	
	
	private ResourceManager resManager = null;
	private int nextAction = 0;

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		
		CGPoint touchLocation = CGPoint.make(0, 0);
		CCDirector.sharedDirector().convertToGL(event.getX(), event.getY(), touchLocation);
		
		// The pause button only works during play with no dialog open, and not while the ninja is
		// falling.
		if ( CGRect.containsPoint(mFramePauseBtn, touchLocation) && (mPauseDialog == DIALOG.DIALOG_NONE) && (!is_ninja_fall) )
		{
			// Setting this stops drawMovedNinja from restarting the walk and fly sounds while a
			// dialog is open.
			walk_sound = true;
			AppSettings.pausePlay(ResourceManager.play_sound);
			AppSettings.pausePlay(ResourceManager.walk_sound);
			AppSettings.pausePlay(ResourceManager.fly_sound);
			AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
			mPauseDialog = DIALOG.DIALOG_PAUSE;
			// Pausing zeroes every movement speed, so drawing goes on but nothing moves. Whatever
			// resumes play must restore all of these values.
			NINJA_FLY_SPEED = 0; // jumping
			NINJA_SQUIRREL_SPEED = 0; // squirrel
			WALL_MOVE_SPEED = 0;
			NINJA_FALL_SPEED_X = 0;  // ninja_fall
			NINJA_FALL_SPEED_Y = 0;
			BIRD_FLY_SPEED_X = 0; // bird
			BIRD_FLY_SPEED_Y = 0;
			METEOR_SPEED_X1 = 0; // meteor
			METEOR_SPEED_X2 = 0;
			METEOR_SPEED_Y1 = 0;
			BOMB_SPEED_Y = 0;
			BOMB_SPEED_X = 0;
			METEOR_SPEED_Y2 = 0;
			SQUIRREL_MOVE_SPEED = 0; // squirrel
			OB_DOWN_MOVE_SPEED = 0;
			
		}
		else if ( mPauseDialog == DIALOG.DIALOG_PAUSE )
		{
			// Index 2 of the pause dialog controls is the continue button and index 3 is the menu
			// button.
			CGRect mFrameContinueBtn = CGRect.make(pausedialogObjs.get(2).getControl_coord_x(), pausedialogObjs.get(2).getControl_coord_y(), pausedialogObjs.get(2).getWidth(), pausedialogObjs.get(2).getHeight());
			CGRect mFrameMenuBtn = CGRect.make(pausedialogObjs.get(3).getControl_coord_x(), pausedialogObjs.get(3).getControl_coord_y(), pausedialogObjs.get(3).getWidth(), pausedialogObjs.get(3).getHeight());
			
			if ( CGRect.containsPoint(mFrameContinueBtn, touchLocation) )
			{
				if (is_sound == 1)
					AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
				
				pausedialogObjs.get(2).setIs_clicked(false);
				pausedialogObjs.get(2).setImageName("resume_nor");
				is_viewUpDown = true;
				// nextAction 1 means continue or play again, and 2 means main menu. It only takes
				// effect together with is_viewUpDown.
				nextAction = 1;
			}
			else
			{
				// A release anywhere off a button still puts that button back to its normal image.
				pausedialogObjs.get(2).setImageName("resume_nor");
				if ( CGRect.containsPoint(mFrameMenuBtn, touchLocation) )
				{
					if (is_sound == 1)
						AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
					pausedialogObjs.get(3).setIs_clicked(false);
					pausedialogObjs.get(3).setImageName("main_menu_nor");
					is_viewUpDown = true;
					nextAction = 2;
				}
				else
					pausedialogObjs.get(3).setImageName("main_menu_nor");
			}
		}
		else if ( mPauseDialog == DIALOG.DIALOG_OVER )
		{
			// Index 3 of the game-over controls is play-again and index 4 is the menu button.
			CGRect mFrameAgainBtn = CGRect.make(gameoverObjs.get(3).getControl_coord_x(), gameoverObjs.get(3).getControl_coord_y(), gameoverObjs.get(3).getWidth(), gameoverObjs.get(3).getHeight());
			CGRect mFrameMenuBtn = CGRect.make(gameoverObjs.get(4).getControl_coord_x(), gameoverObjs.get(4).getControl_coord_y(), gameoverObjs.get(4).getWidth(), gameoverObjs.get(4).getHeight());
			if ( CGRect.containsPoint(mFrameAgainBtn, touchLocation) )
			{
				if (is_sound == 1)
					AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
				
				gameoverObjs.get(3).setImageName("play_again_nor");
				is_viewUpDown = true;
				nextAction = 1;
			}
			else
			{
				gameoverObjs.get(3).setImageName("play_again_nor");
				if ( CGRect.containsPoint(mFrameMenuBtn, touchLocation) )
				{
					if (is_sound == 1)
						AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
					
					gameoverObjs.get(4).setImageName("main_menu_nor");
					is_viewUpDown = true;
					nextAction = 2;
				}
				else
					gameoverObjs.get(4).setImageName("main_menu_nor");
			}
		}
		
		return true;
	}
	
	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		return true;
	}
	
	@Override
	public void registerWithTouchDispatcher() {
		// Priority -2147483647 puts this layer ahead of almost every other targeted delegate, and
		// swallowing means no other delegate gets these touches.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -2147483647, true);
	}
	
	// Converts a left-bottom point into the sprite's center position
	public CGPoint calcLB(CGPoint ptLB, CCSprite sprite) 
	{
		CGSize size = sprite.getContentSize();
		ptLB.x += size.width / 2;
		ptLB.y += size.height / 2;
		return ptLB;
	}
	
	public void drawNinjaFly(GL10 gl, String image_name, CGPoint p1)
	{
		CCSprite spr = resManager.getSpriteWithName(image_name);
		spr.setPosition(calcLB(p1, spr));
		spr.visit(gl);
	}
	
	public void drawWall(GL10 gl, String image_name, CGPoint p1)
	{
		// This also sets the resManager field, which drawNinja and drawNinjaFly use without
		// fetching it again.
		resManager = ResourceManager.sharedResourceManager();
		CCSprite spr = resManager.getSpriteWithName(image_name);
		
		spr.setPosition(calcLB(p1, spr));
		
		if (is_wall_reverse)
			spr.setFlipX(true);
		else
			spr.setFlipX(false);
		
		spr.visit(gl);
	}
	
	public void drawNinja(GL10 gl, String image_name, CGPoint p1)
	{
		CCSprite spr = resManager.getSpriteWithName(image_name);
		spr.setPosition(calcLB(p1, spr));
		
		// The flip is the inverse of is_ninja_reverse: the run sprite is mirrored when the flag is
		// false.
		if (!is_ninja_reverse)
			spr.setFlipX(true);
		else 
			spr.setFlipX(false);
		
		spr.visit(gl);
	}
	
	/**
	 * This is called once per frame. While the game is running and the ninja has not fallen, each
	 * unpaused frame adds one point, so score counts frames.
	 */
	public void drawMovedNinja(GL10 gl)
	{
		if ( (!is_status_ini) && (!is_ninja_fall) )
		{
			if (mPauseDialog == DIALOG.DIALOG_NONE)
				mScore++;
			
			if ( (!fly_flag) )
			{
				if ( !walk_sound )
				{
					AppSettings.startPlay(is_sound, ResourceManager.walk_sound, false);
				}
				
				// Entry climb: the ninja rises CRAZER_ORIGINAL_SPEED per frame until it reaches
				// the baseline. Starting from 0 at speed 1, that takes 120 frames. Then the
				// background starts moving.
				if ( !is_crazer_ori_draw )
				{
					if (crazer_coord_y < CRAZER_BASELINE_Y)
						crazer_coord_y += CRAZER_ORIGINAL_SPEED;
					else if (crazer_coord_y >= CRAZER_BASELINE_Y)
					{
						crazer_coord_y = CRAZER_BASELINE_Y;
						is_crazer_ori_draw = true;
						GameLogic.is_draw_move_bg = true;
						
					}
				}
				
				// The run animation advances only when unpaused and wraps from 16 back to 1, so it
				// uses ninja_run1 to ninja_run16.
				if (mPauseDialog == DIALOG.DIALOG_NONE)
					ninja_ver_count++;
				if (ninja_ver_count == NINJA_VERTICAL_COUNT + 1)
				{
					ninja_ver_count = 1;
				}
				
				String imagename = "ninja_run" + String.valueOf(ninja_ver_count);
				drawNinja(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
				
				if (is_hit_shieldpack)
				{
					// The shield is placed at the centre of the run sprite.
					drawShieldCover(gl, "shieldpack", CGPoint.ccp( (crazer_coord_x + NINJA_IMAGE_WIDTH / 2), (crazer_coord_y + NINJA_IMAGE_HEIGHT / 2) ));
				}
			}
			else
			{
				if (ninja_direction == 1) // flying left
				{
					if ( !walk_sound )
					{
						AppSettings.pausePlay(ResourceManager.walk_sound);
						AppSettings.startPlay(is_sound, ResourceManager.fly_sound, false);
					}
					crazer_coord_x -= NINJA_FLY_SPEED;
					
					// The left wall's inner edge is the limit. Overshooting snaps the ninja onto
					// it and turns it to face the other way.
					if (crazer_coord_x >= WALL_IMAGE_WIDTH)
					{
						if (mPauseDialog == DIALOG.DIALOG_NONE)
							ninja_fly_count++;
						
						if (ninja_fly_count == NINJA_FLY_COUNT + 1)
						{
							ninja_fly_count = 1;
						}
						
						String imagename = "jumping" + String.valueOf(ninja_fly_count);
						drawNinjaFly(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
						if (is_hit_shieldpack)
						{
							drawShieldCover(gl, "shieldpack", CGPoint.ccp( (crazer_coord_x + NINJA_FLY_IMAGE_WIDTH / 2), (crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT / 2) ));
						}
					}
					else
					{
						crazer_coord_x = WALL_IMAGE_WIDTH;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = true;
					}
				}
				else if (ninja_direction == -1)
				{
					if ( !walk_sound )
					{
						AppSettings.pausePlay(ResourceManager.walk_sound);
						AppSettings.startPlay(is_sound, ResourceManager.fly_sound, false);
					}
					crazer_coord_x += NINJA_FLY_SPEED;
					
					// The right limit uses the jump sprite's width. The landing spot uses the run
					// sprite's width, so the run sprite ends flush with the right wall. With a 480
					// window, 40 wall and 50 run width, it lands at x = 390.
					if (crazer_coord_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_FLY_IMAGE_WIDTH )
					{
						if (mPauseDialog == DIALOG.DIALOG_NONE)
							ninja_fly_count++;
						
						if (ninja_fly_count == NINJA_FLY_COUNT + 1)
						{
							ninja_fly_count = 1;
						}
						
						String imagename = "jumping" + String.valueOf(ninja_fly_count);
						drawNinjaFly(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
						
						if (is_hit_shieldpack)
						{
							drawShieldCover(gl, "shieldpack", CGPoint.ccp( (crazer_coord_x + NINJA_FLY_IMAGE_WIDTH / 2), (crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT / 2) ));
						}
						
					}
					else
					{
						crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = false;
					}
				}
			}
		}
	}

	private void drawNinSquiReverse(GL10 gl, String image_name, CGPoint pos)
	{
		ResourceManager resManager = ResourceManager.sharedResourceManager();
		CCSprite spr = resManager.getSpriteWithName(image_name);
		spr.setPosition(calcLB(pos, spr));
		
		if (is_nin_squi_reverse)
			spr.setFlipX(true);
		else
			spr.setFlipX(false);
		
		spr.visit(gl);
	}
	
	@Override
	public void draw(GL10 gl) 
	{
		
		// Draw order sets what shows on top: background first, then obstacles, then the ninja,
		// then the score, and dialogs last.
		draw_background(gl);
		drawFalledNinja(gl);
		drawChacterSqu(gl);
		drawChacterBir(gl);
		drawRoketChacter(gl);
		
		// A due timer adds an obstacle before this frame's lists are drawn, so the new obstacle
		// shows at once.
		if (mObSTimer.CallTimerFunc())
		{
			generateObstacle();
		}
		if (sqwirrelObjs.size() > 0)
		{
			for (int i = 0; i < sqwirrelObjs.size(); i++)
			{
				drawSqwirrel(gl, sqwirrelObjs.get(i));
			}
		}
		if (shieldpackObjs.size() > 0)
		{
			for (int i = 0; i < shieldpackObjs.size(); i++)
			{
				drawShield(gl, shieldpackObjs.get(i));
			}
		}
		if (throwerObjs.size() > 0)
		{
			for (int i = 0; i < throwerObjs.size(); i++)
			{
				drawThrower(gl, throwerObjs.get(i), i);
			}
		}
		if (meteorObjs.size() > 0)
		{
			for (int i = 0; i < meteorObjs.size(); i++)
			{
				// Meteor groups are drawn only with 1, 2 or 5 members. A group of any other size
				// is not drawn. In a group of five, element 4 is the bomb and is drawn beneath the
				// meteors.
				if (meteorObjs.get(i).size() > 0)
				{
					if (meteorObjs.get(i).size() == 1)
					{
						drawMeteor1(gl, (ObstacleObject) meteorObjs.get(i).get(0), i, 0);
					} else if (meteorObjs.get(i).size() == 2)
					{
						drawMeteor1(gl, (ObstacleObject) meteorObjs.get(i).get(0), i, 0);
						drawMeteor2(gl, (ObstacleObject) meteorObjs.get(i).get(1), i, 1);
					} else if (meteorObjs.get(i).size() == 5)
					{
						drawBombs(gl, (ObstacleObject) meteorObjs.get(i).get(4), i);
						drawMeteor1(gl, (ObstacleObject) meteorObjs.get(i).get(0), i, 0);
						drawMeteor2(gl, (ObstacleObject) meteorObjs.get(i).get(1), i, 1);
						drawMeteor3(gl, (ObstacleObject) meteorObjs.get(i).get(2), i, 2);
						drawMeteor4(gl, (ObstacleObject) meteorObjs.get(i).get(3), i, 3);
					}
				}
			}
		}
		
		if (birdObjs.size() > 0)
		{
			for (int i = 0; i < birdObjs.size(); i++)
			{
			
				drawBird(gl, birdObjs.get(i));
			}
		}
		if (washlineObjs.size() > 0)
		{
			for (int i = 0; i < washlineObjs.size(); i++)
			{
				drawWashline(gl, washlineObjs.get(i));
			}
		}
		if (overhangObjs.size() > 0)
		{
			for (int i = 0; i < overhangObjs.size(); i++)
			{
				drawOverhang(gl, overhangObjs.get(i));
			}
		}
		if (new_scoreObj != null)
		{
			drawNewscore(gl, new_scoreObj);
		}
		if (climberObjs.size() > 0)
		{
			for (int i = 0; i < climberObjs.size(); i++)
			{
				drawClimber(gl, climberObjs.get(i));
			}
		}
		if (hittenOBSObjs.size() > 0)
		{
			System.out.println("hittenOBSsize = " + hittenOBSObjs.size());
			
			float hit_image_width = 0;
			
			// Hit icons run left from x = 5, spaced by the width of the current icon's kind. For
			// example, a bird 30 wide at i = 2 sits at x = 65. A name that matches no kind keeps
			// the previous width, or 0 if it is first.
			for(int i = 0; i < hittenOBSObjs.size(); i++)
			{
				if ( hittenOBSObjs.get(i).equals("bird") )
				{
					hit_image_width = BIRD_IMAGE_WIDTH;
				}
				else if ( hittenOBSObjs.get(i).equals("star") )
				{
					hit_image_width = METEOR_IMAGE_WIDTH;
				}
				else if ( hittenOBSObjs.get(i).equals("squirrel") )
				{
					hit_image_width = SQUIREEL_IMAGE_WIDTH;
				}
				else if ( hittenOBSObjs.get(i).equals("bomb") )
				{
					hit_image_width = BOMB_IMAGE_WIDTH;
				}
				drawStatus(gl, hittenOBSObjs.get(i), CGPoint.ccp(5 + i * hit_image_width, 5));
			}
		}
		
		drawMovedNinja(gl);
		
		drawScore(gl);
		drawGameOverDialog(gl);
		drawPauseDialog(gl);
		
		// Difficulty is updated after drawing, so a shorter interval applies from the next frame.
		UpdateGameFrame();
	}
	
	private void UpdateGameFrame()
	{
		// Every time more than 500 points have been scored since the last change, the obstacle
		// interval drops by 100. The test stops at 300, so from 1000 it goes 900, 800 and so on,
		// down to 200.
		if (mScore - mSpeedUpdateScore > 500)
		{
			mSpeedUpdateScore = mScore;
			
			if (ObsTime >= 300)
				ObsTime -= 100;
			
			// BBTimer for obstacle generation
			mObSTimer = new BBTimer();
			mObSTimer.SetTimer(BBTimer.BBTimer_TIMER.TIMER0,ObsTime,true);
		}
	}

}
