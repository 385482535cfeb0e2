package game;

import miberia.AppSettings;
import miberia.BBTimer;
import miberia.ResourceManager;
import miberia.scoremanager.ScoreManager;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.com.amnaali.NinJaJump;

public class QuickGame extends CCLayer{
	private float LEFT_WALL_POSITION;
	private float RIGHT_WALL_POSITION;
	private float back_start_y = 0;
	private ArrayList<WallObject> origin_left_walls = new ArrayList<WallObject>();
	private ArrayList<WallObject> origin_right_walls = new ArrayList<WallObject>();	
	private BBTimer mStatusTimer;
	private BBTimer mZoomStatusTimer;
	private BBTimer mZoomTimer;
	private float mfZoomScale;
	private float ShZoomScale;
	private DIALOG mPauseDialog;
	private CGRect mrect1;
	
	private ArrayList<ObstacleObject> sqwirrelObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ThrowerObject> throwerObjs = new ArrayList<ThrowerObject>();
	private ArrayList<ObstacleObject> birdObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> washlineObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> overhangObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> climberObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> shieldpackObjs = new ArrayList<ObstacleObject>();
	private Vector<String> hittenOBSObjs = new Vector<String>();
	private ArrayList<Vector> meteorObjs = new ArrayList<Vector>(); 	
	
	private int mScore = 0;
	private int is_sound;
	private float WALL_MOVE_SPEED = 9; 
	private float NINJA_FALL_SPEED_X = 5;
	private float NINJA_FALL_SPEED_Y = 7;
	private float BIRD_FLY_SPEED_X = 6;
	private float BIRD_FLY_SPEED_Y = 8;
	private float METEOR_SPEED_X1 = 6;
	private float METEOR_SPEED_X2 = 3;
	private float METEOR_SPEED_Y1 = 9;
	private float BOMB_SPEED_Y = 9;
	private float BOMB_SPEED_X = 3;
	private float METEOR_SPEED_Y2 = 5;
	private float SQUIRREL_MOVE_SPEED = 3;
	private float OB_DOWN_MOVE_SPEED = 9;
	private float WALL_IMAGE_WIDTH;
	public float WALL_IMAGE_HEIGHT;
	private float OVERHANG_IMAGE_WIDTH;

	private float WINDOW_WIDTH;
	private float WINDOW_HEIGHT;
	private float NINJA_IMAGE_WIDTH;
	private float NINJA_IMAGE_HEIGHT; 
	private float NINJA_FALL_IMAGE_WIDTH; 
	private float crazer_coord_x;
	
	private float crazer_coord_y = 0;
	private int ninja_fallimage_count = 1;
	private int status_image_count = 1;
	private int SQUIREEL_IAMGE_COUNT = 8;
	private int BIRD_IMAGE_COUNT = 7;
	private int METEOR_IMAGE_COUNT = 4;
	private int NINJA_FALL_IMAGE_COUNT = 18;
	private int BOMB_IMAGE_COUNT = 6;
	private int ORIGIN_WALL_COUNT = 4;
	
	private int ninja_direction = 0;
	private int temp_dir = 0;
	private boolean is_ninja_fall = false;
	private boolean is_ninja_fall_ver = false;
	private boolean is_ninja_fall_reverse = false;
	private boolean mbStartZoom = false;
	private boolean ShStartZoom = false;
	private boolean is_status_inc = false;
	private boolean is_shield_inc = false;
	private boolean is_bird_chacter = false;
	private boolean is_meteor_chacter = false;
	private boolean is_squirrel_chacter = false;
	private boolean is_rocket_chacter = false;
	private boolean is_status_ini = false;
	private boolean is_wall_reverse = false;
	private boolean is_status_remove = false;

	private ResourceManager resManager = null;
	private float save_coord_x = 0;
	private int angdeg = 0;
	private int oldScore = 0;

	
	/**
	 * Keeps a streak of consecutive hits on one obstacle type. Only bomb, star, bird and squirrel
	 * count; any other name leaves the streak untouched. An empty streak, or one already at three,
	 * restarts with this single hit.
	 */
	private void updateStatus(String image_name)
	{
		if(image_name.equals("bomb") || image_name.equals("star") || image_name.equals("bird") || image_name.equals("squirrel"))
		{
			if(hittenOBSObjs.size() > 0 && hittenOBSObjs.size() < 3)
			{
				if(hittenOBSObjs.get(0).equals(image_name))
				{							
					hittenOBSObjs.add(image_name);		
							
					// three hits of the same obstacle in a row grant its bonus character
					if(hittenOBSObjs.size() == 3)
					{  
						is_status_ini = true;
						// The bonus raises every scroll and obstacle speed by 3, e.g. walls 9 →
						// 12. The ninja's fall speeds stay unchanged.
						WALL_MOVE_SPEED = 12;
						
						BIRD_FLY_SPEED_X = 9;
						BIRD_FLY_SPEED_Y = 11;
						METEOR_SPEED_X1 = 9;							
						METEOR_SPEED_X2 = 6;
						METEOR_SPEED_Y1 = 12;
						BOMB_SPEED_Y = 12;
						BOMB_SPEED_X = 6;
						METEOR_SPEED_Y2 = 8;
						SQUIRREL_MOVE_SPEED = 6;
						OB_DOWN_MOVE_SPEED = 12;
						if(image_name.equals("bird"))
						{							
							AppSettings.startPlay(is_sound, ResourceManager.bon_bird_sound, false);
							is_bird_chacter = true;
							// The position at bonus start goes into save_coord_x, which
							// drawFalledNinja reads to pick the fall side.
							save_coord_x = crazer_coord_x;
						}
						else if(image_name.equals("star"))
						{							
							AppSettings.startPlay(is_sound, ResourceManager.bon_star_sound, false);
							is_meteor_chacter = true;							
							save_coord_x = crazer_coord_x;
							System.out.println("save_coord_x");
						}
						else if(image_name.equals("squirrel"))
						{							
							AppSettings.startPlay(is_sound, ResourceManager.bon_squirrel_sound, false);
							is_squirrel_chacter = true;
							temp_dir = ninja_direction;
						}
						else if(image_name.equals("bomb"))
						{
							AppSettings.startPlay(is_sound, ResourceManager.bon_bomb_sound, false);
							is_rocket_chacter = true;							
						}						 		
					}																		
				}
				else
				{		
					// A different obstacle breaks the streak, and this hit starts a new one.
					hittenOBSObjs.removeAllElements();
					hittenOBSObjs.clear();
					status_image_count = 1;							
					hittenOBSObjs.add(image_name);
				}
			}
			else
			{
				hittenOBSObjs.removeAllElements();
				hittenOBSObjs.clear();
				hittenOBSObjs.add(image_name);
			}
		}
	}
	private void drawShieldCover(GL10 gl, String shield_name, CGPoint ccp)
	{
		CCSprite shield_cover_sprite = resManager.getSpriteWithName(shield_name);
		shield_cover_sprite.setPosition(ccp);		
		// The scale is applied before this call's zoom step, so each change shows on the next
		// frame.
		shield_cover_sprite.setScale(ShZoomScale);		
		if(ShStartZoom)	
		{		
			// While is_shield_inc is true the shield shrinks by 0.04 per zoom tick. Hitting the
			// 0.8 floor flips the flag, and the grow block then runs in the same call, e.g. 0.82 →
			// 0.78 → 0.8 → 0.84. The 1.2 ceiling gives no such double step.
			if(is_shield_inc)
			{
				ShZoomScale -= 0.04f;
				if(ShZoomScale < 0.8f)
				{					   
					is_shield_inc = false;
					ShZoomScale = 0.8f;  
				}
				ShStartZoom = false;							
			}
			if(!is_shield_inc)
			{						
				ShZoomScale += 0.04f;						
				if(ShZoomScale > 1.2f)
				{
					is_shield_inc = true;
					ShZoomScale = 1.2f;						
				}
				ShStartZoom = false;
			}
		}	
		if(ShZoomScale > 0.0f)
			shield_cover_sprite.visit(gl);
		if(mZoomTimer.CallTimerFunc())
		{
			ShStartZoom = true;
		}
	}
	private void drawStatus(GL10 gl, String obstacle_name, CGPoint ccp)
	{
		// Steps of 30 divide 360 exactly, so the equality test always catches the wrap. A step
		// that does not divide 360 would never reset.
		angdeg += 30;
		if(angdeg == 360)
			angdeg = 0;
		String image_name;
		int nCount = 0;
		if(obstacle_name.equals("squirrel"))
		{
			nCount = SQUIREEL_IAMGE_COUNT;
		}
		else if(obstacle_name.equals("bird"))
		{
			nCount = BIRD_IMAGE_COUNT;
		}
		else if(obstacle_name.equals("star"))
		{
			nCount = METEOR_IMAGE_COUNT;
		}
		else if(obstacle_name.equals("bomb"))
		{
			nCount = BOMB_IMAGE_COUNT;
		}
		// Frames advance only while no dialog is shown, so pausing freezes the animation. Frames
		// cycle from 1 to nCount, e.g. "bird1" to "bird7".
		if(mPauseDialog == DIALOG.DIALOG_NONE)
		if(mStatusTimer.CallTimerFunc())
			status_image_count ++;				
		if(status_image_count == nCount + 1)
			status_image_count = 1;
		
		image_name = obstacle_name + String.valueOf(status_image_count); 
		CCSprite status_image_sprite = resManager.getSpriteWithName(image_name);
		CCSprite info_sprite = resManager.getSpriteWithName("slice");
		// ccp is used as the bottom-left corner. The slice sprite is centred on the status image
		// by adding half of the image's size.
		info_sprite.setPosition(ccp.x + status_image_sprite.getContentSize().getWidth() / 2, ccp.y + status_image_sprite.getContentSize().height / 2);
		info_sprite.setRotation(angdeg);
		status_image_sprite.setPosition(calcLB(ccp, status_image_sprite));		
		status_image_sprite.setScale(mfZoomScale);
		if(!is_status_remove)
		{
			if(mbStartZoom)	
			{		
				// Here a false is_status_inc means shrinking. Both blocks can run in one call: at
				// the floor the scale is clamped to 0.7, the flag flips, and the grow block adds
				// 0.1 at once, e.g. 0.75 → 0.65 → 0.7 → 0.8. The grow block runs last, so the 1.0
				// ceiling gives no double step.
				if(!is_status_inc)
				{
					mfZoomScale -= 0.1f;
					if(mfZoomScale < 0.7f)
					{					   
						is_status_inc = true;
						mfZoomScale = 0.7f;  
					}
					mbStartZoom = false;							
				}
				if(is_status_inc)
				{						
					mfZoomScale += 0.1f;						
					if(mfZoomScale > 1.0f)
					{
						is_status_inc = false;
						mfZoomScale = 1.0f;						
					}
					mbStartZoom = false;
				}
				
			}	
		}
		else
		{
			if(mbStartZoom)
			{
				mfZoomScale -= 0.04f;
				// Once the shrink reaches zero, the whole status display resets: scale back to
				// 1.0, frame 1, angle 0, and an empty hit streak.
				if(mfZoomScale <= 0.0f)
				{					   
					 mfZoomScale = 1.0f;
					 status_image_count = 1;
					 is_status_inc = false;
					 angdeg = 0;
					 hittenOBSObjs.removeAllElements();
					 hittenOBSObjs.clear();
					 is_status_remove = false;  
				}
				mbStartZoom = false;	
			}
		}
		if(mfZoomScale > 0.0f)
		{
			info_sprite.visit(gl);
			status_image_sprite.visit(gl);
		}
		if(mZoomStatusTimer.CallTimerFunc())
		{
			mbStartZoom = true;
		}
	}
	private void drawFallReverse(GL10 gl, String image_name, CGPoint ccp)
	{
		resManager = ResourceManager.sharedResourceManager();
		CCSprite sprite = resManager.getSpriteWithName(image_name);
		sprite.setPosition(calcLB(ccp, sprite));
		if(is_ninja_fall_reverse)
			sprite.setFlipX(true);
		else
			sprite.setFlipX(false);
		sprite.visit(gl);
	}
	private void drawFalledNinja(GL10 gl)
	{
		if(is_ninja_fall)
		{						
			// For direction 0, save_coord_x must match one of the two clinging positions exactly.
			// Any other value draws nothing this frame.
			if(ninja_direction == 0)
			{
				if(save_coord_x == WALL_IMAGE_WIDTH)
				{
					fallfromLeft(gl);
				}
				else if(save_coord_x == WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH)
				{
					fallfromRight(gl);	
				}
			}
			else if(ninja_direction == 1)
			{
				if(save_coord_x < WINDOW_WIDTH / 2)
				{
					fallfromLeft(gl);
				}
				else
				{
					fallfromRight(gl);
				}
			}
			else if(ninja_direction == -1)
			{
				if(save_coord_x < OVERHANG_IMAGE_WIDTH + WALL_IMAGE_WIDTH)
				{
					fallfromLeft(gl);
				}
				else
				{
					fallfromRight(gl);
				}
			}		
		}		
	}
	private void fallfromLeft(GL10 gl)
	{
		// Pausing freezes the frame count but not the movement below.
		if(mPauseDialog == DIALOG.DIALOG_NONE)
			ninja_fallimage_count ++;
		crazer_coord_x += NINJA_FALL_SPEED_X;
		// The ninja drifts toward the horizontal centre and stops there, e.g. a WINDOW_WIDTH of
		// 480 and a NINJA_FALL_IMAGE_WIDTH of 60 give x = 210.
		if(crazer_coord_x >= WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2)
			crazer_coord_x = WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2;
		is_ninja_fall_reverse = false;
		if(is_ninja_fall_ver)
		{
			crazer_coord_y -= NINJA_FALL_SPEED_Y;
			// The game ends only once the sprite is a full NINJA_IMAGE_HEIGHT below zero. The
			// score is saved only if it beats the best seen by this layer, and the return skips
			// drawing this frame.
			if(crazer_coord_y < -NINJA_IMAGE_HEIGHT)
			{
				is_ninja_fall_ver = false;
				mPauseDialog = DIALOG.DIALOG_OVER;
				if(AppSettings.getVibraitonValue() == 1)
					AppSettings.starVibration(true, NinJaJump.vibrator, 1000);
				sqwirrelObjs.clear();
				throwerObjs.clear();
				birdObjs.clear();
				washlineObjs.clear();
				overhangObjs.clear();
				climberObjs.clear();
				shieldpackObjs.clear();				
				meteorObjs.clear();
				if(mScore > oldScore){
					ScoreManager.sharedScoreManager().setScore(mScore);		
					oldScore = mScore;
				}
				return;
			}
		}
		// Frames 1 to 9 play once. After frame 18 the loop restarts at 10, so frames 10 to 18
		// repeat while falling.
		if(ninja_fallimage_count == NINJA_FALL_IMAGE_COUNT + 1)
			ninja_fallimage_count = 10;
		String image_name = "ninja_fall" + String.valueOf(ninja_fallimage_count);
		drawFallReverse(gl, image_name, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
	}
	private void fallfromRight(GL10 gl)
	{
		if(mPauseDialog == DIALOG.DIALOG_NONE)
			ninja_fallimage_count ++;
		crazer_coord_x -= NINJA_FALL_SPEED_X;
		if(crazer_coord_x <= WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2)
			crazer_coord_x = WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2;
		// This mirrors fallfromLeft, with the sprite flipped.
		is_ninja_fall_reverse = true;
		if(is_ninja_fall_ver)
		{
			crazer_coord_y -= NINJA_FALL_SPEED_Y;
			if(crazer_coord_y < -NINJA_IMAGE_HEIGHT)
			{
				if(AppSettings.getVibraitonValue() == 1)
					AppSettings.starVibration(true, NinJaJump.vibrator, 1000);
				sqwirrelObjs.clear();
				throwerObjs.clear();
				birdObjs.clear();
				washlineObjs.clear();
				overhangObjs.clear();
				climberObjs.clear();
				shieldpackObjs.clear();				
				meteorObjs.clear();
				if(mScore > oldScore){
					ScoreManager.sharedScoreManager().setScore(mScore);
					oldScore = mScore;
				}
				is_ninja_fall_ver = false;
				mPauseDialog = DIALOG.DIALOG_OVER;
				return;
			}
		}
		if(ninja_fallimage_count == NINJA_FALL_IMAGE_COUNT + 1)
			ninja_fallimage_count = 10;
		
		String image_name = "ninja_fall" + String.valueOf(ninja_fallimage_count);
		drawFallReverse(gl, image_name, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
		
	}
		
		private void draw_background(GL10 gl)
		{				
				// The fill always covers a fixed 480 x 1024 rectangle, whatever the window size.
				gl.glColor4f((float)(118.0f / 255.0f), (float)(178.0f / 255.0f), (float)(248.0f / 255.0f), 1);	
				mrect1 = CGRect.make(0, 0, 480, 1024);
				ccDrawFilledRect(gl, mrect1);
				// The backdrop scrolls with the walls and is no longer drawn once it has moved two
				// window heights down.
				if(back_start_y > -2 * WINDOW_HEIGHT)
				{
					back_start_y -= WALL_MOVE_SPEED ;
					drawWall(gl, "game_back", CGPoint.ccp(0, back_start_y));						
				}
				for(int i = 0; i < ORIGIN_WALL_COUNT; i ++)
				{			
					WallObject obj_left = origin_left_walls.get(i);
					WallObject obj_right = origin_right_walls.get(i);
					if(!is_ninja_fall)
					{
						if(obj_left.getWall_position_y() <= -2 * WALL_IMAGE_HEIGHT)
						{					
							origin_left_walls.remove(i);	
							// Remove-then-append keeps exactly ORIGIN_WALL_COUNT walls. The new
							// wall goes one WALL_IMAGE_HEIGHT above the current last wall, so the
							// column has no gap. A wall is recycled only after sinking two image
							// heights below zero.
							origin_left_walls.add(new WallObject(LEFT_WALL_POSITION, origin_left_walls.get(origin_left_walls.size() - 1).getWall_position_y() + WALL_IMAGE_HEIGHT,"wall_back" ));
						}						
						else{
							drawWall(gl, obj_left.getWall_image_name(), CGPoint.ccp(obj_left.getWall_position_x(), obj_left.getWall_position_y()));
							is_wall_reverse = true;
							obj_left.setWall_position_y(obj_left.getWall_position_y() - WALL_MOVE_SPEED);						
						}
						if(obj_right.getWall_position_y() <= -2 * WALL_IMAGE_HEIGHT)
						{
							origin_right_walls.remove(i);
							origin_right_walls.add(new WallObject(RIGHT_WALL_POSITION, origin_right_walls.get(origin_right_walls.size() - 1).getWall_position_y() + WALL_IMAGE_HEIGHT, "wall_back"));
						}
						else
						{
							drawWall(gl, obj_right.getWall_image_name(), CGPoint.ccp(obj_right.getWall_position_x(), obj_right.getWall_position_y()));
							obj_right.setWall_position_y(obj_right.getWall_position_y() - WALL_MOVE_SPEED);
							is_wall_reverse = false;
						}
					}					
					else
					{				
						// Every iteration tests wall 0, not wall i, so all walls stop rising on
						// the same frame that wall 0 reaches y 0. That pinning is what starts the
						// vertical drop, unless the game-over dialog is already up.
						if(origin_left_walls.get(0).getWall_position_y() >= 0)
						{   
							if(mPauseDialog != DIALOG.DIALOG_OVER)
								is_ninja_fall_ver = true;
							else
								is_ninja_fall_ver = false;
							origin_left_walls.get(0).setWall_position_y(0);
						}
						else					
						obj_left.setWall_position_y(obj_left.getWall_position_y() + WALL_MOVE_SPEED);
						drawWall(gl, obj_left.getWall_image_name(), CGPoint.ccp(obj_left.getWall_position_x(), obj_left.getWall_position_y()));
						is_wall_reverse = true;
						if(origin_right_walls.get(0).getWall_position_y() >= 0)
						{
							if(mPauseDialog != DIALOG.DIALOG_OVER)
								is_ninja_fall_ver = true;
							else
								is_ninja_fall_ver = false;
							origin_right_walls.get(0).setWall_position_y(0);
						}
						else					
						obj_right.setWall_position_y(obj_right.getWall_position_y() + WALL_MOVE_SPEED);
						drawWall(gl, obj_right.getWall_image_name(), CGPoint.ccp(obj_right.getWall_position_x(), obj_right.getWall_position_y()));
						is_wall_reverse = false;						
					}					
				}			
		}
}
