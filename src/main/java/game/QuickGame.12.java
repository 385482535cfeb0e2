package game;

import miberia.AppSettings;
import miberia.ResourceManager;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.com.amnaali.MainMenuScene;

/**
 * Game layer. The code shown here animates the pause and game-over dialogs and draws the score as
 * digit images.
 */
public class QuickGame extends CCLayer {
	/**
	 * Indexed by a single decimal digit, 0 to 9.
	 */
	static String[] rNumImage = { "brnum0", "brnum1", "brnum2", "brnum3",
			"brnum4", "brnum5", "brnum6", "brnum7", "brnum8", "brnum9" };

	
	/* Layout sizes */
		
	private float WINDOW_WIDTH = 0;
	private float WINDOW_HEIGHT = 0;
	private float SCORE_BACK_HEIGHT;
	private float SCORE_BACK_WIDTH;
	private float PAUSE_BTN_BACK_WIDTH;
	private float PAUSE_BTN_BACK_HEIGHT;
	private float PAUSE_BTN_WIDTH;
	private float PAUSE_BTN_HEIGHT;
	private float NUMBER_IMAGE_WIDTH;
	private float NUMBER_IMAGE_HEIGHT;
	private float DIALOG_BACK_HEIGHT;
	
	/* Object definition */
	private ArrayList<WallObject> origin_left_walls = new ArrayList<WallObject>();
	private ArrayList<WallObject> origin_right_walls = new ArrayList<WallObject>();
	private ArrayList<ObstacleObject> sqwirrelObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ThrowerObject> throwerObjs = new ArrayList<ThrowerObject>();
	private ArrayList<ObstacleObject> birdObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> washlineObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> overhangObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> climberObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> shieldpackObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ControlObject> pausedialogObjs = new ArrayList<ControlObject>();
	private ArrayList<ControlObject> gameoverObjs = new ArrayList<ControlObject>();
	private Vector<String> hittenOBSObjs = new Vector<String>();
	private ArrayList<Vector> meteorObjs = new ArrayList<Vector>();
	
	private int mScore = 0;
	private float flowScoreY = 0;
	
	/* Control definition */
	private DIALOG mPauseDialog;                                        // Dialog status

	private int is_sound;                                               // Sound State    
	private int is_music;                                               // Music State    
	private float CRAZER_ORIGINAL_SPEED = (float) 1;                    // Crazer and Top Status interval speed
	private float NINJA_FLY_SPEED = 30;                                 // Ninja Fly Speed            
	private float NINJA_SQUIRREL_SPEED = 6;                             // Ninja Squirrel Speed
	private float WALL_MOVE_SPEED = 9;                                  // wall Move Speed
	private float NINJA_FALL_SPEED_X = 5;                               // Ninja Fall Speed X
	private float NINJA_FALL_SPEED_Y = 7;                               // Ninja Fall Speed Y
	private float BIRD_FLY_SPEED_X = 6;                                 // Bird Fly Speed X
	private float BIRD_FLY_SPEED_Y = 8;												  // Bird Fly Speed Y
	private float METEOR_SPEED_X1 = 6;                                  // metor Fly Speed X1
	private float METEOR_SPEED_X2 = 3;                                  // metor Fly Speed X2
	private float METEOR_SPEED_Y1 = 9;                                  // metor Fly Speed Y1
	private float BOMB_SPEED_Y = 9;                                     // bomb Fly Speed Y
	private float BOMB_SPEED_X = 3;                                     // bomb Fly Speed X
	private float METEOR_SPEED_Y2 = 5;                                  // metor Fly Speed Y2
	private float SQUIRREL_MOVE_SPEED = 3;                              // Squirrel Move Speed
	private float OB_DOWN_MOVE_SPEED = 9;                               // OB Down Move Speed  
	private float DIALOG_APPEAR_SPEED = 17;                             // Dialog Appear Speed


	/* Other definition */
	private boolean is_status_ini = false;                              // Status Reinit Flag - selects the faster speed set
	private boolean fly_flag = false;                                   // controll for fly audio on and walk off
	private boolean walk_sound = false;                                 // controll for walk audio on and fly off
	private boolean is_viewUpDown = false;                              // Last animation Direction
	private ResourceManager resManager = null;                                 // Resource Manager reference
	private int nextAction = 0;                                         // Action code of next layer
                    
	/**
	 * Slides the pause dialog up into place, or back down when is_viewUpDown is set. When it is
	 * fully hidden, this runs nextAction: 1 resumes play, 2 returns to the main menu.
	 */
	private void drawPauseDialog(GL10 gl) {
		if (mPauseDialog == DIALOG.DIALOG_PAUSE) {

			for (int i = 0; i < pausedialogObjs.size(); i++) {
				float posy = pausedialogObjs.get(i).getControl_coord_y();
				
				if (!is_viewUpDown) {
					// Element 0 leads the slide. Its position, possibly already moved earlier in
					// this same loop, decides whether each later element moves this frame. Once it
					// reaches 0 it is pinned there.
					if (pausedialogObjs.get(0).getControl_coord_y() < 0) {
						posy += DIALOG_APPEAR_SPEED;
						pausedialogObjs.get(i).setControl_coord_y(posy);
					} else
						pausedialogObjs.get(0).setControl_coord_y(0);
				} else {
					// The slide-out continues until element 0 is 50 units below minus
					// DIALOG_BACK_HEIGHT, so the whole dialog has left the screen before the
					// pending action runs.
					if (pausedialogObjs.get(0).getControl_coord_y() >= -DIALOG_BACK_HEIGHT - 50) {
						posy -= DIALOG_APPEAR_SPEED;
						pausedialogObjs.get(i).setControl_coord_y(posy);
					} else {
						// Switching to DIALOG_NONE before running the action means this method
						// draws nothing on later frames, so the action fires only once.
						mPauseDialog = DIALOG.DIALOG_NONE;
						
						switch (nextAction) {
						case 1:
							// Start Sound
							walk_sound = false;
							// Background music resumes only when both the music and the sound
							// settings are 1.
							if (is_music == 1 && is_sound == 1)
								AppSettings.startPlay(is_music, ResourceManager.play_sound, true);
							
							// fly_flag chooses which looping effect resumes, so walk and fly never
							// play together.
							if (is_sound == 1 && !fly_flag) 
								AppSettings.startPlay(is_sound, ResourceManager.walk_sound, false);
							if (is_sound == 1 && fly_flag)
								AppSettings.startPlay(is_sound, ResourceManager.fly_sound, false);
							
							// This resets every speed to the same values as the field
							// initializers.
							if (!is_status_ini) {
								// General
								CRAZER_ORIGINAL_SPEED = (float) 1;  
								NINJA_FLY_SPEED = 30;               
								NINJA_SQUIRREL_SPEED = 6;           
								WALL_MOVE_SPEED = 9;                
								NINJA_FALL_SPEED_X = 5;             
								NINJA_FALL_SPEED_Y = 7;             
								BIRD_FLY_SPEED_X = 6;               
								BIRD_FLY_SPEED_Y = 8;               
								METEOR_SPEED_X1 = 6;                
								METEOR_SPEED_X2 = 3;                
								METEOR_SPEED_Y1 = 9;                
								BOMB_SPEED_Y = 9;                   
								BOMB_SPEED_X = 3;                   
								METEOR_SPEED_Y2 = 5;                
								SQUIRREL_MOVE_SPEED = 3;            
								OB_DOWN_MOVE_SPEED = 9;             
								DIALOG_APPEAR_SPEED = 17;           
							} else {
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
							}
							is_viewUpDown = false;
							break;
						case 2:
							
							// Leaving for the menu empties every object list, including both
							// dialogs, so nothing carries over into a new game.
							origin_left_walls.clear();
							origin_right_walls.clear();
							sqwirrelObjs.clear();
							throwerObjs.clear();
							birdObjs.clear();
							washlineObjs.clear();
							overhangObjs.clear();
							climberObjs.clear();
							shieldpackObjs.clear();
							pausedialogObjs.clear();
							gameoverObjs.clear();
							hittenOBSObjs.clear();
							meteorObjs.clear();
							// Restart the screen sound from the beginning
							if (AppSettings.getSoundVolume() == 1) {
								ResourceManager.screen_sound.seekTo(0);
								AppSettings.startPlay(AppSettings.getMusicVolume(), ResourceManager.screen_sound, true);
							}
							CCDirector.sharedDirector().replaceScene(MainMenuScene.scene()); 
							break;
						}
						// The action code is consumed here. A later close with no new code does
						// nothing.
						nextAction = 0; 
						// Returning here skips drawing the remaining elements. The layer may
						// already have been replaced in case 2.
						return;
					}
				}
				
				if (pausedialogObjs.get(i).isIs_clicked()) {
					drawNinjaFly(gl, pausedialogObjs.get(i).getImageName() ,
							CGPoint.ccp(pausedialogObjs.get(i).getControl_coord_x() , 
									pausedialogObjs.get(i).getControl_coord_y()));
				} else {
					drawNinjaFly(gl, pausedialogObjs.get(i).getImageName() ,
							CGPoint.ccp(pausedialogObjs.get(i).getControl_coord_x() , 
									pausedialogObjs.get(i).getControl_coord_y()));
				}
			}      
		}
	}
	
	private void drawGameOverDialog(GL10 gl) { // shrink and extend animation similer drawPause
		if (mPauseDialog == DIALOG.DIALOG_OVER) {
			for (int i = 0; i < gameoverObjs.size(); i++) {
				float posy = gameoverObjs.get(i).getControl_coord_y();
				if (!is_viewUpDown) {
					if (gameoverObjs.get(0).getControl_coord_y() < 0) {
						posy += DIALOG_APPEAR_SPEED;
						gameoverObjs.get(i).setControl_coord_y(posy);
					} else
						gameoverObjs.get(0).setControl_coord_y(0);
				} else {
					if (gameoverObjs.get(0).getControl_coord_y() >= -DIALOG_BACK_HEIGHT - 50) {
						posy -= DIALOG_APPEAR_SPEED;
						gameoverObjs.get(i).setControl_coord_y(posy);
					} else {
						mPauseDialog = DIALOG.DIALOG_NONE;
						switch (nextAction) {
						case 1:
							walk_sound = false;
							
							origin_left_walls.clear();
							origin_right_walls.clear();
							
							// Retry builds a fresh QuickGame scene. Only the wall lists are
							// cleared before that.
							CCDirector.sharedDirector().replaceScene(QuickGame.scene()); 
							break;
						case 2:
							origin_left_walls.clear();
							origin_right_walls.clear();
							
							// Restart the screen sound from the beginning
							if (AppSettings.getSoundVolume() == 1) {
								ResourceManager.screen_sound.seekTo(0);
								AppSettings.startPlay(AppSettings.getMusicVolume(), ResourceManager.screen_sound, true);
							}
							CCDirector.sharedDirector().replaceScene(MainMenuScene.scene()); 
							break;
						}
						// Unlike the pause dialog, there is no return here. The loop keeps drawing
						// the remaining elements on this frame.
						nextAction = 0; 
					}
				}
				
				if (gameoverObjs.get(i).isIs_clicked()) {
					drawNinjaFly(gl, gameoverObjs.get(i).getImageName() ,
							CGPoint.ccp(gameoverObjs.get(i).getControl_coord_x() , gameoverObjs.get(i).getControl_coord_y()));
				} else {
					drawNinjaFly(gl, gameoverObjs.get(i).getImageName() ,
							CGPoint.ccp(gameoverObjs.get(i).getControl_coord_x() , gameoverObjs.get(i).getControl_coord_y()));
				}
			}
			
			// The score moves by the same step as the dialog so it rides along with it. On the way
			// out it stops once element 0 passes minus DIALOG_BACK_HEIGHT.
			if (!is_viewUpDown) {
				// This reads element 0 even when the loop above did not run, so gameoverObjs must
				// hold at least one element while DIALOG_OVER is set.
				if (gameoverObjs.get(0).getControl_coord_y() < 0) {
					flowScoreY += DIALOG_APPEAR_SPEED;
				}
			} else {
				if (gameoverObjs.get(0).getControl_coord_y() >= -DIALOG_BACK_HEIGHT) {
					flowScoreY -= DIALOG_APPEAR_SPEED;
				}
			}
			// Display the flow score when animation is executed.
			drawFlowScore(gl, flowScoreY);
		}
	}
	
	/**
	 * Draws mScore as digit sprites centred in the right half of the window at height flowScoreY.
	 * Only scores of 1 to 5 digits are drawn; longer scores draw nothing.
	 */
	private void drawFlowScore(GL10 gl, float flowScoreY) {
		int nScore;
		// mScore must not be negative. A minus sign would count toward the length, and a negative
		// remainder would index outside rNumImage.
		int scoreStrLen = String.valueOf(mScore).length();
		// This centres the digit row within the right half. For example, with a window width of
		// 480 and a digit width of 20, three digits start at 240 + (240 - 60) / 2 = 330.
		float baseX = WINDOW_WIDTH / 2 + ((WINDOW_WIDTH / 2) - NUMBER_IMAGE_WIDTH * scoreStrLen) / 2;
		CCSprite scoreimg;
		
		switch (scoreStrLen) {
		case 1:
			nScore = 0;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			// Sprites are placed by their centre, so each digit adds half a digit width to its
			// slot start.
			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);
			break;
		case 2:
			nScore = mScore / 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = mScore % 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);
			break;
		case 3:
			nScore = mScore / 100;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = (mScore % 100) / 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = (mScore % 100) % 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH * 2
							+ NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);
			break;
		case 4:
			nScore = mScore / 1000;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = (mScore % 1000) / 100;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = ((mScore % 1000) % 100) / 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH * 2
							+ NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = ((mScore % 1000) % 100) % 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH * 3
							+ NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);
			break;
		case 5:
			nScore = mScore / 10000;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = (mScore % 10000) / 1000;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = ((mScore % 10000) % 1000) / 100;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH * 2
							+ NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = (((mScore % 10000) % 1000) % 100) / 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH * 3
							+ NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);

			nScore = (((mScore % 10000) % 1000) % 100) % 10;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH * 4
							+ NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);
			break;
		}
		
	}
	
	/**
	 * Draws the score board, the pause button and the score digits. Digits are right-aligned into
	 * five fixed slots, so the last digit always sits in slot 4.
	 */
	private void drawScore(GL10 gl) {
		if (mPauseDialog == DIALOG.DIALOG_OVER) // Score board is hidden while the game-over dialog is shown
			return;
		
		drawNinjaFly(gl, "score_back", CGPoint.make(0, WINDOW_HEIGHT-SCORE_BACK_HEIGHT));   //drawing score board
		drawNinjaFly(gl, "pausebtnback", CGPoint.make(WINDOW_WIDTH - PAUSE_BTN_BACK_WIDTH, 0));   //drawing pause board at the right edge
		drawNinjaFly(gl, "pausebtn", CGPoint.make(WINDOW_WIDTH-PAUSE_BTN_BACK_WIDTH  + ((PAUSE_BTN_BACK_WIDTH - PAUSE_BTN_WIDTH) / 2), (PAUSE_BTN_BACK_HEIGHT - PAUSE_BTN_HEIGHT) / 2));  //drawing pause button centred on its board
		
		int nScore;
		int scoreStrLen = String.valueOf(mScore).length();
		// For example, with a board width of 200 and a digit width of 20, baseX = (200 - 100) / 2
		// = 50, and the last digit is drawn at 130.
		float baseX = (SCORE_BACK_WIDTH - NUMBER_IMAGE_WIDTH * 5) / 2; // room for five digits
		// For example, with a window height of 800, a board height of 60 and a digit height of 40,
		// baseY = 740 + 10 = 750.
		float baseY = WINDOW_HEIGHT - SCORE_BACK_HEIGHT + ((SCORE_BACK_HEIGHT - NUMBER_IMAGE_HEIGHT) / 2); // centred on the score board
		
		// Scores longer than five digits leave the board empty.
		switch (scoreStrLen) //display score
		{
		case 1:
			nScore = 0;

			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 2:
			nScore = mScore / 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));

			nScore = mScore % 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 3:
			nScore = mScore / 100;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 2, baseY));

			nScore = (mScore % 100) / 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));

			nScore = (mScore % 100) % 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 4:
			nScore = mScore / 1000;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 1, baseY));

			nScore = (mScore % 1000) / 100;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 2, baseY));

			nScore = ((mScore % 1000) % 100) / 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));
			
			nScore = ((mScore % 1000) % 100) % 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 5:
			nScore = mScore / 10000;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX, baseY));

			nScore = (mScore % 10000) / 1000;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 1, baseY));

			nScore = ((mScore % 10000) % 1000) / 100;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 2, baseY));

			nScore = (((mScore % 10000) % 1000) % 100) / 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));

			nScore = (((mScore % 10000) % 1000) % 100) % 10;
			drawNinjaFly(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		}
	}
}
