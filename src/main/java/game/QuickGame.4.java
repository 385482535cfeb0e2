package game;

import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class QuickGame extends CCLayer{
	private boolean is_ninja_fall = false;
	private DIALOG mPauseDialog;
	
	private ArrayList<Vector> meteorObjs = new ArrayList<Vector>();
	private float METEOR_SPEED_X1 = 6,
			METEOR_SPEED_Y1 = 9,
			BOMB_SPEED_Y = 9,
			BOMB_SPEED_X = 3,
			METEOR_SPEED_Y2 = 5,
			OB_DOWN_MOVE_SPEED = 9;
	
	private int meteorimage_count3 = 1,
			meteorimage_count4 = 1,
			bomb_count = 1;
	private int METEOR_IMAGE_COUNT = 4, BOMB_IMAGE_COUNT = 6;
	private float BOMB_IMAGE_WIDTH, METEOR_IMAGE_WIDTH, WALL_IMAGE_WIDTH, WINDOW_HEIGHT, WINDOW_WIDTH;
	
	private void drawBombs(final GL10 gl, ObstacleObject obs, int i) {
		obs.getOb_image_name();
		float ob_x = obs.getOb_coord_x();
		float ob_y = obs.getOb_coord_y();
			
		if(obs.isIs_ob_draw()) {
			if(!is_ninja_fall) {
				if(obs.getIs_left_or_right() == 1) {
					// A bomb from side 1 moves right and down by BOMB_SPEED_X and BOMB_SPEED_Y
					// until its left edge reaches the screen centre minus half a bomb width.
					if(ob_x < WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2) {
						// The frame counter advances only while no dialog is shown. bomb_count is
						// shared by every bomb, so each bomb drawn in a frame advances it once
						// more.
						if(mPauseDialog == DIALOG.DIALOG_NONE)
							bomb_count++;

						ob_x = ob_x + BOMB_SPEED_X;
						ob_y = ob_y - BOMB_SPEED_Y;

						// hit_process gets the advanced position before it is stored, so it tests
						// where the bomb is about to be drawn.
						hit_process(gl, ob_x, ob_y, "bomb", obs, -65535);
						
						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						// Wraps the frame counter back to 1 so bomb images cycle through "bomb1"
						// to "bomb6". For example, 6 is incremented to 7, which equals
						// BOMB_IMAGE_COUNT + 1 and resets to 1. The check must stay after the
						// increment, or "bomb7" would be requested.
						if(bomb_count == BOMB_IMAGE_COUNT + 1)
							bomb_count = 1;
						
						String imagename = "bomb" + String.valueOf(bomb_count);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
					}
				} else {
					// A bomb from the other side mirrors this, moving left until it reaches the
					// centre plus half a bomb width.
					if(ob_x > WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2) {
						if(mPauseDialog == DIALOG.DIALOG_NONE)
							bomb_count++;

						ob_x = ob_x - BOMB_SPEED_X;
						ob_y = ob_y - BOMB_SPEED_Y;
						
						hit_process(gl, ob_x, ob_y, "bomb", obs, -65535);
											
						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						if(bomb_count == BOMB_IMAGE_COUNT + 1)
							bomb_count = 1;
						
						String imagename = "bomb" + String.valueOf(bomb_count);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
					}
				}
			} else {
				if(ob_y <= WINDOW_HEIGHT) {
					if(obs.getIs_left_or_right() == 1) {
						if(ob_x < WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2) {
							if(mPauseDialog == DIALOG.DIALOG_NONE)
								bomb_count++;
	
							ob_x = ob_x + BOMB_SPEED_X;
							ob_y = ob_y - BOMB_SPEED_Y;
							// During the fall, the net vertical step is OB_DOWN_MOVE_SPEED -
							// BOMB_SPEED_Y, which is 9 - 9 = 0. With the default speeds a falling
							// bomb only moves sideways, and no hit test is made.
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(bomb_count == BOMB_IMAGE_COUNT + 1)
								bomb_count = 1;
							
							String imagename = "bomb" + String.valueOf(bomb_count);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
						}
					} else {
						if(ob_x > WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2) {
							if(mPauseDialog == DIALOG.DIALOG_NONE)
								bomb_count++;
	
							ob_x = ob_x - BOMB_SPEED_X;
							ob_y = ob_y - BOMB_SPEED_Y;
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(bomb_count == BOMB_IMAGE_COUNT + 1)
								bomb_count = 1;
							
							String imagename = "bomb" + String.valueOf(bomb_count);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
						}
					}
				} else {
					// Anything above WINDOW_HEIGHT during the fall stops being drawn for good,
					// since this method skips objects whose draw flag is off.
					obs.setIs_ob_draw(false);;
				}
			}
		}
	}
	
	/**
	 * Advances, hit-tests and draws one slow-falling meteor for this frame. During the ninja fall
	 * it only scrolls and draws.
	 */
	private void drawMeteor4(final GL10 gl, ObstacleObject obs, int area, int i) {
		obs.getOb_image_name();
		float ob_x = obs.getOb_coord_x();
		float ob_y = obs.getOb_coord_y();
		
		//draw meteor.
		if(obs.isIs_ob_draw()) {
			if(!is_ninja_fall) {
				if(obs.getIs_left_or_right() == 1) { // Meteor spawn right.
					// A meteor from the right moves left by METEOR_SPEED_X1 each frame. It is
					// hidden as soon as x exceeds WINDOW_WIDTH - WALL_IMAGE_WIDTH -
					// METEOR_IMAGE_WIDTH.
					if(ob_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
						if(mPauseDialog == DIALOG.DIALOG_NONE)
							meteorimage_count4++;

						ob_x = ob_x - METEOR_SPEED_X1;
						ob_y = ob_y - METEOR_SPEED_Y2;
						
						hit_process(gl, ob_x, ob_y, "star", obs, -65535);

						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count4 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count4);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						obs.setIs_ob_draw(false);
					}
				} else { // Meteor spawn left.
					// A meteor from the left moves right and stays drawn while x is at least
					// WALL_IMAGE_WIDTH.
					if(ob_x >= WALL_IMAGE_WIDTH) {
						if(mPauseDialog == DIALOG.DIALOG_NONE)
							meteorimage_count4++;

						ob_x = ob_x + METEOR_SPEED_X1;
						ob_y = ob_y - METEOR_SPEED_Y2;									
						
						hit_process(gl, ob_x, ob_y, "star", obs, -65535);
						
						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count4 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count4);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						obs.setIs_ob_draw(false);
					}
				}
			} else {
				// ninja fall.
				if(ob_y <= WINDOW_HEIGHT) {
					if(obs.getIs_left_or_right() == 1) { // Meteor spawn right.
						if(ob_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
							if(mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count4++;
	
							ob_x = ob_x - METEOR_SPEED_X1;
							ob_y = ob_y - METEOR_SPEED_Y2;
							// The net fall step is OB_DOWN_MOVE_SPEED - METEOR_SPEED_Y2, which is
							// 9 - 5 = +4 per frame, so the meteor rises until it passes
							// WINDOW_HEIGHT and is hidden.
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count4 = 1;
							
							String imagename = "star" + String.valueOf(meteorimage_count4);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							obs.setIs_ob_draw(false);
						}
					} else {// Meteor spawn left.
						if(ob_x >= WALL_IMAGE_WIDTH) {
							if(mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count4++;
	
							ob_x = ob_x + METEOR_SPEED_X1;
							ob_y = ob_y - METEOR_SPEED_Y2;
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count4 = 1;
							
							String imagename = "star" + String.valueOf(meteorimage_count4);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							obs.setIs_ob_draw(false);
						}
					}
				} else {
					obs.setIs_ob_draw(false);;
				}
			}
		}
	}

	/**
	 * Same as drawMeteor4, but it falls at METEOR_SPEED_Y1 (9) instead of METEOR_SPEED_Y2 (5).
	 */
	private void drawMeteor3(final GL10 gl, ObstacleObject obs, int area, int i) {
		obs.getOb_image_name();
		float ob_x = obs.getOb_coord_x();
		float ob_y = obs.getOb_coord_y();

		//draw meteor.
		if(obs.isIs_ob_draw()) {
			if(!is_ninja_fall) {
				if(obs.getIs_left_or_right() == 1) { // Meteor spawn right.
					if(ob_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
						ob_x = ob_x - METEOR_SPEED_X1;
						ob_y = ob_y - METEOR_SPEED_Y1;

						hit_process(gl, ob_x, ob_y, "star", obs, -65535);

						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);

						// Unlike drawMeteor4, the counter advances after the position is stored.
						// The counter is separate from meteorimage_count4, so the two meteor kinds
						// animate independently.
						if(mPauseDialog == DIALOG.DIALOG_NONE)
							meteorimage_count3++;

						if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count3 = 1;

						String imagename = "star" + String.valueOf(meteorimage_count3);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						obs.setIs_ob_draw(false);
					}
				} else { // Meteor spawn left.
					if(ob_x >= WALL_IMAGE_WIDTH) {
						ob_x = ob_x + METEOR_SPEED_X1;
						ob_y = ob_y - METEOR_SPEED_Y1;
						
						hit_process(gl, ob_x, ob_y, "star", obs, -65535);

						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);

						if(mPauseDialog == DIALOG.DIALOG_NONE)
							meteorimage_count3++;

						if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count3 = 1;

						String imagename = "star" + String.valueOf(meteorimage_count3);
						drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));


					} else {
						obs.setIs_ob_draw(false);
					}
				}
			} else {
				// ninja fall.
				if(ob_y <= WINDOW_HEIGHT) {
					if(obs.getIs_left_or_right() == 1) { // Meteor spawn right.
						if(ob_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
							ob_x = ob_x - METEOR_SPEED_X1;
							ob_y = ob_y - METEOR_SPEED_Y1;
							// The net fall step is 9 - 9 = 0, so with the default speeds this
							// meteor keeps its height while falling.
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);

							if(mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count3++;

							if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count3 = 1;

							String imagename = "star" + String.valueOf(meteorimage_count3);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							obs.setIs_ob_draw(false);
						}
					} else {// Meteor spawn left.
						if(ob_x >= WALL_IMAGE_WIDTH) {
							ob_x = ob_x + METEOR_SPEED_X1;
							ob_y = ob_y - METEOR_SPEED_Y1;
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
												
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);

							if(mPauseDialog == DIALOG.DIALOG_NONE)
								meteorimage_count3++;

							if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count3 = 1;

							String imagename = "star" + String.valueOf(meteorimage_count3);
							drawNinjaFly(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							obs.setIs_ob_draw(false);
						}
					}
				} else {
					obs.setIs_ob_draw(false);;
				}
			}
		}
	}	
}
