package game;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class QuickGame extends CCLayer {
	
	private float WINDOW_WIDTH;	
	private float WINDOW_HEIGHT;

	
	private float WALL_IMAGE_WIDTH;
	
	public float WALL_IMAGE_HEIGHT;
	
	private float LEFT_WALL_POSITION;
	
	private float RIGHT_WALL_POSITION;
	
	
	private float BIRD_IMAGE_WIDTH;
	
	private float METEOR_IMAGE_WIDTH;
	
	private float BOMB_IMAGE_WIDTH;
	
	private float CLIMBER_IMAGE_WIDTH;
	
	private float SQUIREEL_IMAGE_WIDTH;

	private float THROWER_IMAGE_WIDTH;
	
	private float OVERHANG_IMAGE_WIDTH;

	private float NINJA_IMAGE_WIDTH;
	
	private float NORMAL_SHIELD_IMAGE_WIDTH;
	
	private float DIALOG_BACK_WIDTH;
	private float DIALOG_BACK_HEIGHT;
	
	private float DIALOG_PAUSE_WIDTH;
	private float DIALOG_PAUSE_HEIGHT;
	private float DIALOG_BTN_AGAIN_WIDTH;
	private float DIALOG_BTN_AGAIN_HEIGHT;	
	
	private float DIALOG_OVER_WIDTH;
	private float DIALOG_OVER_HEIGHT;	
	private float SCORE_IMAGE_WIDTH;
	private float SCORE_IMAGE_HEIGHT;		
	
	private float DIALOG_BTN_RESUME_WIDTH;
	private float DIALOG_BTN_RESUME_HEIGHT;	
	
	private float DIALOG_BTN_MENU_WIDTH;
	private float DIALOG_BTN_MENU_HEIGHT;	
	
	private float crazer_coord_x;

	
	private ArrayList<WallObject> origin_left_walls = new ArrayList<WallObject>();
	private ArrayList<WallObject> origin_right_walls = new ArrayList<WallObject>();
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

	private ArrayList<Vector> meteorObjs = new ArrayList<Vector>();
	
	private String ob_image_names[] = {"squirrel","thrower","overhang","cross_bar","climber","bird","shieldpack"};
	
	private int ob_left_or_right = 0;	// -1 for left---->   1 for right---->
	private int mScore = 0;
	private int mTempScore = 0;
	
	private float flowScoreY = 0.0f;

	private float OB_DOWN_MOVE_SPEED = 9.0f;	
	private float ob_y_coord = 0.0f;
	private int MAX_OBSTACLES_IMAGE_COUNT = 8;
	private int ORIGIN_WALL_COUNT = 4;

	private int METEOR_BASELINE_Y = 450;
	private int BOMB_BASELINE_Y = 170;	

	private int ninja_direction = 0;	// -1 for left direction ---> 1 for right direction ----->
	
	private boolean is_status_ini = false;
	private boolean fly_flag = false;
	private int oldScore = 0;
	private boolean new_high_score_flag = false;

	private CGRect mFramePauseBtn;
	
	private DIALOG mPauseDialog;
	
	/**
	 * Y offsets are negative, measured down from the dialog's top. The pause dialog is split into
	 * thirds and the game-over dialog into quarters. With DIALOG_BACK_HEIGHT 300 and a 60-high
	 * resume button, the button's y is -200 + (100 - 60) / 2 = -180.
	 */
	private void load_dialog_position(){
		//PAUSE DIALOG info
		pausedialogObjs.add(new ControlObject(0.0f, -DIALOG_BACK_HEIGHT, false, "dialog_back", 0.0f, 0.0f));
		pausedialogObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_PAUSE_WIDTH)/2, -DIALOG_BACK_HEIGHT/3 + (DIALOG_BACK_HEIGHT/3 - DIALOG_PAUSE_HEIGHT)/2 - 20.0f, false, "pauseTitle", 0.0f, 0.0f));
		pausedialogObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_RESUME_WIDTH)/2, -DIALOG_BACK_HEIGHT*2/3 + (DIALOG_BACK_HEIGHT/3 - DIALOG_BTN_RESUME_HEIGHT)/2, false, "resume_nor", DIALOG_BTN_RESUME_WIDTH, DIALOG_BTN_RESUME_HEIGHT));
		pausedialogObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_MENU_WIDTH)/2, -DIALOG_BACK_HEIGHT + (DIALOG_BACK_HEIGHT/3 - DIALOG_BTN_MENU_HEIGHT)/2 + 40.0f, false, "main_menu_nor", DIALOG_BTN_MENU_WIDTH, DIALOG_BTN_MENU_HEIGHT));
		
		//GAME OVER DIALOG info
		gameoverObjs.add(new ControlObject(0.0f, -DIALOG_BACK_HEIGHT, false, "dialog_back", 0.0f, 0.0f));
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_OVER_WIDTH)/2, -DIALOG_BACK_HEIGHT/4 + (DIALOG_BACK_HEIGHT/4 - DIALOG_OVER_HEIGHT)/2 - 20.0f, false, "gameover", 0.0f, 0.0f));
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - SCORE_IMAGE_WIDTH)/6, -DIALOG_BACK_HEIGHT*2/4 + (DIALOG_BACK_HEIGHT/4 - SCORE_IMAGE_HEIGHT)/2 - 20.0f, false, "score", 0.0f, 0.0f));
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_AGAIN_WIDTH)/2, -DIALOG_BACK_HEIGHT*3/4 + (DIALOG_BACK_HEIGHT/4 - DIALOG_BTN_AGAIN_HEIGHT)/2, false, "play_again_nor", DIALOG_BTN_AGAIN_WIDTH, DIALOG_BTN_AGAIN_HEIGHT));
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_MENU_WIDTH)/2, -DIALOG_BACK_HEIGHT + (DIALOG_BACK_HEIGHT/4 - DIALOG_BTN_MENU_HEIGHT)/2 + 20.0f, false, "main_menu_nor", DIALOG_BTN_MENU_WIDTH, DIALOG_BTN_MENU_HEIGHT));
		
		// This is the score image's row without its -20 shift, so the flowing score sits 20 above
		// that image.
		flowScoreY = -DIALOG_BACK_HEIGHT*2/4 + (DIALOG_BACK_HEIGHT/4 - SCORE_IMAGE_HEIGHT)/2;
	}
	
	
	/**
	 * Stacks ORIGIN_WALL_COUNT tiles upward from y = 0 on each side. With 4 tiles of height 200,
	 * the tiles start at 0, 200, 400 and 600.
	 */
	private void load_wall_position(){
		float pos_y = 0.0f;
		for(int i = 0; i < ORIGIN_WALL_COUNT; i++){
			origin_left_walls.add(new WallObject(LEFT_WALL_POSITION, pos_y, "wall_back"));
			origin_right_walls.add(new WallObject(RIGHT_WALL_POSITION, pos_y, "wall_back"));
			pos_y = pos_y + WALL_IMAGE_HEIGHT;
		}
	
	}
	
	private void generateObstacle() {
		
		// Nothing spawns while a pause or game-over dialog is shown.
		if(mPauseDialog == DIALOG.DIALOG_NONE){
			Random ran = new Random();
			// The marker is created only once per run because of the flag. On the call that
			// creates it, no obstacle is spawned.
			if(mScore > oldScore && !new_high_score_flag){
				new_high_score_flag = true;
					new_scoreObj = new ObstacleObject(WALL_IMAGE_WIDTH,WINDOW_HEIGHT, "new_high_score",
							OB_DOWN_MOVE_SPEED, true, 1);
					
			}else{
				
			// The result is 0..7. A 7 falls through to default, so about one call in eight adds no
			// obstacle.
			int order = ran.nextInt(MAX_OBSTACLES_IMAGE_COUNT);
			
				switch (order) {
				case 0:		//squirrel
					
						String image_name = ob_image_names[0];
						float sq_x_coord = 0.0f;
						// Math.pow(-1, n) with n in 0..9 gives 1 for even n and -1 for odd n, so
						// each side comes up half the time and the value is never 0. The same draw
						// is used for every obstacle below.
						ob_left_or_right = (int) Math.pow((double)-1.0, (double)ran.nextInt(10));
						// A value of 1 puts the obstacle at x = WALL_IMAGE_WIDTH, against the
						// inner edge of the left wall. A value of -1 puts it flush against the
						// right wall.
						if(ob_left_or_right == 1/*right*/){
							sq_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							sq_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH;
						}
						sqwirrelObjs.add(new ObstacleObject(
								sq_x_coord,ob_y_coord, image_name,OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					
					break;
				case 1:	/* throwers */
					
						String image_name1 = ob_image_names[1];
						Vector meteor = new Vector();
						float th_x_coord = 0.0f;
						float meteor_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow((double)-1.0, (double)ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							th_x_coord = WALL_IMAGE_WIDTH;
							// The meteor starts on the open side of the thrower: just right of it
							// when at the left wall, and one meteor width left of it when at the
							// right wall.
							meteor_x_coord = th_x_coord + THROWER_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							th_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - THROWER_IMAGE_WIDTH;
							meteor_x_coord = th_x_coord - METEOR_IMAGE_WIDTH;
						}
						throwerObjs.add(new ThrowerObject(th_x_coord,ob_y_coord, image_name1,OB_DOWN_MOVE_SPEED,true,true,ob_left_or_right));
					
						
							int order_meteor = 0;
							// nextInt(1) always returns 0, so below 500 there is always one star.
							// A score of exactly 500 or 2000 matches no branch, and order_meteor
							// stays 0.
							if(mScore < 500)
							 order_meteor = ran.nextInt(1);
							else if(mScore > 500 && mScore < 2000)
							 order_meteor = ran.nextInt(2);
							else if(mScore > 2000)
							 order_meteor = ran.nextInt(3);
							
							if(order_meteor == 0){	// one star
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteorObjs.add(meteor);
							}else if(order_meteor == 1){ // two stars
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteorObjs.add(meteor);
							}else if(order_meteor == 2){//  four stars and one bomb				
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y,
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y, 
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y,
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y,
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "bomb",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteorObjs.add(meteor);
							}
											
					
					break;
				case 2:	/* overhang */
					
						String image_name2 = ob_image_names[2];
						float ov_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow((double)-1.0, (double)ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							ov_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							ov_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - OVERHANG_IMAGE_WIDTH;
						}
						overhangObjs.add(new ObstacleObject(
								ov_x_coord,ob_y_coord, image_name2,OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					
					break;
				case 3:	/* cross_bar */
					
						String image_name3 = ob_image_names[3];
						float la_x_coord = WALL_IMAGE_WIDTH;
						ob_left_or_right = 1;
						washlineObjs.add(new ObstacleObject(la_x_coord,ob_y_coord, image_name3,OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					
					break;
				case 4:	/* climber */
					
						String image_name4 = ob_image_names[4];
						float cl_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow((double)-1.0, (double)ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							cl_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							cl_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - CLIMBER_IMAGE_WIDTH;
						}
						climberObjs.add(new ObstacleObject(
								cl_x_coord,ob_y_coord, image_name4,OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
				
					break;	
				case 5:	/* birds */
					
						String image_name5 = ob_image_names[5];
						float bi_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow((double)-1.0, (double)ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							bi_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							bi_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - BIRD_IMAGE_WIDTH;
						}
						birdObjs.add(new ObstacleObject(
								bi_x_coord,ob_y_coord, image_name5,OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
				
					break;
				case 6:	/* shieldpacks  */
					
					// A shieldpack appears only after the score has risen by more than 500 since
					// the last one. With mTempScore at 1000, the score must pass 1500 first.
					if(mScore - mTempScore > 500){
						mTempScore = mScore;
						System.out.println("mScore = " + mTempScore);

						String image_name6 = ob_image_names[6];
						float sh_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow((double)-1.0, (double)ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							sh_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							sh_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NORMAL_SHIELD_IMAGE_WIDTH;
						}
						shieldpackObjs.add(new ObstacleObject(
								sh_x_coord,ob_y_coord, image_name6,OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					}
						
					break;

				default:
					break;
				}

			}
		}
	}

	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		CGPoint touchLocation = CGPoint.make(0, 0);
		// The y value is flipped into GL coordinates, with the origin at the bottom left, so it
		// can be tested against the CGRect frames.
		CCDirector.sharedDirector().convertToGL(event.getX(), event.getY(), touchLocation);		
		if(!CGRect.containsPoint(mFramePauseBtn, touchLocation) && mPauseDialog == DIALOG.DIALOG_NONE && !is_status_ini){
			
			fly_flag = true;
			
			// The direction changes only when the ninja rests exactly on a wall position. Floats
			// are compared with ==, so a ninja mid-flight keeps the old ninja_direction.
			if(crazer_coord_x == WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH){
					
					ninja_direction = 1;	// fly at Right
				
			}else if(crazer_coord_x == WALL_IMAGE_WIDTH){
					
					ninja_direction = -1;	// fly at Left
		
			}
			
		}else if(mPauseDialog == DIALOG.DIALOG_PAUSE){
			
			// Indexes 2 and 3 depend on the order of adds in load_dialog_position. Reordering
			// those adds moves these hit boxes onto other images.
			CGRect mFrameContinueBtn = CGRect.make(
					 pausedialogObjs.get(2).getControl_coord_x(), pausedialogObjs.get(2).getControl_coord_y(),pausedialogObjs.get(2).getWidth(),pausedialogObjs.get(2).getHeight());
			CGRect mFrameMenuBtn = CGRect.make(
					 pausedialogObjs.get(3).getControl_coord_x(), pausedialogObjs.get(3).getControl_coord_y(),pausedialogObjs.get(3).getWidth(),pausedialogObjs.get(3).getHeight());
			
			if (CGRect.containsPoint(mFrameContinueBtn, touchLocation)) {
				pausedialogObjs.get(2).setIs_clicked(true);
				pausedialogObjs.get(2).setImageName("resume");						
				
			} else if(CGRect.containsPoint(mFrameMenuBtn, touchLocation)){
				pausedialogObjs.get(3).setIs_clicked(true);
				pausedialogObjs.get(3).setImageName("main_menu");
				
			}
		}else if(mPauseDialog == DIALOG.DIALOG_OVER){
			
			// Indexes 3 and 4 are the play-again and menu buttons in gameoverObjs. The title and
			// score images at 1 and 2 take no touches.
			CGRect mFrameAgainBtn = CGRect.make(gameoverObjs.get(3).getControl_coord_x(), gameoverObjs.get(3).getControl_coord_y(),gameoverObjs.get(3).getWidth(),gameoverObjs.get(3).getHeight());
			CGRect mFrameMenuBtn = CGRect.make(gameoverObjs.get(4).getControl_coord_x(), gameoverObjs.get(4).getControl_coord_y(),gameoverObjs.get(4).getWidth(),gameoverObjs.get(4).getHeight());
			
			if (CGRect.containsPoint(mFrameAgainBtn, touchLocation)) {
				gameoverObjs.get(3).setIs_clicked(true);
				gameoverObjs.get(3).setImageName("play_again");						
				
			}else if (CGRect.containsPoint(mFrameMenuBtn, touchLocation)) {
				gameoverObjs.get(4).setIs_clicked(true);
				gameoverObjs.get(4).setImageName("main_menu");						
				
			}
		}
		
		// Always returns true, so the touch counts as handled in every state, including when it
		// hits no button.
		return true;
	}
}
