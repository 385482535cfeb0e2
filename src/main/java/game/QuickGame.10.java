package game;
import miberia.BBTimer;
import miberia.ResourceManager;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class QuickGame extends CCLayer{

	/**
	 * These timers pace the bird and climber animation frames, while meteor frames advance on
	 * every unpaused call.
	 */
	private BBTimer mBirdTimer;
	private BBTimer mClimberTimer;
	
	private DIALOG mPauseDialog;
	
	//左右两侧墙块的坐标值
	private ArrayList<WallObject> origin_left_walls = new ArrayList<WallObject>();
	private ArrayList<WallObject> origin_right_walls = new ArrayList<WallObject>();
	
	//鸟、悬挂物、攀爬者、加分对象的坐标值
	private ArrayList<ObstacleObject> birdObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> overhangObjs = new ArrayList<ObstacleObject>();
	/**
	 * Null whenever no score object is on screen; drawNewscore clears it when the object leaves.
	 */
	private ObstacleObject new_scoreObj = null;
	private ArrayList<ObstacleObject> climberObjs = new ArrayList<ObstacleObject>();
	
	private float WINDOW_WIDTH;
	private float WINDOW_HEIGHT;
	private float LEFT_WALL_POSITION;
	private float RIGHT_WALL_POSITION;
	public float WALL_IMAGE_HEIGHT;
	private float WALL_IMAGE_WIDTH;
	private float METEOR_IMAGE_WIDTH;
	private float BIRD_IMAGE_WIDTH;
	private float OVERHANG_IMAGE_HEIGHT;
	private float NEW_SCORE_IMAGE_HEIGHT;
	private float CLIMBER_IMAGE_HEIGHT;
	
	/**
	 * Per-frame steps. While the ninja falls, OB_DOWN_MOVE_SPEED is added upward on top of each
	 * object's own motion, so every object drifts up and off the top of the window.
	 */
	private float BIRD_FLY_SPEED_X = 6.0f;//飞鸟每帧的移动量
	private float BIRD_FLY_SPEED_Y = 8.0f;
	private float METEOR_SPEED_X1 = 6.0f;//流星每帧的横向移动量
	private float METEOR_SPEED_Y1 = 9.0f;
	private float METEOR_SPEED_Y2 = 5.0f;
	private float OB_DOWN_MOVE_SPEED = 9.0f;//障碍物的每次纵向移动速度
	
	private int birdimage_count = 1;//飞鸟图片的序号
	private int meteorimage_count1 = 1;//陨石序号
	private int meteorimage_count2 = 1;
	private int climberimage_count = 1;//攀爬者的图片序号
	private int BIRD_IMAGE_COUNT = 7;//鸟图片计数
	private int METEOR_IMAGE_COUNT = 4;//流星计数
	private int CLIMBER_IMAGE_COUNT = 16;//攀爬者图片计数
	private int ORIGIN_WALL_COUNT = 4;
	
	private int CRAZER_BASELINE_Y = 120;
	
	private boolean is_overhang_reverse = false;//障碍物翻转标识
	private boolean is_climber_reverse = false;
	private boolean is_bird_reverse = false;
	private boolean is_ninja_fall = false;//忍者坠落的标识
	private boolean is_add_wall = false;//墙块添加标识
	
	private ResourceManager resManager = null;
	
	/**
	 * Moves one type-2 meteor a single frame and draws it. Before the ninja falls it steps 6
	 * sideways and 5 down, with hit testing. After the fall it gets no hit test and the extra
	 * upward step gives a net of +4 per frame. Its image counter is shared by every type-2 meteor
	 * and resets to 1 whenever one leaves.
	 */
	private void drawMeteor2 ( GL10 gl, ObstacleObject obj, int origin_block, int block_length )
	{
		String imagename;
		obj.getOb_image_name();
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();
		
		if (obj.isIs_ob_draw()) {
			//若忍者尚未坠落
			if (!is_ninja_fall) {
				if (obj.getIs_left_or_right() == 1) {//若流星向右飞行
					if (x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {//若该流星尚未到达右侧墙
						// Only the animation frame is held while a dialog is open; the position
						// below still advances every call.
						if (mPauseDialog == DIALOG.DIALOG_NONE){
							meteorimage_count2++;//流星图片
						}						
						x += METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y2;
						// The hit test sees the new position before it is stored on obj.
						hit_process(gl, x, y, "star", obj, -0xffff);//碰撞检测
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						// The counter is incremented before this wrap, so it runs
						// 1..METEOR_IMAGE_COUNT. With 4 images, a value of 5 becomes 1 and names
						// cycle star1..star4.
						if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count2 = 1;
						
						imagename = "star" + String.valueOf(meteorimage_count2);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {//如果流星已到达右侧墙
						meteorimage_count2 = 1;
						obj.setIs_ob_draw(false);
					}
				} else {
					if (x >= WALL_IMAGE_WIDTH) {
						if (mPauseDialog == DIALOG.DIALOG_NONE)
							meteorimage_count2++;
						
						x -= METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y2;
					
						hit_process(gl, x, y, "star", obj, -0xffff);
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count2 = 1;
						
						imagename = "star" + String.valueOf(meteorimage_count2);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {
						meteorimage_count2 = 1;
						obj.setIs_ob_draw(false);
					}
				}
			} else {//忍者坠落状态
				if (y <= WINDOW_HEIGHT) {
					if (obj.getIs_left_or_right() == 1) {//若向右飞行
						if (x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {//若该流星尚未到达右侧墙
							if (mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count2++;
							
							x += METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y2;
	
							// Net vertical step while falling is -5 + 9 = +4 per frame.
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
							
							if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count2 = 1;
							
							imagename = "star" + String.valueOf(meteorimage_count2);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						} else {//如果流星已到达右侧墙
							obj.setIs_ob_draw(false);
							meteorimage_count2 = 1;
						}
					} else {
						if (x >= WALL_IMAGE_WIDTH) {
							if (mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count2++;
							
							x -= METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y2;
						
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
	
							if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count2 = 1;
							
							imagename = "star" + String.valueOf(meteorimage_count2);						
							drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						} else {
							meteorimage_count2 = 1;
							obj.setIs_ob_draw(false);
						}
					}
				} else {//如果陨石已移出屏幕上端
					obj.setIs_ob_draw(false);
				}
			}
		}
	}
	
	/**
	 * Same motion as drawMeteor2 but 9 down per frame, with its own image counter that is not
	 * reset when the meteor leaves.
	 */
	private void drawMeteor1 (GL10 gl, ObstacleObject obj, int origin_block, int block_length)
	{
		
		obj.getOb_image_name();
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();

		if (obj.isIs_ob_draw()) {
			//若忍者尚未坠落
			if (!is_ninja_fall) {
				if (obj.getIs_left_or_right() == 1) {//若流星向右飞行
					if (x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {//若该流星尚未越过右侧墙
						if (mPauseDialog == DIALOG.DIALOG_NONE)
							meteorimage_count1++;
						
						x += METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y1;
						hit_process(gl, x, y, "star", obj, -0xffff);
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count1 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count1);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {
						obj.setIs_ob_draw(false);
					}
				} else {
					if (x >= WALL_IMAGE_WIDTH) {
						if (mPauseDialog == DIALOG.DIALOG_NONE)
							meteorimage_count1++;
						x -= METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y1;
						
						hit_process(gl, x, y, "star", obj, -0xffff);
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count1 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count1);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {
						obj.setIs_ob_draw(false);
					}
				}

			} else {
				if (y <= WINDOW_HEIGHT) {
					if (obj.getIs_left_or_right() == 1) {
						if (x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
							if (mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count1++;
							
							x += METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y1;
	
							// Net vertical step while falling is -9 + 9 = 0, so this meteor only
							// moves sideways and leaves through the wall check rather than the top
							// check.
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
							
							if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1){
								meteorimage_count1 = 1;
							}
							
							String imagename = "star" + String.valueOf(meteorimage_count1);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						} else {
							obj.setIs_ob_draw(false);
						}
					} else {
						if (x >= WALL_IMAGE_WIDTH) {
							if (mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count1++;
							
							x -= METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y1;
							
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
							
							if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count1 = 1;
							
							String imagename = "star" + String.valueOf(meteorimage_count1);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						} else {
							obj.setIs_ob_draw(false);
						}
					}
				} else {
					obj.setIs_ob_draw(false);
				}
			}
		}
	}
	
	/**
	 * The climber scrolls 9 down per frame with the walls. Its frame advances only when
	 * mClimberTimer fires and no dialog is open. Once off screen it removes itself from
	 * climberObjs, so the caller must walk that list in a way that tolerates removal.
	 */
	private void drawClimber (GL10 gl, ObstacleObject obj)
	{
		obj.getOb_image_name();
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();
	
		//若忍者未坠落
		if (!is_ninja_fall) {
			if (y > -CLIMBER_IMAGE_HEIGHT) {
				if (mPauseDialog == DIALOG.DIALOG_NONE && mClimberTimer.CallTimerFunc()){
					climberimage_count++;
				}
				if (obj.getIs_left_or_right() == 1) {
					// drawClimberReverse reads this flag. It is set just before drawing and
					// cleared just after, so later draws start unflipped.
					is_climber_reverse = false;
				} else {
					is_climber_reverse = true;
				}

				y -= OB_DOWN_MOVE_SPEED;

				hit_process(gl, x, y, "climber", obj,-0xffff);
				obj.setOb_coord_y(y);
				
				if (climberimage_count == CLIMBER_IMAGE_COUNT + 1)
					climberimage_count = 1;
				
				String imagename = "climber" + String.valueOf(climberimage_count);
				drawClimberReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
				is_climber_reverse = false;
			} else {
				// Resetting the shared counter makes the next climber start at climber1.
				climberimage_count = 1;
				climberObjs.remove(obj);
			}
		} else {
			if (y <= WINDOW_HEIGHT) {
				if (mPauseDialog == DIALOG.DIALOG_NONE && mClimberTimer.CallTimerFunc())
					climberimage_count++;

				if (obj.getIs_left_or_right() == 1) {
					is_climber_reverse = false;
				} else {
					is_climber_reverse = true;
				}

				y += OB_DOWN_MOVE_SPEED;

				obj.setOb_coord_y(y);

				if (climberimage_count == CLIMBER_IMAGE_COUNT + 1)
					climberimage_count = 1;
				
				String imagename = "climber" + String.valueOf(climberimage_count);
				drawClimberReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
				is_climber_reverse = false;
			} else {
				climberObjs.remove(obj);
			}
		}
	}
	
	//在左右墙的最前面各添加一块墙
	private void addWallObject ()
	{
		if (!is_add_wall) {
			origin_left_walls.add(0,
					new WallObject(LEFT_WALL_POSITION, origin_left_walls.get(0)
							.getWall_position_y()-WALL_IMAGE_HEIGHT, "wall_back"));
			origin_right_walls.add(0, 
					new WallObject(RIGHT_WALL_POSITION, origin_right_walls.get(0)
						.getWall_position_y()-WALL_IMAGE_HEIGHT, "wall_back"));
			System.out.println("origin_right_walls size???? = "+origin_right_walls.size());
			
			// Kept in step with the one wall added to each list.
			ORIGIN_WALL_COUNT++;
			is_add_wall = true;
		}
	}
	
	private void drawClimberReverse ( GL10 gl, String imagename, CGPoint ccp)
	{
		CCSprite sprite = resManager.getSpriteWithName(imagename);
		sprite.setPosition(calcLB(ccp, sprite));
		if (is_climber_reverse)
			sprite.setFlipX(true);
		else
			sprite.setFlipX(false);
		sprite.visit(gl);
	}
	
	/**
	 * There is only ever one score object, so when it leaves the screen the field is cleared
	 * instead of removing it from a list. No hit test is done here.
	 */
	private void drawNewscore(GL10 gl, ObstacleObject obj)
	{
		String image_name = obj.getOb_image_name();
		obj.getOb_coord_x();
		float y = obj.getOb_coord_y();

		if (!is_ninja_fall) {
			if (y > -NEW_SCORE_IMAGE_HEIGHT) {
				y -= OB_DOWN_MOVE_SPEED;
				obj.setOb_coord_y(y);
				drawNinjaFly(gl, image_name, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
			} else {
				// 加分对象只有一个，不用list管理
				new_scoreObj = null;
			}
		} else {
			if (y <= WINDOW_HEIGHT) {
				y += OB_DOWN_MOVE_SPEED;

				obj.setOb_coord_y(y);
				drawNinjaFly(gl, image_name, CGPoint.ccp(obj.getOb_coord_x(),obj.getOb_coord_y()));
			} else {
				// 加分对象只有一个，不用list管理
				new_scoreObj = null;
			}
		}
	}
	
	private void drawOverhang (GL10 gl, ObstacleObject obj)
	{
		String image_name = obj.getOb_image_name();
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();

		// 若忍者未坠落
		if (!is_ninja_fall) {
			if (y > -OVERHANG_IMAGE_HEIGHT) {
				if (obj.getIs_left_or_right() == 1) {
					is_overhang_reverse = false;
				} else {
					is_overhang_reverse = true;
				}

				y -= OB_DOWN_MOVE_SPEED;

				hit_process(gl, x, y, "overhang",obj,-0xffff);// 碰撞检测

				obj.setOb_coord_y(y);
				
				drawOverhangReverse(gl, image_name, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
				is_overhang_reverse = false;
			} else {
				overhangObjs.remove(obj);

			}
		} else {
			if (y <= WINDOW_HEIGHT) {
				if (obj.getIs_left_or_right() == 1) {
					is_overhang_reverse = false;
				} else {
					is_overhang_reverse = true;
				}

				y += OB_DOWN_MOVE_SPEED;

				obj.setOb_coord_y(y);
				drawOverhangReverse(gl, image_name, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
				is_overhang_reverse = false;
			} else {
				overhangObjs.remove(obj);
			}
		}
	}
	
	private void drawOverhangReverse ( GL10 gl, String imageName, CGPoint ccp)
	{	
		CCSprite sprite = resManager.getSpriteWithName(imageName);
		sprite.setPosition(calcLB(ccp, sprite));
		if (is_overhang_reverse)
			sprite.setFlipX(true);
		else
			sprite.setFlipX(false);
		sprite.visit(gl);
	}
	
	/**
	 * Right-flying birds are drawn with the reverse flag set; left-flying ones are drawn with it
	 * false. While falling, the diagonal step nets -8 + 9 = +1 per frame.
	 */
	private void drawBird (GL10 gl, ObstacleObject obj)
	{
		obj.getOb_image_name();
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();
	
		if (obj.getIs_left_or_right() == 1) {
			// 若忍者未坠落
			if (!is_ninja_fall) {
				if(x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - BIRD_IMAGE_WIDTH){
					// Bird frames advance only on a mBirdTimer tick with no dialog open. The
					// counter is shared by all birds and resets to 1 when any bird is removed.
					if (mPauseDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
						birdimage_count++;

					// Above this height the bird only scrolls with the walls, and below it the
					// bird flies diagonally with hit testing. With CRAZER_BASELINE_Y 120, a window
					// width of 480 and a wall width of 40, the diagonal flight starts once y is at
					// most 120 + 480 - 80 = 520.
					if (y - CRAZER_BASELINE_Y > WINDOW_WIDTH - WALL_IMAGE_WIDTH * 2) {
						y -= OB_DOWN_MOVE_SPEED;
						obj.setOb_coord_y(y);
					} else {
						x += BIRD_FLY_SPEED_X;
						y -= BIRD_FLY_SPEED_Y;
						
						hit_process(gl, x, y, "bird", obj, -0xffff);// 碰撞检测

						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
					}
					
					if (birdimage_count == BIRD_IMAGE_COUNT + 1)
						birdimage_count = 1;
					
					is_bird_reverse = true;
					String imagename = "bird" + String.valueOf(birdimage_count);
					drawBirdReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					is_bird_reverse = false;
					
				} else {
					birdimage_count = 1;
					birdObjs.remove(obj);
				}
			} else {
				if (y <= WINDOW_HEIGHT) {
					if(x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - BIRD_IMAGE_WIDTH){

						if (mPauseDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
							birdimage_count++;

						if (y - CRAZER_BASELINE_Y > WINDOW_WIDTH - WALL_IMAGE_WIDTH * 2) {
							y += OB_DOWN_MOVE_SPEED;
							obj.setOb_coord_y(y);
						} else {
							x += BIRD_FLY_SPEED_X;
							y -= BIRD_FLY_SPEED_Y;

							y += OB_DOWN_MOVE_SPEED;

							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
						}
						
						if (birdimage_count == BIRD_IMAGE_COUNT + 1)
							birdimage_count = 1;
						
						String imagename = "bird" + String.valueOf(birdimage_count);
						is_bird_reverse = true;
						drawBirdReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						is_bird_reverse = false;
					}
				} else {
					birdimage_count = 1;
					birdObjs.remove(obj);
				}
			}
		} else {
			if (!is_ninja_fall) {
				if(x >= WALL_IMAGE_WIDTH){
					if(mPauseDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
						birdimage_count++;

					if (y - CRAZER_BASELINE_Y > WINDOW_WIDTH - WALL_IMAGE_WIDTH * 2) {
						y -= OB_DOWN_MOVE_SPEED;
						obj.setOb_coord_y(y);
					} else {
						x -= BIRD_FLY_SPEED_X;
						y -= BIRD_FLY_SPEED_Y;
						hit_process(gl, x, y, "bird",obj,-0xffff);
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
					}

					if (birdimage_count == BIRD_IMAGE_COUNT + 1) {
						birdimage_count = 1;
					}
					
					String imagename = "bird" + String.valueOf(birdimage_count);
					drawBirdReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					is_bird_reverse = false;
				} else {
					birdimage_count = 1;
					birdObjs.remove(obj);
				}
			} else {
				if (y <= WINDOW_HEIGHT) {
					if(x >= WALL_IMAGE_WIDTH){
						if (mPauseDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
							birdimage_count++;

						if (y - CRAZER_BASELINE_Y > WINDOW_WIDTH - WALL_IMAGE_WIDTH * 2) {
							y += OB_DOWN_MOVE_SPEED;
							obj.setOb_coord_y(y);
						} else {
							x -= BIRD_FLY_SPEED_X;
							y -= BIRD_FLY_SPEED_Y;

							y += OB_DOWN_MOVE_SPEED;

							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
						}
						
						if (birdimage_count == BIRD_IMAGE_COUNT + 1)
							birdimage_count = 1;
						String imagename = "bird" + String.valueOf(birdimage_count);
						drawBirdReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						is_bird_reverse = false;
					}
				} else {
					birdimage_count = 1;
					birdObjs.remove(obj);
				}
			}
		}
	}
}
