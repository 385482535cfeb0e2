package game;
import miberia.BBTimer;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class QuickGame extends CCLayer {
	
	private int mScore = 0;
	
	/**
	 * These speeds are set back to exactly these start values when the flight ends in case 4 of
	 * drawChacterBir; change both places together.
	 */
	private float CRAZER_ORIGINAL_SPEED = 1.0f;
	private float NINJA_FLY_SPEED  = 30.0f;
	private float NINJA_SQUIRREL_SPEED  = 6.0f;
	private float WALL_MOVE_SPEED  =  9.0f;
	
	private float NINJA_FALL_SPEED_X  = 5.0f;
	private float NINJA_FALL_SPEED_Y  = 7.0f;
	
	private float BIRD_FLY_SPEED_X  = 6.0f;
	private float BIRD_FLY_SPEED_Y  = 8.0f;
	
	private float METEOR_SPEED_X1  = 6.0f;
	private float METEOR_SPEED_X2  = 3.0f;
	private float METEOR_SPEED_Y1  = 9.0f;
	
	private float BOMB_SPEED_Y  = 9.0f;
	private float BOMB_SPEED_X  = 3.0f;
	private float METEOR_SPEED_Y2  = 5.0f;
	
	private float SQUIRREL_MOVE_SPEED  = 3.0f;
	private float OB_DOWN_MOVE_SPEED  = 9.0f;
	
	private float DIALOG_APPEAR_SPEED = 17.0f;
	
	private float crazer_coord_x;
	private float crazer_coord_y = 0;
	/**
	 * 1-based frame index into the "ninja_bird" or "ninja_meteor" images, wrapped in
	 * drawChacterBir.
	 */
	private int ninja_bird_count = 1;
	private int NINJA_BIRD_COUNT = 7;
	private int METEOR_CHA_COUNT = 5;
	
	//ninja chacter base line 
	private int CRAZER_BASELINE_Y = 120;
	private int CHACTER_BASELINE_Y = 50;
	
	private int ninja_direction = 0;
	private boolean is_ninja_reverse = false;
	private boolean is_hit_shieldpack = false;
	private boolean is_bird_chacter = false;
	private boolean is_meteor_chacter = false;
	private boolean is_squirrel_chacter = false;
	
	//chancter initialize status
	private boolean is_status_ini = false;
	private boolean fly_flag = false;
	private boolean is_status_remove = false;
	
	private DIALOG mPauseDialog;
	
	//store coords x
	private float save_coord_x = 0;
	
	private int chacterStatus = 1;
	
	private float WINDOW_WIDTH;
	private float WALL_IMAGE_WIDTH;
	
	//lateral ninja fly ,chacter image width, meteor chacter image width height, bird chacter image width height
	private float NINJA_IMAGE_WIDTH;
	private float NINJA_METEROR_WIDTH;
	private float NINJA_METEROR_HEIGHT;
	private float NINJA_BIRD_WIDTH;
	private float NINJA_BIRD_HEIGHT;
	
	private BBTimer mChacterTimer;
	
	//bird or meteor character
	private void drawChacterBir(GL10 gl){
		/* initiallize ninja, fly in */
		if(is_status_ini && (is_bird_chacter || is_meteor_chacter)){
			// Two points per frame while the flight lasts and no dialog is open.
			if(mPauseDialog == DIALOG.DIALOG_NONE)
				mScore += 2;
			float width = 0;
			int imageCount = 0;
			String imagename = null;
			// Bird is checked first, so if both type flags are set the bird images and width are
			// used.
			if(is_bird_chacter){
				imageCount = NINJA_BIRD_COUNT;
				imagename = "ninja_bird";
				width = NINJA_BIRD_WIDTH;
			}else if(is_meteor_chacter){
				imageCount = METEOR_CHA_COUNT;
				imagename = "ninja_meteor";
				width = NINJA_METEROR_WIDTH;
			}
			String image;
			// Flight phases: 1 rises to CRAZER_BASELINE_Y + CHACTER_BASELINE_Y, 2 crosses to the
			// far side, 3 comes back down to CRAZER_BASELINE_Y, 4 runs to a wall and ends the
			// flight, setting chacterStatus back to 1.
			switch(chacterStatus){
			case 1:
				if(ninja_direction == 1){
					if(crazer_coord_x > WALL_IMAGE_WIDTH){
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
						// Equal x and y steps give a 45 degree climb; on reaching the wall, x and
						// y are snapped so later phases start from exact positions.
						crazer_coord_y += NINJA_SQUIRREL_SPEED;
					}else{
						//call next animation
						crazer_coord_x = WALL_IMAGE_WIDTH;
						crazer_coord_y = CRAZER_BASELINE_Y + CHACTER_BASELINE_Y;
						chacterStatus = 2;
					}
				}else if(ninja_direction == -1){
					if(crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - width){
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
						crazer_coord_y += NINJA_SQUIRREL_SPEED;
					}else{
						//call next animation
						crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - width;
						crazer_coord_y = CRAZER_BASELINE_Y + CHACTER_BASELINE_Y;
						chacterStatus = 2;
					}
				}else if(ninja_direction == 0){
					if(crazer_coord_y < CRAZER_BASELINE_Y + CHACTER_BASELINE_Y){
						// Without a direction the sprite only rises, 4 per frame, to the same
						// height.
						crazer_coord_y += 4;
					}else{
						//call next animation
						crazer_coord_y = CRAZER_BASELINE_Y + CHACTER_BASELINE_Y;
						chacterStatus = 2;
					}
				}break;
			case 2:
				if(ninja_direction == 1){
					if(crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - width){
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
					}else{
						//call next animation
						crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - width;
						chacterStatus = 3;
					}
				}else if(ninja_direction == -1){
					if(crazer_coord_x > WALL_IMAGE_WIDTH){
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					}else{
						//call next animation
						crazer_coord_x = WALL_IMAGE_WIDTH;
						chacterStatus = 3;
					}
				}else if(ninja_direction == 0){
					// With no direction, the side is picked by comparing save_coord_x for exact
					// float equality with a wall position, so it must hold one of those exact
					// values; any other value leaves the sprite in this phase.
					if(save_coord_x == WALL_IMAGE_WIDTH){
						if(crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH){
							crazer_coord_x += NINJA_SQUIRREL_SPEED;
						}else{
							//call next animation
							crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - width;
							save_coord_x = crazer_coord_x;
							chacterStatus = 3;
						}
					}else if(save_coord_x == WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH){
						if(crazer_coord_x > WALL_IMAGE_WIDTH){
							crazer_coord_x -= NINJA_SQUIRREL_SPEED;
						}else{
							//call next animation
							crazer_coord_x = WALL_IMAGE_WIDTH;
							save_coord_x = crazer_coord_x;
							chacterStatus = 3;
						}
					}
				}break;
			case 3:
				if(ninja_direction == 1){				
					// Descends at 45 degrees until CRAZER_BASELINE_Y, then x snaps to
					// save_coord_x.
					if(crazer_coord_y > CRAZER_BASELINE_Y){
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
						crazer_coord_y -= NINJA_SQUIRREL_SPEED;
					}else{
						//call next animation
						crazer_coord_x = save_coord_x;
						crazer_coord_y = CRAZER_BASELINE_Y;
						chacterStatus = 4;
					}
				}else if(ninja_direction == -1){	
					if(crazer_coord_y > CRAZER_BASELINE_Y){
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
						crazer_coord_y -= NINJA_SQUIRREL_SPEED;
					}else{
						//call next animation
						crazer_coord_x = save_coord_x;
						crazer_coord_y = CRAZER_BASELINE_Y;
						chacterStatus = 4;
					}
				}else if(ninja_direction == 0){ 
					if(save_coord_x == WALL_IMAGE_WIDTH){
						if(crazer_coord_x < WINDOW_WIDTH / 3 - width / 2){
							crazer_coord_x += NINJA_SQUIRREL_SPEED;
							// Descent per step is CHACTER_BASELINE_Y over the glide width, times
							// the step. With a 480 wide window and a 60 wide sprite that is 50 /
							// (160 - 30) * 6, about 2.3. The glide starts at the wall, not at 0,
							// so y is snapped to CRAZER_BASELINE_Y when the target is reached.
							crazer_coord_y -= CHACTER_BASELINE_Y / (WINDOW_WIDTH / 3 - width / 2) * NINJA_SQUIRREL_SPEED;
						}else{
							//call next animation
							crazer_coord_x = WINDOW_WIDTH / 3 - width / 2;
							save_coord_x = crazer_coord_x;
							crazer_coord_y = CRAZER_BASELINE_Y;
							chacterStatus = 4;
						}
					}else if(save_coord_x == WINDOW_WIDTH - WALL_IMAGE_WIDTH - width){
						if(crazer_coord_x > WINDOW_WIDTH * 2 / 3 - width / 2){
							crazer_coord_x -= NINJA_SQUIRREL_SPEED;
							crazer_coord_y -= CHACTER_BASELINE_Y / (WINDOW_WIDTH / 3 - width / 2) * NINJA_SQUIRREL_SPEED;
						}else{
							//call next animation
							crazer_coord_x = WINDOW_WIDTH * 2 / 3 - width / 2;
							save_coord_x = crazer_coord_x;
							crazer_coord_y = CRAZER_BASELINE_Y;
							chacterStatus = 4;
						}
					}
				}break;
			case 4:
				if(ninja_direction == 1){					
					if(crazer_coord_x > WALL_IMAGE_WIDTH){
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					}else{
						//call next animation
						is_status_ini = false;
						is_bird_chacter = false;
						is_meteor_chacter = false;
						is_squirrel_chacter = false;
						
						//re-locate position
						crazer_coord_x = WALL_IMAGE_WIDTH;
						//initalize
						fly_flag = false;
						ninja_direction = 0;
						// Ending at the left wall sets is_ninja_reverse; ending at the right wall
						// clears it.
						is_ninja_reverse = true;
						
						// Restores every speed to its declared start value, so a change to a field
						// initializer must be repeated here and in the three copies below.
						CRAZER_ORIGINAL_SPEED = 1.0f;
						NINJA_FLY_SPEED  = 30.0f;
						NINJA_SQUIRREL_SPEED  = 6.0f;
						WALL_MOVE_SPEED  =  9.0f;
						NINJA_FALL_SPEED_X  = 5.0f;
						NINJA_FALL_SPEED_Y  = 7.0f;
						BIRD_FLY_SPEED_X  = 6.0f;
						BIRD_FLY_SPEED_Y  = 8.0f;
						METEOR_SPEED_X1  = 6.0f;
						METEOR_SPEED_X2  = 3.0f;
						METEOR_SPEED_Y1  = 9.0f;
						BOMB_SPEED_Y  = 9.0f;
						BOMB_SPEED_X  = 3.0f;
						METEOR_SPEED_Y2  = 5.0f;
						SQUIRREL_MOVE_SPEED  = 3.0f;
						OB_DOWN_MOVE_SPEED  = 9.0f;
						DIALOG_APPEAR_SPEED = 17.0f;
						is_status_remove = true;
						
						chacterStatus = 1;
						// Returning here skips drawing for the frame in which the flight ends.
						return;
					}
				}else if(ninja_direction == -1){
						if(crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH){
							crazer_coord_x += NINJA_SQUIRREL_SPEED;
						}else{
							//call next animation
							is_status_ini = false;
							is_bird_chacter = false;
							is_meteor_chacter = false;
							is_squirrel_chacter = false;
							//initalize
							crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH;
							
							fly_flag = false;
							ninja_direction = 0;
							is_ninja_reverse = false;
							
							CRAZER_ORIGINAL_SPEED = 1.0f;
							NINJA_FLY_SPEED  = 30.0f;
							NINJA_SQUIRREL_SPEED  = 6.0f;
							WALL_MOVE_SPEED  =  9.0f;
							NINJA_FALL_SPEED_X  = 5.0f;
							NINJA_FALL_SPEED_Y  = 7.0f;
							BIRD_FLY_SPEED_X  = 6.0f;
							BIRD_FLY_SPEED_Y  = 8.0f;
							METEOR_SPEED_X1  = 6.0f;
							METEOR_SPEED_X2  = 3.0f;
							METEOR_SPEED_Y1  = 9.0f;
							BOMB_SPEED_Y  = 9.0f;
							BOMB_SPEED_X  = 3.0f;
							METEOR_SPEED_Y2  = 5.0f;
							SQUIRREL_MOVE_SPEED  = 3.0f;
							OB_DOWN_MOVE_SPEED  = 9.0f;
							DIALOG_APPEAR_SPEED = 17.0f;
							is_status_remove = true;
							
							chacterStatus = 1;
							return;
						}
					}else if(ninja_direction == 0){
						if(save_coord_x == WINDOW_WIDTH * 2 / 3 - width / 2){
							if(crazer_coord_x > WALL_IMAGE_WIDTH){
								crazer_coord_x -= NINJA_SQUIRREL_SPEED;
							}else{
								//call next animation
								crazer_coord_x = WALL_IMAGE_WIDTH;
								is_status_ini = false;
								is_bird_chacter = false;
								is_meteor_chacter = false;
								is_squirrel_chacter = false;
								//initalize
								fly_flag = false;
								ninja_direction = 0;
								is_ninja_reverse = true;
								
								CRAZER_ORIGINAL_SPEED = 1.0f;
								NINJA_FLY_SPEED  = 30.0f;
								NINJA_SQUIRREL_SPEED  = 6.0f;
								WALL_MOVE_SPEED  =  9.0f;
								NINJA_FALL_SPEED_X  = 5.0f;
								NINJA_FALL_SPEED_Y  = 7.0f;
								BIRD_FLY_SPEED_X  = 6.0f;
								BIRD_FLY_SPEED_Y  = 8.0f;
								METEOR_SPEED_X1  = 6.0f;
								METEOR_SPEED_X2  = 3.0f;
								METEOR_SPEED_Y1  = 9.0f;
								BOMB_SPEED_Y  = 9.0f;
								BOMB_SPEED_X  = 3.0f;
								METEOR_SPEED_Y2  = 5.0f;
								SQUIRREL_MOVE_SPEED  = 3.0f;
								OB_DOWN_MOVE_SPEED  = 9.0f;
								DIALOG_APPEAR_SPEED = 17.0f;
								is_status_remove = true;
								
								// No return in this branch, so the last frame is still drawn; the
								// shield cover is not, since the type flags are already cleared.
								chacterStatus = 1;
							}
						}else if(save_coord_x == WINDOW_WIDTH / 3 - width / 2){
							if(crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH){
								crazer_coord_x += NINJA_SQUIRREL_SPEED;
							}else{
								//call next animation
								crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH;
								is_status_ini = false;
								is_bird_chacter = false;
								is_meteor_chacter = false;
								is_squirrel_chacter = false;
								//initalize
								fly_flag = false;
								ninja_direction = 0;
								is_ninja_reverse = false;
								
								CRAZER_ORIGINAL_SPEED = 1.0f;
								NINJA_FLY_SPEED  = 30.0f;
								NINJA_SQUIRREL_SPEED  = 6.0f;
								WALL_MOVE_SPEED  =  9.0f;
								NINJA_FALL_SPEED_X  = 5.0f;
								NINJA_FALL_SPEED_Y  = 7.0f;
								BIRD_FLY_SPEED_X  = 6.0f;
								BIRD_FLY_SPEED_Y  = 8.0f;
								METEOR_SPEED_X1  = 6.0f;
								METEOR_SPEED_X2  = 3.0f;
								METEOR_SPEED_Y1  = 9.0f;
								BOMB_SPEED_Y  = 9.0f;
								BOMB_SPEED_X  = 3.0f;
								METEOR_SPEED_Y2  = 5.0f;
								SQUIRREL_MOVE_SPEED  = 3.0f;
								OB_DOWN_MOVE_SPEED  = 9.0f;
								DIALOG_APPEAR_SPEED = 17.0f;
								is_status_remove = true;
								
								chacterStatus = 1;
							}
						}
					}break;
			}
			
			// Frames advance only while no dialog is open and the timer fires, so a pause freezes
			// the sprite image.
			if(mPauseDialog == DIALOG.DIALOG_NONE){
				if(mChacterTimer.CallTimerFunc())
					ninja_bird_count ++;
			}
			
			// Frames are numbered from 1, so the counter wraps to 1 after imageCount; with 7 bird
			// frames it runs 1..7. The counter is shared by bird and meteor, so this also pulls a
			// value left over from the bird back into the 5-frame meteor range before it is used.
			if(ninja_bird_count >= imageCount + 1) ninja_bird_count = 1;
			
			image = imagename + String.valueOf(ninja_bird_count);
			drawNinjaFly(gl,image,CGPoint.ccp(crazer_coord_x,crazer_coord_y));
			if(is_meteor_chacter){
				if(is_hit_shieldpack){
					// The shield is placed at the sprite's centre, offset by half its width and
					// height.
					drawShieldCover(gl,"shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_METEROR_WIDTH / 2,crazer_coord_y + NINJA_METEROR_HEIGHT / 2));
				}
			}else if(is_bird_chacter){
				if(is_hit_shieldpack)
				drawShieldCover(gl,"shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_BIRD_WIDTH / 2,crazer_coord_y + NINJA_BIRD_HEIGHT / 2));
			}
		}
	}
}
