package game;

import miberia.BBTimer;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class QuickGame extends CCLayer
{
	private DIALOG mPauseDialog;
	private int mScore = 0;

	/**
	 * Per-call movement amounts in screen units; these defaults are reassigned when a squirrel or
	 * rocket run ends.
	 */
	private float CRAZER_ORIGINAL_SPEED = 1;
	private float NINJA_FLY_SPEED = 30;
	private float NINJA_SQUIRREL_SPEED = 6;
	private float WALL_MOVE_SPEED = 9;
	private float NINJA_FALL_SPEED_X = 5;
	private float NINJA_FALL_SPEED_Y = 7;
	private float BIRD_FLY_SPEED_X = 6;
	private float BIRD_FLY_SPEED_Y = 8;
	private float METEOR_SPEED_X1 = 6;
	private float METEOR_SPEED_X2 = 3f;
	private float METEOR_SPEED_Y1 = 9;
	private float BOMB_SPEED_Y = 9;
	private float BOMB_SPEED_X = 3;
	private float METEOR_SPEED_Y2 = 5;
	private float SQUIRREL_MOVE_SPEED = 3f;
	private float OB_DOWN_MOVE_SPEED = 9;
	private float DIALOG_APPEAR_SPEED = 17;

	private float crazer_coord_y = 0;
	private float crazer_coord_x;
	private int ninja_sq_count = 1;
	private int NINJA_SQUIRREL_COUNT = 15;
	private int ninja_direction = 0;
	private int temp_dir = 0;
	private boolean is_ninja_reverse = false;
	private boolean is_hit_shieldpack = false;

	private boolean is_squirrel_chacter = false;
	private boolean is_rocket_chacter = false;
	private boolean is_status_ini = false;
	private boolean is_nin_squi_reverse = false;
	private boolean fly_flag = false;
	private boolean is_status_remove = false;
	private BBTimer mChacterTimer;
	/**
	 * Rocket phase, 1 to 5; reset to 1 when a run finishes.
	 */
	private int chacterStatus = 1;
	private int chacterCount = 1;
	
	private float WALL_IMAGE_WIDTH;
	private float NINJA_IMAGE_WIDTH;
	private float WINDOW_WIDTH;
	
	private float NINJA_SQU_WIDTH;
	private float NINJA_SQU_HEIGHT;
	private float NINJA_ROCKET_WIDTH;
	private float NINJA_ROCKET_HEIGHT;

	
	public void drawChacterSqu(GL10 gl)
	{
		if (is_status_ini && is_squirrel_chacter)
		{
			if (mPauseDialog == DIALOG.DIALOG_NONE)
				mScore += 2;
			if (temp_dir == 1)// 右から左に移動
			{				
				if (crazer_coord_x > WALL_IMAGE_WIDTH)
				{
					crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					if (mPauseDialog == DIALOG.DIALOG_NONE)
					{
						// Animation advances only while no dialog is shown and the timer fires, so
						// a pause freezes the frame but not the motion.
						if (mChacterTimer.CallTimerFunc())
							ninja_sq_count++;
					}
					// Frame index runs 1 to NINJA_SQUIRREL_COUNT; the value one past the count
					// wraps back to 1.
					if (ninja_sq_count == NINJA_SQUIRREL_COUNT + 1)
						ninja_sq_count = 1;
					String imagename = "squi_ninja" + String.valueOf(ninja_sq_count);
					this.drawNinSquiReverse(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));

					if (is_hit_shieldpack)
						this.drawShieldCover(gl, "shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_SQU_WIDTH / 2,
								crazer_coord_y + NINJA_SQU_HEIGHT / 2));

				} else
				{
					crazer_coord_x = WALL_IMAGE_WIDTH;
					System.out.println("right-left reverse");

					// On reaching a wall, frames 7 to NINJA_SQUIRREL_COUNT are all drawn at one
					// position within this single call, 9 images with the default count of 15.
					for (int i = 7; i <= NINJA_SQUIRREL_COUNT; i++) {
						String imagename = "squi_ninja" + String.valueOf(i);
						this.drawNinSquiReverse(gl, imagename,
								CGPoint.ccp(crazer_coord_x, crazer_coord_y));

						if (is_hit_shieldpack)
							this.drawShieldCover(gl, "shieldpack_ch",
									CGPoint.ccp(crazer_coord_x + NINJA_SQU_WIDTH / 2, crazer_coord_y
											+ NINJA_SQU_HEIGHT / 2));
					}

					chacterCount++;
					// chacterCount starts at 1 and is reset to 0 here, so the first squirrel run
					// ends after 4 wall arrivals and every later run after 5.
					if (chacterCount == 5)
					{
						is_status_ini = false;
						is_squirrel_chacter = false;
						is_status_remove = true;
						chacterCount = 0;
						crazer_coord_x = WALL_IMAGE_WIDTH;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = true;

						// Restores the speeds to their field initial values; the same list is
						// repeated in each exit branch and must be kept equal to the declarations.
						CRAZER_ORIGINAL_SPEED = 1;
						NINJA_FLY_SPEED = 30;
						NINJA_SQUIRREL_SPEED = 6;
						WALL_MOVE_SPEED = 9;
						NINJA_FALL_SPEED_X = 5;
						NINJA_FALL_SPEED_Y = 7;
						BIRD_FLY_SPEED_X = 6;
						BIRD_FLY_SPEED_Y = 8;
						METEOR_SPEED_X1 = 6;
						METEOR_SPEED_X2 = 3f;
						METEOR_SPEED_Y1 = 9;
						BOMB_SPEED_Y = 9;
						BOMB_SPEED_X = 3;
						METEOR_SPEED_Y2 = 5;
						SQUIRREL_MOVE_SPEED = 3f;
						OB_DOWN_MOVE_SPEED = 9;
						DIALOG_APPEAR_SPEED = 17;

						temp_dir = 0;
					} else
						temp_dir = -1;
				}
			} else if (temp_dir == -1)  // 左から右に移動
			{				
				if (crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_SQU_WIDTH)
				{
					crazer_coord_x += NINJA_SQUIRREL_SPEED;
					if (mPauseDialog == DIALOG.DIALOG_NONE)
					{
						if (mChacterTimer.CallTimerFunc())
							ninja_sq_count++;
					}
					if (ninja_sq_count == NINJA_SQUIRREL_COUNT + 1)
						ninja_sq_count = 1;
					String imagename = "squi_ninja" + String.valueOf(ninja_sq_count);
					// The flag is raised only around this draw, so only the left-to-right pass is
					// drawn with it set, and it is cleared before returning.
					is_nin_squi_reverse = true;
					this.drawNinSquiReverse(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));

					if (is_hit_shieldpack)
						this.drawShieldCover(gl, "shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_SQU_WIDTH / 2,
								crazer_coord_y + NINJA_SQU_HEIGHT / 2));
					is_nin_squi_reverse = false;
				} else
				{
					crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_SQU_WIDTH;
					for (int i = 7; i <= NINJA_SQUIRREL_COUNT; i++) {
						String imagename = "squi_ninja" + String.valueOf(i);
						is_nin_squi_reverse = true;
						this.drawNinSquiReverse(gl, imagename,
								CGPoint.ccp(crazer_coord_x, crazer_coord_y));

						if (is_hit_shieldpack)
							this.drawShieldCover(gl, "shieldpack_ch",
									CGPoint.ccp(crazer_coord_x + NINJA_SQU_WIDTH / 2, crazer_coord_y
											+ NINJA_SQU_HEIGHT / 2));
						is_nin_squi_reverse = false;
					}
					chacterCount++;
					if (chacterCount == 5)
					{
						is_status_ini = false;
						is_squirrel_chacter = false;
						chacterCount = 0;
						is_status_remove = true;
						// The resting position uses NINJA_IMAGE_WIDTH, matching the check that
						// later picks direction 1.
						crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = false;

						CRAZER_ORIGINAL_SPEED = 1;
						NINJA_FLY_SPEED = 30;
						NINJA_SQUIRREL_SPEED = 6;
						WALL_MOVE_SPEED = 9;
						NINJA_FALL_SPEED_X = 5;
						NINJA_FALL_SPEED_Y = 7;
						BIRD_FLY_SPEED_X = 6;
						BIRD_FLY_SPEED_Y = 8;
						METEOR_SPEED_X1 = 6;
						METEOR_SPEED_X2 = 3f;
						METEOR_SPEED_Y1 = 9;
						BOMB_SPEED_Y = 9;
						BOMB_SPEED_X = 3;
						METEOR_SPEED_Y2 = 5;
						SQUIRREL_MOVE_SPEED = 3f;
						OB_DOWN_MOVE_SPEED = 9;
						DIALOG_APPEAR_SPEED = 17;

						temp_dir = 0;
					} 
					else
						temp_dir = 1;
				}
			} else if (temp_dir == 0)
			{
				// Exact float equality works only because the exit branches assign these same
				// expressions; if neither matches, temp_dir stays 0 and nothing is drawn, though
				// the score still rises.
				if (crazer_coord_x == WALL_IMAGE_WIDTH)
					temp_dir = -1;
				else if (crazer_coord_x == WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH)
					temp_dir = 1;
			}
		}
	}//end drawChacterSqu(GL10 gl)

	private void drawRoketChacter(GL10 gl)
	{

		// Does nothing until ninja_direction is 1 or -1.
		if (is_status_ini && is_rocket_chacter && ninja_direction != 0)
		{
			// Score grows by 3 on every unpaused call, one more than the squirrel's 2.
			if (mPauseDialog == DIALOG.DIALOG_NONE)
				mScore += 3;
			// Phases sweep between the quarter marks, then exit at a wall. Direction 1 goes to
			// W/4, to 3W/4 minus rocket width, back, again, then to the left wall; -1 mirrors this
			// and ends at the right wall. With WINDOW_WIDTH 480 the marks are 120 and 360 minus
			// the width.
			switch (chacterStatus)
			{
			case 1:
				if (ninja_direction == 1)
				{
					
					if (crazer_coord_x > WINDOW_WIDTH / 4)
					{
						// A step can overshoot the mark, e.g. 123 - 6 = 117 with a mark at 120;
						// the overshot position is drawn and the next call clamps it and changes
						// phase.
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH / 4;
						chacterStatus = 2;
					}
				}
				else if (ninja_direction == -1)
				{
					
					if (crazer_coord_x <= WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH)
					{
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH;
						chacterStatus = 2;
					}
				}
				break;
			case 2:
				if (ninja_direction == 1)
				{
					
					if (crazer_coord_x < WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH)
					{
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH;
						chacterStatus = 3;
					}
				}
				else if (ninja_direction == -1)
				{
					
					if (crazer_coord_x > WINDOW_WIDTH / 4)
					{
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH / 4;
						chacterStatus = 3;
					}
				}
				break;

			case 3:
				if (ninja_direction == 1)
				{
					
					if (crazer_coord_x > WINDOW_WIDTH / 4)
					{
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH / 4;
						chacterStatus = 4;
					}
				}
				else if (ninja_direction == -1)
				{
					
					if (crazer_coord_x < WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH)
					{
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH;
						chacterStatus = 4;
					}
				}
				break;

			case 4:
				if (ninja_direction == 1)
				{
					if (crazer_coord_x < WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH)
					{
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH * 3 / 4 - NINJA_ROCKET_WIDTH;
						chacterStatus = 5;
					}

				} else if (ninja_direction == -1)
				{
					if (crazer_coord_x > WINDOW_WIDTH / 4)
					{
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH / 4;
						chacterStatus = 5;
					}
				}
				break;
			case 5:
				if (ninja_direction == 1)
				{
					if (crazer_coord_x > WALL_IMAGE_WIDTH)
					{
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WALL_IMAGE_WIDTH;
						is_status_ini = false;
						is_rocket_chacter = false;
						is_status_remove = true;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = false;

						CRAZER_ORIGINAL_SPEED = 1;
						NINJA_FLY_SPEED = 30;
						NINJA_SQUIRREL_SPEED = 6;
						WALL_MOVE_SPEED = 9;
						NINJA_FALL_SPEED_X = 5;
						NINJA_FALL_SPEED_Y = 7;
						BIRD_FLY_SPEED_X = 6;
						BIRD_FLY_SPEED_Y = 8;
						METEOR_SPEED_X1 = 6;
						METEOR_SPEED_X2 = 3f;
						METEOR_SPEED_Y1 = 9;
						BOMB_SPEED_Y = 9;
						BOMB_SPEED_X = 3;
						METEOR_SPEED_Y2 = 5;
						SQUIRREL_MOVE_SPEED = 3f;
						OB_DOWN_MOVE_SPEED = 9;
						DIALOG_APPEAR_SPEED = 17;

						chacterStatus = 1;
						// Returns before drawing, so the finishing call shows no rocket.
						return;
					}
				}
				else if (ninja_direction == -1)
				{
					if (crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH)
					{
						crazer_coord_x += NINJA_SQUIRREL_SPEED;
					} else
					{
						crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH;
						is_status_ini = false;
						is_rocket_chacter = false;
						is_status_remove = true;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = false;

						CRAZER_ORIGINAL_SPEED = 1;
						NINJA_FLY_SPEED = 30;
						NINJA_SQUIRREL_SPEED = 6;
						WALL_MOVE_SPEED = 9;
						NINJA_FALL_SPEED_X = 5;
						NINJA_FALL_SPEED_Y = 7;
						BIRD_FLY_SPEED_X = 6;
						BIRD_FLY_SPEED_Y = 8;
						METEOR_SPEED_X1 = 6;
						METEOR_SPEED_X2 = 3f;
						METEOR_SPEED_Y1 = 9;
						BOMB_SPEED_Y = 9;
						BOMB_SPEED_X = 3;
						METEOR_SPEED_Y2 = 5;
						SQUIRREL_MOVE_SPEED = 3f;
						OB_DOWN_MOVE_SPEED = 9;
						DIALOG_APPEAR_SPEED = 17;

						chacterStatus = 1;
						return;
					}
				}
				break;

			}
			this.drawNinjaFly(gl, "ninja_rocket", CGPoint.ccp(crazer_coord_x, crazer_coord_y));
			if (is_hit_shieldpack)
			{
				this.drawShieldCover(gl, "shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_ROCKET_WIDTH / 2,
						crazer_coord_y + NINJA_ROCKET_HEIGHT / 2));
			}
		}
	}//end drawRoketChacter

}
