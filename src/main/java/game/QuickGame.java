/*
 * Runs one round of a wall-jumping game as a cocos2d layer whose draw(GL10) does all the work each
 * frame: it scrolls the background and wall tiles, spawns an obstacle whenever the obstacle timer
 * fires, moves and hit-tests every obstacle, and animates the ninja or an active bonus character.
 * It then draws the score and any dialog, and shortens the spawn interval as the score grows.
 * Nearly all state lives in fields shared by the draw helpers: the ninja's left-bottom position in
 * crazer_coord_x/y, direction and flip flags, per-frame speed fields that pause zeroes and that
 * resume or a bonus ending restore, and one list per obstacle kind. Touch handlers only set flags
 * such as fly_flag, ninja_direction, is_viewUpDown and nextAction, and the following draw() calls
 * act on them. A fatal hit sets is_ninja_fall, which makes walls and obstacles move back up until
 * the bottom tile returns to y = 0; the ninja then drops off screen, a higher score is stored and
 * the game-over dialog slides in.
 */
package game;

import android.view.MotionEvent;
import miberia.AppSettings;
import miberia.BBTimer;
import miberia.BBTimer.BBTimer_TIMER;
import miberia.ResourceManager;
import miberia.scoremanager.ScoreManager;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.FastFloatBuffer;
import org.com.amnaali.MainMenuScene;
import org.com.amnaali.NinJaJump;

/**
 * Every speed in this class is applied once per draw() call, so distances and rates below are in
 * pixels per frame, and durations are counted in frames or in BBTimer ticks.
 */
public class QuickGame extends CCLayer {
	/** SCORE **/
	private int mScore = 0;
	/**
	 * Score at the moment the last shield pack was spawned; generateObstacle only spawns another
	 * once mScore exceeds this by more than 500.
	 */
	private int mTempScore = 0;
	/**
	 * Score at which UpdateGameFrame last shortened the spawn interval; the next step comes once
	 * mScore is more than 500 past it.
	 */
	private int mSpeedUpdateScore = 0;

	public QuickGame() {
		// All set-up runs in the constructor, so scene() and the play-again path both get a fully
		// measured, timed layer before the first draw().
		init();
	}

	/**
	 * Reads sound settings, measures the images, sets up the timers and
	 * starts the game music
	 */
	private void init() {
		// drawShieldCover, drawStatus and the mirrored-draw helpers also read this field without
		// fetching it, so it has to be set here before the first draw.
		resManager = ResourceManager.sharedResourceManager();
		// Music only counts when sound is on: sound 1 with music 1 gives is_music 1, sound 1 with
		// music 0 gives 0, and with sound off is_sound becomes 0 while is_music keeps its default
		// 0.
		if (AppSettings.getSoundVolume() == 1) {
			if (AppSettings.getMusicVolume() == 1) {
				is_music = 1;
			} else
				is_music = 0;
			is_sound = 1;
		} else
			is_sound = 0;

		// The window size is the playfield; wall positions, spawn height and every off-screen test
		// below derive from these two values.
		WINDOW_WIDTH = CCDirector.sharedDirector().winSize().width;
		WINDOW_HEIGHT = CCDirector.sharedDirector().winSize().height;

		// Sizes are read from throwaway sprites of each image; for sprite sheets the width or
		// height is divided by the frame grid, so each value is one frame rather than the whole
		// sheet.
		WALL_IMAGE_WIDTH = CCSprite.sprite("wall_back.png").getContentSize().width;
		WALL_IMAGE_HEIGHT = CCSprite.sprite("wall_back.png").getContentSize().height;

		NORMAL_SHIELD_IMAGE_WIDTH = CCSprite.sprite("shieldpack.png").getContentSize().width;
		NORMAL_SHIELD_IMAGE_HEIGHT = CCSprite.sprite("shieldpack.png").getContentSize().height;

		THROWER_IMAGE_WIDTH = CCSprite.sprite("thrower.png").getContentSize().width;
		THROWER_IMAGE_HEIGHT = CCSprite.sprite("thrower.png").getContentSize().height;

		OVERHANG_IMAGE_WIDTH = CCSprite.sprite("overhang.png").getContentSize().width;
		OVERHANG_IMAGE_HEIGHT = CCSprite.sprite("overhang.png").getContentSize().height;

		// METEOR_IMAGE_COUNT and the other counts used here are field initializers, which Java
		// runs before the constructor body, so they already hold 4, 7, 8 and so on at this point.
		METEOR_IMAGE_WIDTH = CCSprite.sprite("star.png").getContentSize().width / METEOR_IMAGE_COUNT;
		METEOR_IMAGE_HEIGHT = CCSprite.sprite("star.png").getContentSize().height;

		// The climber sheet is treated as an 8-by-2 grid of frames.
		CLIMBER_IMAGE_WIDTH = CCSprite.sprite("climber.png").getContentSize().width / 8;
		CLIMBER_IMAGE_HEIGHT = CCSprite.sprite("climber.png").getContentSize().height / 2;

		BIRD_IMAGE_WIDTH = CCSprite.sprite("bird.png").getContentSize().width / BIRD_IMAGE_COUNT;
		BIRD_IMAGE_HEIGHT = CCSprite.sprite("bird.png").getContentSize().height;

		// jumping.png is read as 5 columns by 2 rows; this frame size sets the smaller mid-air hit
		// box and the flight bound toward the right wall.
		NINJA_FLY_IMAGE_WIDTH = CCSprite.sprite("jumping.png").getContentSize().width / 5;
		NINJA_FLY_IMAGE_HEIGHT = CCSprite.sprite("jumping.png").getContentSize().height / 2;

		SQUIREEL_IMAGE_WIDTH = CCSprite.sprite("squirrel.png").getContentSize().width / SQUIREEL_IMAGE_COUNT;
		SQUIREEL_IMAGE_HEIGHT = CCSprite.sprite("squirrel.png").getContentSize().height;

		NEW_SCORE_IMAGE_HEIGHT = CCSprite.sprite("new_high_score.png").getContentSize().height;

		// ninja_run.png is read as 6 columns by 3 rows, giving the standing hit box and the
		// resting x position on the right wall.
		NINJA_IMAGE_WIDTH = CCSprite.sprite("ninja_run.png").getContentSize().width / 6;
		NINJA_IMAGE_HEIGHT = CCSprite.sprite("ninja_run.png").getContentSize().height/3;

		// The same sheet divided into 9 columns; it is only used to centre the falling ninja,
		// which slides to WINDOW_WIDTH / 2 − NINJA_FALL_IMAGE_WIDTH / 2.
		NINJA_FALL_IMAGE_WIDTH = CCSprite.sprite("ninja_run.png").getContentSize().width / 9;

		WASHLINE_IMAGE_HEIGHT = CCSprite.sprite("cross_bar.png").getContentSize().height;

		NINJA_BIRD_WIDTH = CCSprite.sprite("ninja_bird.png").getContentSize().width / NINJA_BIRD_COUNT;
		NINJA_BIRD_HEIGHT = CCSprite.sprite("ninja_bird.png").getContentSize().height;

		NINJA_SQU_WIDTH = CCSprite.sprite("squirrel_ninja.png").getContentSize().width / 5;
		NINJA_SQU_HEIGHT = CCSprite.sprite("squirrel_ninja.png").getContentSize().height / 3;
		NINJA_METEROR_WIDTH = CCSprite.sprite("ninja_meteor.png").getContentSize().width / METEOR_CHA_COUNT;
		NINJA_METEROR_HEIGHT = CCSprite.sprite("ninja_meteor.png").getContentSize().height;

		// number.png holds the ten digits side by side, so one digit is a tenth of its width;
		// drawScore and drawFlowScore step across by this width.
		NUMBER_IMAGE_WIDTH = CCSprite.sprite("number.png").getContentSize().width / 10;
		NUMBER_IMAGE_HEIGHT = CCSprite.sprite("number.png").getContentSize().height;

		/** SCORE **/
		SCORE_BACK_WIDTH = CCSprite.sprite("score_back.png").getContentSize().width;
		SCORE_BACK_HEIGHT = CCSprite.sprite("score_back.png").getContentSize().height;

		BOMB_IMAGE_WIDTH = CCSprite.sprite("bomb.png").getContentSize().width / BOMB_IMAGE_COUNT;
		BOMB_IMAGE_HEIGHT = CCSprite.sprite("bomb.png").getContentSize().height;

		PAUSE_BTN_BACK_WIDTH = CCSprite.sprite("pausebtnback.png").getContentSize().width;
		PAUSE_BTN_BACK_HEIGHT = CCSprite.sprite("pausebtnback.png").getContentSize().height;

		PAUSE_BTN_WIDTH = CCSprite.sprite("pausebtn.png").getContentSize().width;
		PAUSE_BTN_HEIGHT = CCSprite.sprite("pausebtn.png").getContentSize().height;

		DIALOG_BACK_WIDTH = CCSprite.sprite("dialog_back.png").getContentSize().width;
		DIALOG_BACK_HEIGHT = CCSprite.sprite("dialog_back.png").getContentSize().height;

		LARGE_SHIELD_WIDTH = CCSprite.sprite("shieldpack_ch.png").getContentSize().width;
		LARGE_SHIELD_HEIGHT = CCSprite.sprite("shieldpack_ch.png").getContentSize().height;

		NINJA_ROCKET_WIDTH = CCSprite.sprite("ninja_rocket.png").getContentSize().width;
		NINJA_ROCKET_HEIGHT = CCSprite.sprite("ninja_rocket.png").getContentSize().height;

		// Dialog title and button sizes are fixed pixel values rather than measured;
		// load_dialog_position centres items with them, and the touch handlers use the button
		// sizes as hit rectangles.
		DIALOG_PAUSE_WIDTH = 159;
		DIALOG_PAUSE_HEIGHT = 57;

		DIALOG_OVER_WIDTH = 278;
		DIALOG_OVER_HEIGHT = 57;

		DIALOG_BTN_RESUME_WIDTH = 140;
		DIALOG_BTN_RESUME_HEIGHT = 36;

		DIALOG_BTN_MENU_WIDTH = 191;
		DIALOG_BTN_MENU_HEIGHT = 36;

		DIALOG_BTN_AGAIN_WIDTH = 165;
		DIALOG_BTN_AGAIN_HEIGHT = 36;

		SCORE_IMAGE_WIDTH = CCSprite.sprite("score.png").getContentSize().width;
		SCORE_IMAGE_HEIGHT = CCSprite.sprite("score.png").getContentSize().height;

		// Left wall tiles sit at x = 0 and right ones touch the right edge; with a 480-wide window
		// and a 40-wide wall the right column starts at 440.
		LEFT_WALL_POSITION = 0;
		RIGHT_WALL_POSITION = WINDOW_WIDTH - WALL_IMAGE_WIDTH;

		// The ninja starts on the right wall. This exact expression, and WALL_IMAGE_WIDTH for the
		// left wall, are what landing code assigns and what the touch and fall code compare with
		// ==, so they must be written the same way everywhere.
		crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH;
		// Obstacles are created with their bottom edge at the top of the window and scroll down
		// from there.
		ob_y_coord = WINDOW_HEIGHT;

		this.isTouchEnabled_ = true;
		this.isAccelerometerEnabled_ = true;

		/** ZOOM **/
		mfZoomScale = 1;
		// Shield cover scale starts at 0, so the cover is invisible until a shield is picked up
		// and the zoom ticks grow it.
		ShZoomScale = 0;
		// The pause button takes the bottom-right corner; the rect is in GL coordinates with the
		// origin at bottom-left, matching the converted touch points.
		mFramePauseBtn = CGRect.make(WINDOW_WIDTH - PAUSE_BTN_BACK_WIDTH, 0, PAUSE_BTN_BACK_WIDTH,
				PAUSE_BTN_BACK_HEIGHT);

		// One timer per animation or spawn rate, so each can tick at its own interval
		// independently of how often draw() runs.
		mObSTimer = new BBTimer();
		mZoomTimer = new BBTimer();
		mMoveTimer = new BBTimer();
		mBirdTimer = new BBTimer();
		mSquirrelTimer = new BBTimer();
		mStatusTimer = new BBTimer();
		mClimberTimer = new BBTimer();
		mMeteorTimer = new BBTimer();
		mZoomStatusTimer = new BBTimer();
		mFallTimer = new BBTimer();
		mChacterTimer = new BBTimer();

		// The obstacle timer starts at ObsTime; UpdateGameFrame later replaces it with a new timer
		// using a shorter interval.
		mObSTimer.SetTimer(BBTimer_TIMER.TIMER0, ObsTime, true);
		mZoomTimer.SetTimer(BBTimer_TIMER.TIMER0, 20, true);
		mMoveTimer.SetTimer(BBTimer_TIMER.TIMER0, 30, true);
		mBirdTimer.SetTimer(BBTimer_TIMER.TIMER0, 30, true);
		mSquirrelTimer.SetTimer(BBTimer_TIMER.TIMER0, 30, true);
		mStatusTimer.SetTimer(BBTimer_TIMER.TIMER0, 30, true);
		mClimberTimer.SetTimer(BBTimer_TIMER.TIMER0, 20, true);
		mMeteorTimer.SetTimer(BBTimer_TIMER.TIMER0, 20, true);
		mZoomStatusTimer.SetTimer(BBTimer_TIMER.TIMER0, 10, true);
		mFallTimer.SetTimer(BBTimer_TIMER.TIMER0, 30, true);
		mChacterTimer.SetTimer(BBTimer_TIMER.TIMER0, 50, true);

		mActiveDialog = DIALOG.DIALOG_NONE;

		/** SAVE SCORE **/
		oldScore = ScoreManager.sharedScoreManager().getScore();

		// Walls must exist before the first draw, because draw_background and addWallObject index
		// these lists without checking their size.
		load_wall_position();
		// Dialog items start below the bottom edge, at negative y, and slide up when a dialog is
		// shown.
		load_dialog_position();

		if (is_sound == 1) {
			// Rewinding first makes every new round start the music from its beginning.
			ResourceManager.play_sound.seekTo(0);
			AppSettings.startPlay(is_music, ResourceManager.play_sound, true);
		}
	}

	/**
	 * Makes our scene
	 */
	public static CCScene scene() {
		// Every call builds a fresh layer, which is how play-again gets a clean state; nothing in
		// this class resets a round in place.
		CCScene scene = CCScene.node();
		QuickGame layer = new QuickGame();
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Scratch vertex buffer shared through ccDrawFilledRect by every instance; getVertices
	 * replaces it only when a bigger one is needed.
	 */
	private static FastFloatBuffer tmpFloatBuf;

	/**
	 * The array index equals the digit, so rNumImage[7] is the sprite name for a 7 in either score
	 * display.
	 */
	static String[] rNumImage = { "brnum0", "brnum1", "brnum2", "brnum3", "brnum4", "brnum5", "brnum6", "brnum7",
			"brnum8", "brnum9" };
	private BBTimer mBirdTimer;
	private BBTimer mSquirrelTimer;
	private BBTimer mClimberTimer;
	private BBTimer mMeteorTimer;
	private BBTimer mStatusTimer;
	private BBTimer mFallTimer;
	private BBTimer mChacterTimer;
	private BBTimer mZoomStatusTimer;
	private BBTimer mZoomTimer;
	private BBTimer mObSTimer;
	private BBTimer mMoveTimer;

	/**
	 * Each list is a column of wall tiles stacked bottom to top; both lists are created, scrolled
	 * and recycled at the same index so the two walls stay level.
	 */
	private ArrayList<WallObject> origin_left_walls = new ArrayList<WallObject>();
	private ArrayList<WallObject> origin_right_walls = new ArrayList<WallObject>();
	private ArrayList<ObstacleObject> birdObjs =  new ArrayList<ObstacleObject>();
	/**
	 * Scale of the shield cover sprite: 0 means hidden, otherwise it pulses between 0.8 and 1.2;
	 * losing the shield resets it to 0.
	 */
	private float ShZoomScale;
	private DIALOG mActiveDialog;
	/**
	 * Scale of the status icons, pulsing between 0.7 and 1.0 and shrinking to 0 when a bonus ends.
	 */
	private float mfZoomScale;
	private float DIALOG_BTN_AGAIN_HEIGHT;
	private float DIALOG_BTN_AGAIN_WIDTH;
	private float DIALOG_BTN_MENU_HEIGHT;
	private float DIALOG_BTN_MENU_WIDTH;
	private float DIALOG_BTN_RESUME_HEIGHT;
	private float DIALOG_BTN_RESUME_WIDTH;
	private float DIALOG_OVER_HEIGHT;
	private float DIALOG_OVER_WIDTH;
	private float DIALOG_PAUSE_HEIGHT;
	private float DIALOG_PAUSE_WIDTH;
	private float DIALOG_BACK_HEIGHT;
	private float DIALOG_BACK_WIDTH;

	/**
	 * y of the game_back image; draw_background lowers it each frame and stops drawing it once it
	 * reaches −2 × WINDOW_HEIGHT.
	 */
	private float back_start_y = 0;

	private float BOMB_IMAGE_HEIGHT;
	private float BOMB_IMAGE_WIDTH;
	/**
	 * 1 or 0 flags passed as the first argument of AppSettings.startPlay, one for music and one
	 * for effects.
	 */
	private int is_music;
	private int is_sound;

	private CGRect mFramePauseBtn;
	private float PAUSE_BTN_BACK_HEIGHT;
	private float PAUSE_BTN_BACK_WIDTH;
	private float PAUSE_BTN_HEIGHT;
	private float PAUSE_BTN_WIDTH;

	private float LARGE_SHIELD_WIDTH;
	private float LARGE_SHIELD_HEIGHT;
	/**
	 * Order is fixed by load_dialog_position and relied on by index: 0 background, 1 title, 2
	 * resume button, 3 menu button.
	 */
	private ArrayList<ControlObject> pausedialogObjs = new ArrayList<ControlObject>();
	/**
	 * Indexes: 0 background, 1 title, 2 score label, 3 play-again button, 4 menu button; the touch
	 * handlers read 3 and 4 directly.
	 */
	private ArrayList<ControlObject> gameoverObjs = new ArrayList<ControlObject>();

	/**
	 * Names of the collectible obstacles caught in a row, at most three; draw() shows one spinning
	 * icon per entry and updateStatus starts a bonus when three match.
	 */
	private Vector<String> hittenOBSObjs = new Vector<String>();

	private ArrayList<ObstacleObject> shieldpackObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> climberObjs = new ArrayList<ObstacleObject>();
	/**
	 * Entry i holds the stars, and in the five-item case the bomb, released by throwerObjs entry
	 * i; the two lists are always added to and removed from at the same index so they stay paired.
	 */
	private ArrayList<Vector> meteorObjs = new ArrayList<Vector>();

	/**
	 * Indexed by the case numbers 0 to 6 of generateObstacle's switch.
	 */
	private String[] ob_image_names = { "squirrel", "thrower", "overhang",
			"cross_bar", "climber", "bird", "shieldpack" };
	private ArrayList<ObstacleObject> sqwirrelObjs =  new ArrayList<ObstacleObject>();
	private ArrayList<ThrowerObject> throwerObjs =  new ArrayList<ThrowerObject>();
	private ArrayList<ObstacleObject> washlineObjs =  new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> overhangObjs =  new ArrayList<ObstacleObject>();
	/**
	 * A single object rather than a list, since the banner is created at most once per round.
	 */
	private ObstacleObject new_scoreObj = null;
	/**
	 * Left-bottom x of the ninja or bonus character; at rest it is either WALL_IMAGE_WIDTH on the
	 * left wall or the right-wall expression set in init.
	 */
	private float crazer_coord_x;
	/**
	 * Side chosen for the last spawn: +1 puts the obstacle against the left wall with movement to
	 * the right, −1 puts it against the right wall with movement to the left.
	 */
	private int ob_left_or_right = 0;

	/**
	 * Per-frame speeds. Pause sets them all to 0 and a bonus raises several; resume and the end of
	 * each bonus write these same starting values back, so a change here must be repeated in those
	 * places.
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
	private float METEOR_SPEED_X2 = 3;
	private float METEOR_SPEED_Y1 = 9;
	private float BOMB_SPEED_Y = 9;
	private float BOMB_SPEED_X = 3;
	private float METEOR_SPEED_Y2 = 5;
	private float SQUIRREL_MOVE_SPEED = 3;

	/**
	 * Scroll speed of obstacles; while the ninja falls the same value moves them upward instead.
	 */
	private float OB_DOWN_MOVE_SPEED = 9;
	/**
	 * Pixels per frame that dialog items slide; pause leaves this one alone so the dialog still
	 * moves while everything else is frozen.
	 */
	private float DIALOG_APPEAR_SPEED = 17;

	/**
	 * Interval for the obstacle timer, set in init() and shortened in UpdateGameFrame().
	 */
	private long ObsTime = 1000;
	/**
	 * Vertical position of the digits on the game-over dialog, moved in the same steps as the
	 * dialog items.
	 */
	private float flowScoreY = 0;

	private float ob_y_coord = 0;
	/**
	 * Starts at 0 and rises by CRAZER_ORIGINAL_SPEED per frame to CRAZER_BASELINE_Y, so the entry
	 * climb takes 120 frames at the default speed of 1.
	 */
	private float crazer_coord_y = 0;

	private float NINJA_IMAGE_WIDTH;
	private float NINJA_IMAGE_HEIGHT;
	private float NINJA_FLY_IMAGE_WIDTH;
	private float NINJA_FLY_IMAGE_HEIGHT;
	private float NINJA_FALL_IMAGE_WIDTH;

	private float SQUIREEL_IMAGE_HEIGHT;
	private float SQUIREEL_IMAGE_WIDTH;
	private float BIRD_IMAGE_WIDTH;
	private float BIRD_IMAGE_HEIGHT;
	private float METEOR_IMAGE_WIDTH;
	private float METEOR_IMAGE_HEIGHT;
	private float CLIMBER_IMAGE_WIDTH;
	private float CLIMBER_IMAGE_HEIGHT;
	private float NEW_SCORE_IMAGE_HEIGHT;

	/**
	 * Animation frame counters, 1-based; each is compared with its count + 1 and wrapped to 1, so
	 * image names run from "…1" to "…count".
	 */
	private int ninja_ver_count = 1;
	private int squireelimage_count = 1;
	private int birdimage_count = 1;
	private int meteorimage_count1 = 1;
	private int meteorimage_count3 = 1;
	private int meteorimage_count4 = 1;
	private int meteorimage_count2 = 1;
	private int climberimage_count = 1;
	private int ninja_fly_count = 1;
	private int ninja_fallimage_count = 1;
	private int status_image_count = 1;
	private int ninja_sq_count = 1;
	private int ninja_bird_count = 1;
	private int bomb_count = 1;

	/**
	 * Becomes true once the entry climb has reached the baseline and stays true for the rest of
	 * the round.
	 */
	private boolean is_crazer_ori_draw = false;

	private int NINJA_VERTICAL_COUNT = 16;
	private int NINJA_FLY_COUNT = 10;
	private int NINJA_SQUIRREL_COUNT = 15;
	private int NINJA_BIRD_COUNT = 7;
	private int SQUIREEL_IMAGE_COUNT = 8;
	private int BIRD_IMAGE_COUNT = 7;
	private int METEOR_IMAGE_COUNT = 4;
	private int METEOR_CHA_COUNT = 5;
	private int CLIMBER_IMAGE_COUNT = 16;
	private int NINJA_FALL_IMAGE_COUNT = 18;
	private int BOMB_IMAGE_COUNT = 6;
	/**
	 * nextInt(8) yields 0 to 7 while the switch handles 0 to 6, so one spawn tick in eight
	 * produces nothing.
	 */
	private int MAX_OBSTACLES_IMAGE_COUNT = 8;

	/**
	 * Tiles per wall column; addWallObject raises it by one on death so draw_background's loop
	 * covers the extra tile.
	 */
	private int ORIGIN_WALL_COUNT = 4;
	/**
	 * The running ninja's y; bonus characters rise CHACTER_BASELINE_Y above it, to 170.
	 */
	private int CRAZER_BASELINE_Y = 120;
	private int CHACTER_BASELINE_Y = 50;
	/**
	 * Throwers release their stars when they descend to this y, and stars start at it.
	 */
	private int METEOR_BASELINE_Y = 450;
	/**
	 * Starting y of the four stars in the five-item group, which wait hidden until the bomb
	 * reaches the centre.
	 */
	private int BOMB_BASELINE_Y = 170;

	/**
	 * 0 while on a wall, 1 while jumping from the right wall to the left with x decreasing, −1
	 * while jumping from left to right.
	 */
	private int ninja_direction = 0;
	/**
	 * Direction of the squirrel bonus run, copied from ninja_direction when the bonus starts: 1
	 * runs leftwards, −1 rightwards.
	 */
	private int chacter_direction = 0;

	/**
	 * Flip flags for shared draw helpers; callers set one just before a draw call and usually
	 * clear it right after, because the same helper draws many objects per frame.
	 */
	private boolean is_ninja_reverse = false;
	private boolean is_squireel_reverse = false;
	private boolean is_thrower_reverse = false;
	private boolean is_overhang_reverse = false;
	private boolean is_climber_reverse = false;
	private boolean is_bird_reverse = false;
	/**
	 * Set by any fatal hit; from then on walls and obstacles scroll upward and the ninja plays the
	 * fall animation.
	 */
	private boolean is_ninja_fall = false;
	/**
	 * Set by draw_background once the bottom wall tile is back at y = 0; only then does the
	 * falling ninja drop vertically.
	 */
	private boolean is_ninja_fall_ver = false;
	private boolean is_ninja_fall_reverse = false;
	/**
	 * Makes addWallObject add its extra tile only once per round.
	 */
	private boolean is_add_wall = false;
	/**
	 * Set by the zoom timers and consumed by the next draw, so each tick applies exactly one scale
	 * step.
	 */
	private boolean mbStartZoom = false;
	private boolean ShStartZoom = false;
	private boolean is_status_inc = false;
	private boolean is_shield_dec = false;
	private boolean is_hit_shieldpack = false;
	/**
	 * At most one of these bonus-character flags is set at a time, always together with
	 * is_status_ini.
	 */
	private boolean is_bird_chacter = false;
	private boolean is_meteor_chacter = false;
	private boolean is_squirrel_chacter = false;
	private boolean is_rocket_chacter = false;
	/**
	 * True while a bonus character is active; it blocks jump touches, hides the normal ninja and
	 * switches hit tests to the character's rectangle.
	 */
	private boolean is_status_ini = false;
	private boolean is_wall_reverse = false;
	private boolean is_nin_squi_reverse = false;
	private boolean fly_flag = false;
	/**
	 * Set by pause so drawMovedNinja stops restarting the walk and fly sounds every frame; resume
	 * clears it.
	 */
	private boolean is_sound_paused = false;
	/**
	 * Set when a bonus ends; drawStatus then shrinks the status icons to nothing and clears the
	 * streak.
	 */
	private boolean is_status_remove = false;
	/**
	 * false slides the active dialog in; true slides it out, after which nextAction runs.
	 */
	private boolean is_viewUpDown = false;

	private ResourceManager resManager = null;

	/**
	 * The ninja's x recorded at death or at the start of a bird or meteor bonus; the fall side and
	 * the bonus route are chosen by comparing it with exact wall positions.
	 */
	private float save_coord_x = 0;

	/**
	 * Phase of the bird, meteor or rocket bonus route, 1 to 4 or 1 to 5; every finishing branch
	 * resets it to 1 for the next bonus.
	 */
	private int chacterStatus = 1;
	/**
	 * Wall arrivals so far in the squirrel bonus.
	 */
	private int chacterCount = 0;
	/**
	 * Action run after a dialog slides out: 1 resume or play again, 2 main menu; reset to 0 once
	 * done.
	 */
	private int nextAction = 0;
	/**
	 * Rotation in degrees of the spinning backdrop behind each status icon.
	 */
	private int angdeg = 0;

	/**
	 * Hit rectangles rebuilt from the current position on every hit test.
	 */
	private CGRect ninja_chacter_rect = null;
	private CGRect ninja_rect = null;
	private CGRect shieldpack_rect = null;
	private CGRect ninja_fly_rect = null;
	private CGRect ninja_chacter_rect_sh = null;

	/** SAVE SCORE **/
	private int oldScore = 0;
	/**
	 * Makes the new-high-score banner appear at most once per round.
	 */
	private boolean new_high_score_flag = false;

	private float NINJA_SQU_HEIGHT;
	private float NINJA_SQU_WIDTH;
	private float NINJA_BIRD_HEIGHT;
	private float NINJA_BIRD_WIDTH;

	private float NINJA_METEROR_HEIGHT;
	private float NINJA_METEROR_WIDTH;
	private float NUMBER_IMAGE_HEIGHT;
	private float NUMBER_IMAGE_WIDTH;
	private float SCORE_BACK_HEIGHT;
	private float SCORE_BACK_WIDTH;
	private float SCORE_IMAGE_HEIGHT;
	private float SCORE_IMAGE_WIDTH;
	private float WASHLINE_IMAGE_HEIGHT;
	public float WALL_IMAGE_HEIGHT;
	private float WALL_IMAGE_WIDTH;
	private float NORMAL_SHIELD_IMAGE_HEIGHT;
	private float NORMAL_SHIELD_IMAGE_WIDTH;
	private float THROWER_IMAGE_HEIGHT;
	private float THROWER_IMAGE_WIDTH;
	private float OVERHANG_IMAGE_HEIGHT;
	private float OVERHANG_IMAGE_WIDTH;
	private float RIGHT_WALL_POSITION;
	private float LEFT_WALL_POSITION;
	private float WINDOW_HEIGHT;
	private float WINDOW_WIDTH;
	private float NINJA_ROCKET_HEIGHT;
	private float NINJA_ROCKET_WIDTH;

	/**
	 * Positions are relative to the dialog's left edge and start pushed down by the full
	 * background height, so the whole panel begins just below the screen. The panel is split into
	 * rows: with a 300-high back the title lands at −100 + (100 − 57) / 2 − 20 = −98.5, in the top
	 * third.
	 */
	private void load_dialog_position(){
		//PAUSE DIALOG info
		pausedialogObjs.add(new ControlObject(0.0f, -DIALOG_BACK_HEIGHT, false, "dialog_back", 0.0f, 0.0f));
		pausedialogObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_PAUSE_WIDTH)/2, -DIALOG_BACK_HEIGHT/3 + (DIALOG_BACK_HEIGHT/3 - DIALOG_PAUSE_HEIGHT)/2 - 20.0f, false, "pauseTitle", 0.0f, 0.0f));
		// Resume button centred in the middle third; its width and height double as its hit
		// rectangle in the touch handlers.
		pausedialogObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_RESUME_WIDTH)/2, -DIALOG_BACK_HEIGHT*2/3 + (DIALOG_BACK_HEIGHT/3 - DIALOG_BTN_RESUME_HEIGHT)/2, false, "resume_nor", DIALOG_BTN_RESUME_WIDTH, DIALOG_BTN_RESUME_HEIGHT));
		// The main-menu button sits in the bottom third, raised by 40 pixels.
		pausedialogObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_MENU_WIDTH)/2, -DIALOG_BACK_HEIGHT + (DIALOG_BACK_HEIGHT/3 - DIALOG_BTN_MENU_HEIGHT)/2 + 40.0f, false, "main_menu_nor", DIALOG_BTN_MENU_WIDTH, DIALOG_BTN_MENU_HEIGHT));
		
		//GAME OVER DIALOG info
		gameoverObjs.add(new ControlObject(0.0f, -DIALOG_BACK_HEIGHT, false, "dialog_back", 0.0f, 0.0f));
		// The game-over panel uses quarters instead of thirds: one row each for the title, score,
		// play again and menu.
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_OVER_WIDTH)/2, -DIALOG_BACK_HEIGHT/4 + (DIALOG_BACK_HEIGHT/4 - DIALOG_OVER_HEIGHT)/2 - 20.0f, false, "gameover", 0.0f, 0.0f));
		// Dividing by 6 rather than 2 pushes the score label left of centre, leaving the right
		// half for the digits drawn by drawFlowScore.
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - SCORE_IMAGE_WIDTH)/6, -DIALOG_BACK_HEIGHT*2/4 + (DIALOG_BACK_HEIGHT/4 - SCORE_IMAGE_HEIGHT)/2 - 20.0f, false, "score", 0.0f, 0.0f));
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_AGAIN_WIDTH)/2, -DIALOG_BACK_HEIGHT*3/4 + (DIALOG_BACK_HEIGHT/4 - DIALOG_BTN_AGAIN_HEIGHT)/2, false, "play_again_nor", DIALOG_BTN_AGAIN_WIDTH, DIALOG_BTN_AGAIN_HEIGHT));
		gameoverObjs.add(new ControlObject((DIALOG_BACK_WIDTH - DIALOG_BTN_MENU_WIDTH)/2, -DIALOG_BACK_HEIGHT + (DIALOG_BACK_HEIGHT/4 - DIALOG_BTN_MENU_HEIGHT)/2 + 20.0f, false, "main_menu_nor", DIALOG_BTN_MENU_WIDTH, DIALOG_BTN_MENU_HEIGHT));
		
		// The digit row starts level with the score label's row, without the label's −20 offset,
		// and then slides with the dialog.
		flowScoreY = -DIALOG_BACK_HEIGHT*2/4 + (DIALOG_BACK_HEIGHT/4 - SCORE_IMAGE_HEIGHT)/2;
	}

	/**
	 * Stacks the starting tiles from y = 0 upward without gaps: with 200-high tiles the four rows
	 * sit at 0, 200, 400 and 600.
	 */
	private void load_wall_position(){
		float pos_y = 0.0f;
		for(int i = 0; i < ORIGIN_WALL_COUNT; i++){
			origin_left_walls.add(new WallObject(LEFT_WALL_POSITION, pos_y, "wall_back"));
			origin_right_walls.add(new WallObject(RIGHT_WALL_POSITION, pos_y, "wall_back"));
			pos_y = pos_y + WALL_IMAGE_HEIGHT;
		}
	
	}

	/**
	 * Called once per obstacle-timer tick. It creates at most one object and does nothing while a
	 * dialog is open; the first tick after the score passes the old best creates the banner
	 * instead of an obstacle.
	 */
	private void generateObstacle() {
		
		if(mActiveDialog == DIALOG.DIALOG_NONE){
			Random ran = new Random();
			if(mScore > oldScore && !new_high_score_flag){
				new_high_score_flag = true;
					new_scoreObj = new ObstacleObject(WALL_IMAGE_WIDTH,WINDOW_HEIGHT, "new_high_score",
							OB_DOWN_MOVE_SPEED, true, 1);
					
			}else{
				
			// Picks the kind of obstacle; a 7 matches no case.
			int order = ran.nextInt(MAX_OBSTACLES_IMAGE_COUNT);
			
				switch (order) {
				case 0:		//squirrel
					
						float sq_x_coord = 0.0f;
						// (−1)^n with n from 0 to 9 is +1 for even n and −1 for odd n, so each
						// side is picked half the time; every kind below uses the same idiom.
						ob_left_or_right = (int) Math.pow(-1.0, ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							// +1 places the obstacle flush against the left wall, −1 flush against
							// the right wall.
							sq_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							sq_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH;
						}
						sqwirrelObjs.add(new ObstacleObject(
								sq_x_coord,ob_y_coord, ob_image_names[0],OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					
					break;
				case 1:	/* throwers */
					
						// Each thrower gets exactly one vector in meteorObjs, added in every
						// branch below, so throwerObjs and meteorObjs grow together and share
						// indexes.
						Vector meteor = new Vector();
						float th_x_coord = 0.0f;
						float meteor_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow(-1.0, ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							th_x_coord = WALL_IMAGE_WIDTH;
							// The star starts beside the thrower, on the side facing the open
							// shaft.
							meteor_x_coord = th_x_coord + THROWER_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							th_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - THROWER_IMAGE_WIDTH;
							meteor_x_coord = th_x_coord - METEOR_IMAGE_WIDTH;
						}
						throwerObjs.add(new ThrowerObject(th_x_coord,ob_y_coord, ob_image_names[1],OB_DOWN_MOVE_SPEED,true,true,ob_left_or_right));
					
						
							// Group size grows with the score: below 500 nextInt(1) is always 0,
							// giving one star; from 501 to 1999 one or two stars; above 2000 one,
							// two or the five-item group. At exactly 500 or 2000 no branch matches
							// and it stays one star.
							int order_meteor = 0;
							if(mScore < 500)
							 order_meteor = ran.nextInt(1);
							else if(mScore > 500 && mScore < 2000)
							 order_meteor = ran.nextInt(2);
							else if(mScore > 2000)
							 order_meteor = ran.nextInt(3);
							
							if(order_meteor == 0){	// one star
								// Stars are created hidden; drawThrower makes them visible when
								// the thrower reaches METEOR_BASELINE_Y.
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteorObjs.add(meteor);
							}else if(order_meteor == 1){ // two stars
								// Both stars start at the same point; drawMeteor1 and drawMeteor2
								// move them with different vertical speeds, 9 and 5, so they
								// separate.
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteorObjs.add(meteor);
							}else if(order_meteor == 2){//  four stars and one bomb				
								// Four stars wait at BOMB_BASELINE_Y beside the screen centre, two
								// just left of the bomb's end point and two just right; with a
								// 480-wide window, 40-wide bomb and 20-wide star they sit at x =
								// 200 and x = 240.
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y,
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y, 
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y,
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteor.add(new ObstacleObject(WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2 - METEOR_IMAGE_WIDTH,BOMB_BASELINE_Y,
										"star",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								// The bomb is item 4 and starts at the thrower like a single star;
								// drawBombs flies it to the centre and then reveals items 0 to 3.
								meteor.add(new ObstacleObject(meteor_x_coord,METEOR_BASELINE_Y, "bomb",OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
								meteorObjs.add(meteor);
							}
											
					
					break;
				case 2:	/* overhang */
					
						float ov_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow(-1.0, ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							ov_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							ov_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - OVERHANG_IMAGE_WIDTH;
						}
						overhangObjs.add(new ObstacleObject(
								ov_x_coord,ob_y_coord, ob_image_names[2],OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					
					break;
				case 3:	/* cross_bar */
					
						float la_x_coord = WALL_IMAGE_WIDTH;
						// Cross bars always start at the left wall, so the side is fixed instead
						// of random.
						ob_left_or_right = 1;
						washlineObjs.add(new ObstacleObject(la_x_coord,ob_y_coord, ob_image_names[3],OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					
					break;
				case 4:	/* climber */
					
						float cl_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow(-1.0, ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							cl_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							cl_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - CLIMBER_IMAGE_WIDTH;
						}
						climberObjs.add(new ObstacleObject(
								cl_x_coord,ob_y_coord, ob_image_names[4],OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
				
					break;	
				case 5:	/* birds */
					
						float bi_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow(-1.0, ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							bi_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							bi_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - BIRD_IMAGE_WIDTH;
						}
						birdObjs.add(new ObstacleObject(
								bi_x_coord,ob_y_coord, ob_image_names[5],OB_DOWN_MOVE_SPEED,false,ob_left_or_right));
				
					break;
				case 6:	/* shieldpacks  */
					
					// Shield packs are rationed: this case spawns only when the score is more than
					// 500 past the last pack, otherwise the tick produces nothing.
					if(mScore - mTempScore > 500){
						mTempScore = mScore;
						System.out.println("mScore = " + mTempScore);

						float sh_x_coord = 0.0f;
						ob_left_or_right = (int) Math.pow(-1.0, ran.nextInt(10));
						if(ob_left_or_right == 1/*right*/){
							sh_x_coord = WALL_IMAGE_WIDTH;
						}else if(ob_left_or_right == -1/*left*/){
							sh_x_coord = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NORMAL_SHIELD_IMAGE_WIDTH;
						}
						shieldpackObjs.add(new ObstacleObject(
								sh_x_coord,ob_y_coord, ob_image_names[6],OB_DOWN_MOVE_SPEED,true,ob_left_or_right));
					}
						
					break;

				default:
					break;
				}

			}
		}
	}

	/**
	 * Touch down: during play it starts a jump; in a dialog it shows the pressed image of the
	 * button under the finger, while the action itself waits for ccTouchesEnded.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		CGPoint touchLocation = CGPoint.make(0, 0);
		// Converts the view's top-left touch coordinates to GL coordinates, which the pause rect
		// and the dialog rects use.
		CCDirector.sharedDirector().convertToGL(event.getX(), event.getY(), touchLocation);		
		// Jumps are ignored over the pause button, while a dialog is up and during a bonus
		// character.
		if(!CGRect.containsPoint(mFramePauseBtn, touchLocation) && mActiveDialog == DIALOG.DIALOG_NONE && !is_status_ini){
			
			// fly_flag is set on every such touch, but a direction is chosen only when the ninja
			// is exactly at a wall, so a touch in mid-air leaves the current jump unchanged.
			fly_flag = true;
			
			// On the right wall a touch jumps left (direction 1); on the left wall it jumps right
			// (−1). The exact == works because landings assign these same expressions.
			if(crazer_coord_x == WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH){
					
					ninja_direction = 1;	// fly at Right
				
			}else if(crazer_coord_x == WALL_IMAGE_WIDTH){
					
					ninja_direction = -1;	// fly at Left
		
			}
			
		}else if(mActiveDialog == DIALOG.DIALOG_PAUSE){
			
			// Button rects are built from the items' current positions because the dialog slides.
			CGRect mFrameContinueBtn = CGRect.make(
					 pausedialogObjs.get(2).getControl_coord_x(), pausedialogObjs.get(2).getControl_coord_y(),pausedialogObjs.get(2).getWidth(),pausedialogObjs.get(2).getHeight());
			CGRect mFrameMenuBtn = CGRect.make(
					 pausedialogObjs.get(3).getControl_coord_x(), pausedialogObjs.get(3).getControl_coord_y(),pausedialogObjs.get(3).getWidth(),pausedialogObjs.get(3).getHeight());
			
			if (CGRect.containsPoint(mFrameContinueBtn, touchLocation)) {
				// Only the pressed image is shown here; ccTouchesEnded restores the normal "_nor"
				// image.
				pausedialogObjs.get(2).setIs_clicked(true);
				pausedialogObjs.get(2).setImageName("resume");						
				
			} else if(CGRect.containsPoint(mFrameMenuBtn, touchLocation)){
				pausedialogObjs.get(3).setIs_clicked(true);
				pausedialogObjs.get(3).setImageName("main_menu");
				
			}
		}else if(mActiveDialog == DIALOG.DIALOG_OVER){
			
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
		
		return true;
	}

	/**
	 * Touch up: pauses the game, or completes a dialog button press when the finger is released
	 * inside the button, and restores the normal button images otherwise.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		
		CGPoint touchLocation = CGPoint.make(0, 0);
		CCDirector.sharedDirector().convertToGL(event.getX(), event.getY(), touchLocation);
		
		// Pausing is refused while the ninja falls, so the game-over sequence cannot be
		// interrupted.
		if ( CGRect.containsPoint(mFramePauseBtn, touchLocation) && (mActiveDialog == DIALOG.DIALOG_NONE) && (!is_ninja_fall) )
		{
			// Set before pausing the sounds so drawMovedNinja does not start them again on the
			// next frame.
			is_sound_paused = true;
			AppSettings.pausePlay(ResourceManager.play_sound);
			AppSettings.pausePlay(ResourceManager.walk_sound);
			AppSettings.pausePlay(ResourceManager.fly_sound);
			AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
			mActiveDialog = DIALOG.DIALOG_PAUSE;
			// Zeroing every speed freezes the scene while draw() keeps drawing it; the values come
			// back when the pause dialog slides out with nextAction 1.
			CRAZER_ORIGINAL_SPEED = 0; // entry climb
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
		else if ( mActiveDialog == DIALOG.DIALOG_PAUSE )
		{
			CGRect mFrameContinueBtn = CGRect.make(pausedialogObjs.get(2).getControl_coord_x(), pausedialogObjs.get(2).getControl_coord_y(), pausedialogObjs.get(2).getWidth(), pausedialogObjs.get(2).getHeight());
			CGRect mFrameMenuBtn = CGRect.make(pausedialogObjs.get(3).getControl_coord_x(), pausedialogObjs.get(3).getControl_coord_y(), pausedialogObjs.get(3).getWidth(), pausedialogObjs.get(3).getHeight());
			
			if ( CGRect.containsPoint(mFrameContinueBtn, touchLocation) )
			{
				if (is_sound == 1)
					AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
				
				pausedialogObjs.get(2).setIs_clicked(false);
				pausedialogObjs.get(2).setImageName("resume_nor");
				// The dialog does not close at once: drawPauseDialog slides it out first and then
				// runs nextAction.
				is_viewUpDown = true;
				nextAction = 1;
			}
			else
			{
				// Releasing outside the resume button restores its normal image, cancelling a
				// press that began on it.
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
		else if ( mActiveDialog == DIALOG.DIALOG_OVER )
		{
			// Same press-and-release pattern as the pause dialog, for the play-again and menu
			// buttons.
			CGRect mFrameAgainBtn = CGRect.make(gameoverObjs.get(3).getControl_coord_x(), gameoverObjs.get(3).getControl_coord_y(), gameoverObjs.get(3).getWidth(), gameoverObjs.get(3).getHeight());
			CGRect mFrameMenuBtn = CGRect.make(gameoverObjs.get(4).getControl_coord_x(), gameoverObjs.get(4).getControl_coord_y(), gameoverObjs.get(4).getWidth(), gameoverObjs.get(4).getHeight());
			if ( CGRect.containsPoint(mFrameAgainBtn, touchLocation) )
			{
				if (is_sound == 1)
					AppSettings.startPlay(is_sound, ResourceManager.btn_sound, false);
				
				// Play again is carried out by drawGameOverDialog after the slide-out, by
				// replacing the scene with a new round.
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
		// A cancelled touch changes nothing, so a button pressed in ccTouchesBegan keeps its
		// pressed image.
		return true;
	}

	@Override
	public void registerWithTouchDispatcher() {
		// In cocos2d a lower priority value is served earlier, so this large negative value puts
		// the layer ahead of delegates with ordinary priorities; true asks the dispatcher to
		// swallow touches the layer claims.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -2147483647, true);
	}

	// Converts a left-bottom point into the sprite's center position
	public CGPoint calcLB(CGPoint ptLB, CCSprite sprite) 
	{
		// Changes ptLB in place and returns the same object; callers pass a fresh point, and
		// drawStatus reads its point before handing it over. A 40×60 sprite at (10, 20) gets the
		// centre (30, 50).
		CGSize size = sprite.getContentSize();
		ptLB.x += size.width / 2;
		ptLB.y += size.height / 2;
		return ptLB;
	}

	/**
	 * Draws at once with visit(gl) instead of adding the sprite to the scene, so whatever draw()
	 * calls later appears on top.
	 */
	public void drawSprite(GL10 gl, String image_name, CGPoint p1)
	{
		CCSprite spr = resManager.getSpriteWithName(image_name);
		spr.setPosition(calcLB(p1, spr));
		spr.visit(gl);
	}

	public void drawWall(GL10 gl, String image_name, CGPoint p1)
	{
		// This also sets the resManager field, which drawNinja and drawSprite use without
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

	/**
	 * Mirrors the run sprite when is_ninja_reverse is false, which is the state set on landing at
	 * the right wall, and leaves it unmirrored on the left wall.
	 */
	public void drawNinja(GL10 gl, String image_name, CGPoint p1)
	{
		CCSprite spr = resManager.getSpriteWithName(image_name);
		spr.setPosition(calcLB(p1, spr));
		
		if (!is_ninja_reverse)
			spr.setFlipX(true);
		else 
			spr.setFlipX(false);
		
		spr.visit(gl);
	}

	/**
	 * Draws the normal ninja, not during a bonus or a fall, and adds one point per unpaused frame.
	 * On a wall it finishes the entry climb and cycles 16 run frames; in flight it moves 30 pixels
	 * per frame toward the other wall and snaps onto it on arrival.
	 */
	public void drawMovedNinja(GL10 gl)
	{
		if ( (!is_status_ini) && (!is_ninja_fall) )
		{
			// The score counts frames of normal play; bonus characters add 2 or 3 per frame
			// instead.
			if (mActiveDialog == DIALOG.DIALOG_NONE)
				mScore++;
			
			if ( (!fly_flag) )
			{
				if ( !is_sound_paused )
				{
					AppSettings.startPlay(is_sound, ResourceManager.walk_sound, false);
				}
				
				if ( !is_crazer_ori_draw )
				{
					// Entry climb: y grows by 1 per frame from 0 until it reaches 120, then it is
					// clamped and the entry is marked done.
					if (crazer_coord_y < CRAZER_BASELINE_Y)
						crazer_coord_y += CRAZER_ORIGINAL_SPEED;
					else if (crazer_coord_y >= CRAZER_BASELINE_Y)
					{
						crazer_coord_y = CRAZER_BASELINE_Y;
						is_crazer_ori_draw = true;
						GameLogic.is_draw_move_bg = true;
						
					}
				}
				
				// Frames advance only while no dialog is open, so pausing also freezes the
				// animation; 17 wraps back to 1.
				if (mActiveDialog == DIALOG.DIALOG_NONE)
					ninja_ver_count++;
				if (ninja_ver_count == NINJA_VERTICAL_COUNT + 1)
				{
					ninja_ver_count = 1;
				}
				
				String imagename = "ninja_run" + String.valueOf(ninja_ver_count);
				drawNinja(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
				
				// The shield cover is centred on the ninja's frame.
				if (is_hit_shieldpack)
				{
					drawShieldCover(gl, "shieldpack", CGPoint.ccp( (crazer_coord_x + NINJA_IMAGE_WIDTH / 2), (crazer_coord_y + NINJA_IMAGE_HEIGHT / 2) ));
				}
			}
			else
			{
				if (ninja_direction == 1) // flying left
				{
					if ( !is_sound_paused )
					{
						AppSettings.pausePlay(ResourceManager.walk_sound);
						AppSettings.startPlay(is_sound, ResourceManager.fly_sound, false);
					}
					// With a 480-wide window, 40-wide walls and a 50-wide run frame the jump spans
					// 390 − 40 = 350 pixels, about 12 frames at 30 pixels per frame.
					crazer_coord_x -= NINJA_FLY_SPEED;
					
					if (crazer_coord_x >= WALL_IMAGE_WIDTH)
					{
						if (mActiveDialog == DIALOG.DIALOG_NONE)
							ninja_fly_count++;
						
						if (ninja_fly_count == NINJA_FLY_COUNT + 1)
						{
							ninja_fly_count = 1;
						}
						
						String imagename = "jumping" + String.valueOf(ninja_fly_count);
						drawSprite(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
						if (is_hit_shieldpack)
						{
							drawShieldCover(gl, "shieldpack", CGPoint.ccp( (crazer_coord_x + NINJA_FLY_IMAGE_WIDTH / 2), (crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT / 2) ));
						}
					}
					else
					{
						// Any overshoot is corrected by snapping to the wall x exactly, which the
						// touch handler's == test needs; is_ninja_reverse true leaves the run
						// sprite unmirrored on the left wall.
						crazer_coord_x = WALL_IMAGE_WIDTH;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = true;
					}
				}
				else if (ninja_direction == -1)
				{
					if ( !is_sound_paused )
					{
						AppSettings.pausePlay(ResourceManager.walk_sound);
						AppSettings.startPlay(is_sound, ResourceManager.fly_sound, false);
					}
					crazer_coord_x += NINJA_FLY_SPEED;
					
					// The flight bound uses the jumping frame width, but the landing snaps to the
					// running-frame expression that the touch and fall tests compare with.
					if (crazer_coord_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_FLY_IMAGE_WIDTH )
					{
						if (mActiveDialog == DIALOG.DIALOG_NONE)
							ninja_fly_count++;
						
						if (ninja_fly_count == NINJA_FLY_COUNT + 1)
						{
							ninja_fly_count = 1;
						}
						
						String imagename = "jumping" + String.valueOf(ninja_fly_count);
						drawSprite(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
						
						if (is_hit_shieldpack)
						{
							drawShieldCover(gl, "shieldpack", CGPoint.ccp( (crazer_coord_x + NINJA_FLY_IMAGE_WIDTH / 2), (crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT / 2) ));
						}
						
					}
					else
					{
						// Landing on the right wall: snap to the exact resting x and mirror the
						// run sprite again.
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
		// Fetches its own manager instead of using the field; mirroring follows
		// is_nin_squi_reverse, which drawChacterSqu sets around each call.
		ResourceManager resManager = ResourceManager.sharedResourceManager();
		CCSprite spr = resManager.getSpriteWithName(image_name);
		spr.setPosition(calcLB(pos, spr));
		
		if (is_nin_squi_reverse)
			spr.setFlipX(true);
		else
			spr.setFlipX(false);
		
		spr.visit(gl);
	}

	/**
	 * Call order decides layering and timing: background and walls first, then the falling ninja
	 * and bonus characters, spawning and moving each obstacle list, status icons, the running
	 * ninja, the score panel and dialogs on top, and finally the difficulty update.
	 */
	@Override
	public void draw(GL10 gl) 
	{
		
		draw_background(gl);
		drawFalledNinja(gl);
		drawChacterSqu(gl);
		drawChacterBir(gl);
		drawRocketChacter(gl);
		
		// Spawning happens before the lists are drawn, so a new obstacle appears in the frame it
		// was created.
		if (mObSTimer.CallTimerFunc())
		{
			generateObstacle();
		}
		// Index loops re-read size() each pass because the draw helpers may remove their own
		// object from the list.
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
		// The vector size picks the group's pattern: 1 or 2 stars, or 5 items with the bomb at
		// index 4. The bomb is drawn first so that, in the frame it reaches the centre, the four
		// stars it reveals are drawn as well.
		if (meteorObjs.size() > 0)
		{
			for (int i = 0; i < meteorObjs.size(); i++)
			{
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
		// One icon per caught obstacle along the bottom-left, spaced by that kind's frame width:
		// two birds 50 wide would sit at x = 5 and 55.
		if (hittenOBSObjs.size() > 0)
		{
			System.out.println("hittenOBSsize = " + hittenOBSObjs.size());
			
			float hit_image_width = 0;
			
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
		
		// Drawn after the obstacles so the ninja appears on top of them.
		drawMovedNinja(gl);
		
		drawScore(gl);
		drawGameOverDialog(gl);
		drawPauseDialog(gl);
		
		// Runs last, so a changed spawn timer first takes effect in the next frame.
		UpdateGameFrame();
	}

	/**
	 * Each time the score gets more than 500 past the last step, the spawn interval drops by 100
	 * and the obstacle timer is replaced by one using it. Steps stop once ObsTime is below 300, so
	 * it goes 1000, 900, …, 300, 200 and stays at 200.
	 */
	private void UpdateGameFrame()
	{
		if (mScore - mSpeedUpdateScore > 500)
		{
			mSpeedUpdateScore = mScore;
			
			if (ObsTime >= 300)
				ObsTime -= 100;
			
			// BBTimer for obstacle generation
			mObSTimer = new BBTimer();
			mObSTimer.SetTimer(BBTimer_TIMER.TIMER0,ObsTime,true);
		}
	}

	/**
	 * Moves the bomb of five-item group i toward the centre at 3 pixels sideways and 9 down per
	 * frame, hit-testing it each frame. When it reaches the centre it is hidden and the four stars
	 * of the same group are made visible.
	 */
	private void drawBombs(final GL10 gl, ObstacleObject obs, int i) {
		float ob_x = obs.getOb_coord_x();
		float ob_y = obs.getOb_coord_y();
			
		if(obs.isIs_ob_draw()) {
			if(!is_ninja_fall) {
				// A bomb from the left side travels right until its x reaches the centre minus
				// half its width; one from the right travels left to the centre plus half its
				// width.
				if(obs.getIs_left_or_right() == 1) {
					if(ob_x < WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2) {
						if(mActiveDialog == DIALOG.DIALOG_NONE)
							bomb_count++;

						ob_x = ob_x + BOMB_SPEED_X;
						ob_y = ob_y - BOMB_SPEED_Y;

						// The hit test uses the new position before it is stored, so a collision
						// is judged where the bomb is about to be drawn.
						hit_process(gl, ob_x, ob_y, "bomb", obs, -65535);
						
						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						if(bomb_count == BOMB_IMAGE_COUNT + 1)
							bomb_count = 1;
						
						String imagename = "bomb" + String.valueOf(bomb_count);
						drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
					}
				} else {
					if(ob_x > WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2) {
						if(mActiveDialog == DIALOG.DIALOG_NONE)
							bomb_count++;

						ob_x = ob_x - BOMB_SPEED_X;
						ob_y = ob_y - BOMB_SPEED_Y;
						
						hit_process(gl, ob_x, ob_y, "bomb", obs, -65535);
											
						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						if(bomb_count == BOMB_IMAGE_COUNT + 1)
							bomb_count = 1;
						
						String imagename = "bomb" + String.valueOf(bomb_count);
						drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
						((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
					}
				}
			} else {
				// While the ninja falls, the added scroll cancels the drop (−9 + 9 = 0 at default
				// speeds), so the bomb only moves sideways; no hit test is made, and once above
				// the window it is hidden.
				if(ob_y <= WINDOW_HEIGHT) {
					if(obs.getIs_left_or_right() == 1) {
						if(ob_x < WINDOW_WIDTH/2 - BOMB_IMAGE_WIDTH/2) {
							if(mActiveDialog == DIALOG.DIALOG_NONE)
								bomb_count++;
	
							ob_x = ob_x + BOMB_SPEED_X;
							ob_y = ob_y - BOMB_SPEED_Y;
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(bomb_count == BOMB_IMAGE_COUNT + 1)
								bomb_count = 1;
							
							String imagename = "bomb" + String.valueOf(bomb_count);
							drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
						}
					} else {
						if(ob_x > WINDOW_WIDTH/2 + BOMB_IMAGE_WIDTH/2) {
							if(mActiveDialog == DIALOG.DIALOG_NONE)
								bomb_count++;
	
							ob_x = ob_x - BOMB_SPEED_X;
							ob_y = ob_y - BOMB_SPEED_Y;
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(bomb_count == BOMB_IMAGE_COUNT + 1)
								bomb_count = 1;
							
							String imagename = "bomb" + String.valueOf(bomb_count);
							drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							((ObstacleObject) meteorObjs.get(i).get(0)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(1)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(2)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(3)).setIs_ob_draw(true);
							((ObstacleObject) meteorObjs.get(i).get(4)).setIs_ob_draw(false);
						}
					}
				} else {
					obs.setIs_ob_draw(false);
				}
			}
		}
	}

	/**
	 * Moves item 3 of a five-item group. Unlike items 0 and 1 its x moves against its side value,
	 * decreasing for +1, and it drops by METEOR_SPEED_Y2 (5); with items 0 to 2 this sends the
	 * four stars off in different directions and slopes.
	 */
	private void drawMeteor4(final GL10 gl, ObstacleObject obs, int area, int i) {
		float ob_x = obs.getOb_coord_x();
		float ob_y = obs.getOb_coord_y();
		
		//draw meteor.
		if(obs.isIs_ob_draw()) {
			// Same structure as drawMeteor1: while playing, move then hit-test; while falling, add
			// the scroll speed, skip hit tests and hide the star once it is above the window.
			if(!is_ninja_fall) {
				if(obs.getIs_left_or_right() == 1) { // Meteor spawn right.
					if(ob_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
						if(mActiveDialog == DIALOG.DIALOG_NONE)
							meteorimage_count4++;

						ob_x = ob_x - METEOR_SPEED_X1;
						ob_y = ob_y - METEOR_SPEED_Y2;
						
						hit_process(gl, ob_x, ob_y, "star", obs, -65535);

						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count4 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count4);
						drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						obs.setIs_ob_draw(false);
					}
				} else { // Meteor spawn left.
					if(ob_x >= WALL_IMAGE_WIDTH) {
						if(mActiveDialog == DIALOG.DIALOG_NONE)
							meteorimage_count4++;

						ob_x = ob_x + METEOR_SPEED_X1;
						ob_y = ob_y - METEOR_SPEED_Y2;									
						
						hit_process(gl, ob_x, ob_y, "star", obs, -65535);
						
						obs.setOb_coord_x(ob_x);
						obs.setOb_coord_y(ob_y);
	
						if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count4 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count4);
						drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
					} else {
						obs.setIs_ob_draw(false);
					}
				}
			} else {
				// ninja fall.
				if(ob_y <= WINDOW_HEIGHT) {
					if(obs.getIs_left_or_right() == 1) { // Meteor spawn right.
						if(ob_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
							if(mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count4++;
	
							ob_x = ob_x - METEOR_SPEED_X1;
							ob_y = ob_y - METEOR_SPEED_Y2;
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count4 = 1;
							
							String imagename = "star" + String.valueOf(meteorimage_count4);
							drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							obs.setIs_ob_draw(false);
						}
					} else {// Meteor spawn left.
						if(ob_x >= WALL_IMAGE_WIDTH) {
							if(mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count4++;
	
							ob_x = ob_x + METEOR_SPEED_X1;
							ob_y = ob_y - METEOR_SPEED_Y2;
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);
		
							if(meteorimage_count4 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count4 = 1;
							
							String imagename = "star" + String.valueOf(meteorimage_count4);
							drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							obs.setIs_ob_draw(false);
						}
					}
				} else {
					obs.setIs_ob_draw(false);
				}
			}
		}
	}

	/**
	 * Moves item 2 of a five-item group: x against its side value like item 3, but with the
	 * steeper drop of METEOR_SPEED_Y1 (9).
	 */
	private void drawMeteor3(final GL10 gl, ObstacleObject obs, int area, int i) {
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

						if(mActiveDialog == DIALOG.DIALOG_NONE)
							meteorimage_count3++;

						if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count3 = 1;

						String imagename = "star" + String.valueOf(meteorimage_count3);
						drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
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

						if(mActiveDialog == DIALOG.DIALOG_NONE)
							meteorimage_count3++;

						if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count3 = 1;

						String imagename = "star" + String.valueOf(meteorimage_count3);
						drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));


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
							// While falling, the drop of 9 is cancelled by the 9-pixel scroll, so
							// only x changes.
							ob_y = ob_y + OB_DOWN_MOVE_SPEED;
							
							obs.setOb_coord_x(ob_x);
							obs.setOb_coord_y(ob_y);

							if(mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count3++;

							if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count3 = 1;

							String imagename = "star" + String.valueOf(meteorimage_count3);
							drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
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

							if(mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count3++;

							if(meteorimage_count3 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count3 = 1;

							String imagename = "star" + String.valueOf(meteorimage_count3);
							drawSprite(gl, imagename, CGPoint.ccp(obs.getOb_coord_x(), obs.getOb_coord_y()));
						} else {
							obs.setIs_ob_draw(false);
						}
					}
				} else {
					obs.setIs_ob_draw(false);
				}
			}
		}
	}	

	//bird or meteor character
	private void drawChacterBir(GL10 gl){
		/* initiallize ninja, fly in */
		if(is_status_ini && (is_bird_chacter || is_meteor_chacter)){
			// Bird and meteor bonuses score 2 points per unpaused frame and follow a route in four
			// phases held in chacterStatus, then hand control back to the normal ninja on a wall.
			if(mActiveDialog == DIALOG.DIALOG_NONE)
				mScore += 2;
			float width = 0;
			int imageCount = 0;
			String imagename = null;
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
			// Started mid-jump with direction 1: rise diagonally to the left wall at height 170,
			// cross to the right wall, glide down-left to the baseline and snap to the x where the
			// bonus began, then run to the left wall; −1 mirrors this. Started on a wall (0): rise
			// 4 pixels per frame, cross to the other wall, glide back to the nearer third of the
			// width while descending, then return to the starting wall.
			switch(chacterStatus){
			case 1:
				if(ninja_direction == 1){
					if(crazer_coord_x > WALL_IMAGE_WIDTH){
						crazer_coord_x -= NINJA_SQUIRREL_SPEED;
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
					// save_coord_x starts as the wall the bonus began on, and each phase
					// overwrites it with the exact value the next phase compares against, so these
					// == tests follow a chain of assigned values.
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
							// The descent spreads the 50-pixel drop over a run of WINDOW_WIDTH / 3
							// − width / 2: with a 480 window and a 50-wide frame that is 50 / 135
							// × 6 ≈ 2.2 pixels per frame, and the phase end snaps y to the
							// baseline anyway.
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
						is_ninja_reverse = true;
						
						// Restores the same starting speeds as the field declarations and the
						// resume path, after updateStatus had raised them for the bonus.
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
						// Tells drawStatus to shrink and clear the streak icons.
						is_status_remove = true;
						
						chacterStatus = 1;
						// Returning skips drawing the character; drawMovedNinja runs later in the
						// same draw() and now draws the normal ninja, since is_status_ini is
						// false.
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
								
								// This exit has no return, so the final character frame is still
								// drawn once after the flags are cleared.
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
			
			// Character frames advance only on ticks of mChacterTimer (interval 50), not every
			// frame; one counter serves both characters.
			if(mActiveDialog == DIALOG.DIALOG_NONE){
				if(mChacterTimer.CallTimerFunc())
					ninja_bird_count ++;
			}
			
			// >= rather than == because the shared counter can already be past the meteor's 5
			// frames after a bird bonus with 7.
			if(ninja_bird_count >= imageCount + 1) ninja_bird_count = 1;
			
			image = imagename + String.valueOf(ninja_bird_count);
			drawSprite(gl,image,CGPoint.ccp(crazer_coord_x,crazer_coord_y));
			if(is_meteor_chacter){
				if(is_hit_shieldpack){
					drawShieldCover(gl,"shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_METEROR_WIDTH / 2,crazer_coord_y + NINJA_METEROR_HEIGHT / 2));
				}
			}else if(is_bird_chacter){
				if(is_hit_shieldpack)
				drawShieldCover(gl,"shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_BIRD_WIDTH / 2,crazer_coord_y + NINJA_BIRD_HEIGHT / 2));
			}
		}
	}

	/**
	 * Squirrel bonus: the character runs wall to wall at NINJA_SQUIRREL_SPEED, scoring 2 points
	 * per unpaused frame, and ends after the fifth wall arrival, leaving the normal ninja on the
	 * wall it reached.
	 */
	public void drawChacterSqu(GL10 gl)
	{
		if (is_status_ini && is_squirrel_chacter)
		{
			if (mActiveDialog == DIALOG.DIALOG_NONE)
				mScore += 2;
			if (chacter_direction == 1)// 右から左に移動
			{				
				if (crazer_coord_x > WALL_IMAGE_WIDTH)
				{
					crazer_coord_x -= NINJA_SQUIRREL_SPEED;
					if (mActiveDialog == DIALOG.DIALOG_NONE)
					{
						if (mChacterTimer.CallTimerFunc())
							ninja_sq_count++;
					}
					if (ninja_sq_count == NINJA_SQUIRREL_COUNT + 1)
						ninja_sq_count = 1;
					// Frames squi_ninja1 to squi_ninja15 advance on mChacterTimer ticks; on this
					// leftward run the sprite is unmirrored because is_nin_squi_reverse is false
					// here.
					String imagename = "squi_ninja" + String.valueOf(ninja_sq_count);
					this.drawNinSquiReverse(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));

					if (is_hit_shieldpack)
						this.drawShieldCover(gl, "shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_SQU_WIDTH / 2,
								crazer_coord_y + NINJA_SQU_HEIGHT / 2));

				} else
				{
					crazer_coord_x = WALL_IMAGE_WIDTH;
					System.out.println("right-left reverse");

					// On arrival, frames 7 to 15 are drawn one over another at the same spot
					// within this single frame, so only the last one is seen on top.
					for (int i = 7; i <= NINJA_SQUIRREL_COUNT; i++) {
						String imagename = "squi_ninja" + String.valueOf(i);
						this.drawNinSquiReverse(gl, imagename,
								CGPoint.ccp(crazer_coord_x, crazer_coord_y));

						if (is_hit_shieldpack)
							this.drawShieldCover(gl, "shieldpack_ch",
									CGPoint.ccp(crazer_coord_x + NINJA_SQU_WIDTH / 2, crazer_coord_y
											+ NINJA_SQU_HEIGHT / 2));
					}

					// Each wall arrival counts toward the end of the bonus; below five the run
					// turns round.
					chacterCount++;
					// Every squirrel run ends after 5 wall arrivals.
					if (chacterCount == 5)
					{
						is_status_ini = false;
						is_squirrel_chacter = false;
						is_status_remove = true;
						chacterCount = 0;
						// The ninja is left at the exact left-wall x so the wall tests in the
						// touch and fall code match.
						crazer_coord_x = WALL_IMAGE_WIDTH;
						fly_flag = false;
						ninja_direction = 0;
						is_ninja_reverse = true;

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

						chacter_direction = 0;
					} else
						chacter_direction = -1;
				}
			} else if (chacter_direction == -1)  // 左から右に移動
			{				
				if (crazer_coord_x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_SQU_WIDTH)
				{
					crazer_coord_x += NINJA_SQUIRREL_SPEED;
					if (mActiveDialog == DIALOG.DIALOG_NONE)
					{
						if (mChacterTimer.CallTimerFunc())
							ninja_sq_count++;
					}
					if (ninja_sq_count == NINJA_SQUIRREL_COUNT + 1)
						ninja_sq_count = 1;
					String imagename = "squi_ninja" + String.valueOf(ninja_sq_count);
					// Mirroring is switched on only for this call and off right after, so later
					// calls of drawNinSquiReverse are not affected.
					is_nin_squi_reverse = true;
					this.drawNinSquiReverse(gl, imagename, CGPoint.ccp(crazer_coord_x, crazer_coord_y));

					if (is_hit_shieldpack)
						this.drawShieldCover(gl, "shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_SQU_WIDTH / 2,
								crazer_coord_y + NINJA_SQU_HEIGHT / 2));
					is_nin_squi_reverse = false;
				} else
				{
					// Arrival on the right uses the squirrel frame width; the final exit below
					// snaps instead to the run-frame expression that the wall tests use.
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

						chacter_direction = 0;
					} 
					else
						chacter_direction = 1;
				}
			} else if (chacter_direction == 0)
			{
				// Exact float equality works only because the exit branches assign these same
				// expressions; if neither matches, chacter_direction stays 0 and nothing is drawn, though
				// the score still rises.
				if (crazer_coord_x == WALL_IMAGE_WIDTH)
					chacter_direction = -1;
				else if (crazer_coord_x == WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH)
					chacter_direction = 1;
			}
		}
	}//end drawChacterSqu(GL10 gl)

	/**
	 * Rocket bonus, run only when it starts mid-jump: the rocket swings between a quarter and
	 * three quarters of the width four times, scoring 3 per unpaused frame, then flies to a wall
	 * and ends. With a 480 window and a 60-wide rocket the swing is between x = 120 and x = 300.
	 */
	private void drawRocketChacter(GL10 gl)
	{

		// The route needs a jump direction, so nothing here runs while ninja_direction is 0.
		if (is_status_ini && is_rocket_chacter && ninja_direction != 0)
		{
			if (mActiveDialog == DIALOG.DIALOG_NONE)
				mScore += 3;
			switch (chacterStatus)
			{
			// Direction 1 goes left, right, left, right and direction −1 the reverse; each phase
			// ends by snapping to its turning point.
			case 1:
				if (ninja_direction == 1)
				{
					
					if (crazer_coord_x > WINDOW_WIDTH / 4)
					{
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
			// Phase 5 leaves the swing for the wall in the current direction of travel and
			// restores normal play there.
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
			// The rocket is one still frame, not an animation.
			this.drawSprite(gl, "ninja_rocket", CGPoint.ccp(crazer_coord_x, crazer_coord_y));
			if (is_hit_shieldpack)
			{
				this.drawShieldCover(gl, "shieldpack_ch", CGPoint.ccp(crazer_coord_x + NINJA_ROCKET_WIDTH / 2,
						crazer_coord_y + NINJA_ROCKET_HEIGHT / 2));
			}
		}
	}//end drawRocketChacter

	/**
	 * Hit test for one thrower. During a bonus any contact just removes or hides the thrower.
	 * Otherwise a standing ninja is tested with its full frame and a jumping one with the central
	 * half of its jump frame; an unshielded hit kills, a shielded one costs the shield and removes
	 * the thrower.
	 */
	private void hit_thrower(GL10 gl,float x,float y,String image_name,ThrowerObject obj,int index)
	{
		 CGRect obstacle_rect=CGRect.make(x,
                                                      y,
							  THROWER_IMAGE_WIDTH,
                                                THROWER_IMAGE_HEIGHT
					);
		 
		 ninja_rect = CGRect.make(crazer_coord_x,
					crazer_coord_y,
					NINJA_IMAGE_WIDTH,
					NINJA_IMAGE_HEIGHT
				);

	// The shield rect is centred on the ninja: with a 50×60 ninja and an 80×80 shield it starts 15
	// left and 10 below the ninja's corner.
	shieldpack_rect = CGRect.make(crazer_coord_x - (NORMAL_SHIELD_IMAGE_WIDTH - NINJA_IMAGE_WIDTH)/2,
				   		crazer_coord_y  - (NORMAL_SHIELD_IMAGE_HEIGHT - NINJA_IMAGE_HEIGHT)/2,
				   		NORMAL_SHIELD_IMAGE_WIDTH,
				   		NORMAL_SHIELD_IMAGE_HEIGHT
				    );
		
		// The jumping hit box is inset by a quarter on each side and half the size: a 100×80 jump
		// frame gives a 50×40 box at +25, +20.
		ninja_fly_rect = CGRect.make(crazer_coord_x + NINJA_FLY_IMAGE_WIDTH/4,
				   		crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT/4,
				   		NINJA_FLY_IMAGE_WIDTH/2,
				   		NINJA_FLY_IMAGE_HEIGHT/2
				    );
		
	 if(is_status_ini && (is_bird_chacter || is_squirrel_chacter
	         || is_meteor_chacter || is_rocket_chacter))
             {
									
	     	if(!is_hit_shieldpack)
	     	{
				
				if(is_bird_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_BIRD_WIDTH,
								NINJA_BIRD_HEIGHT
				    	);
				}
				else if (is_squirrel_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_SQU_WIDTH,
								NINJA_SQU_HEIGHT
				    	);
				}
				else if (is_meteor_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_METEROR_WIDTH,
								NINJA_METEROR_HEIGHT
				    	);
				}
				else if (is_rocket_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_ROCKET_WIDTH,
								NINJA_ROCKET_HEIGHT
				    	);
				}
            
	     		if (CGRect.intersects(obstacle_rect,ninja_chacter_rect)){
					
					if(obj!=null)
					{
						// is_meteor_draw still true means the stars have not been released, so the
						// thrower and its group are removed together at the same index; after
						// release only the thrower is hidden and its stars keep flying.
						if(obj.isIs_meteor_draw() == false)
						{
							obj.setIs_ob_draw(false);
						}else{
					
							meteorObjs.remove(index);
							throwerObjs.remove(index);
						}
																		}

	     	    }
	     	}
	     	else
	     	{
				if(is_bird_chacter)
				{
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_BIRD_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_BIRD_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				    	);
				}
				else if (is_squirrel_chacter)
				{
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_SQU_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_SQU_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				        );
				}
				else if (is_meteor_chacter)
				{
					
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_METEROR_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_METEROR_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				    	);
				}
				else if (is_rocket_chacter)
				{
					
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_ROCKET_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_ROCKET_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				    	);
				}
 
				if (CGRect.intersects(obstacle_rect,ninja_chacter_rect_sh))
				{
					if(obj!=null)
					{
						if(obj.isIs_meteor_draw() == false)
						{	
							obj.setIs_ob_draw(false);
						}
						else
						{
							meteorObjs.remove(index);
							throwerObjs.remove(index);
						}
					}
					
					
				}
	     	
	     	}
	     }
	 else{
			if(ninja_direction == 0)
			{
				//for Standing Ninja
			 	    if(is_hit_shieldpack == false)	//check normal collision with normal ninja
			 	    {
			 	    	// Death sequence, repeated in hit_process: stop music and walking, play
			 	    	// the die sound, stop spawning, enter the fall, remember x for the fall
			 	    	// side, drop the streak and add a wall tile for the walls to scroll back
			 	    	// onto.
			 	    	if (CGRect.intersects(obstacle_rect,ninja_rect))
			 	    	{	
                            		
			 	    		//kill ninja and draw ninja killing frames
			 	    	    //kill sound
			 	    		AppSettings.pausePlay(resManager.play_sound);	//pause sound
			 	    		AppSettings.pausePlay(resManager.walk_sound);	//pause sound
                            		
			 	    		AppSettings.startPlay(is_sound,resManager.die_sound,false);
			 	    			                            		
			 	    		// With the obstacle timer stopped, no new obstacles appear during the
			 	    		// fall.
			 	    		mObSTimer.StopTimer();
			 	    		is_ninja_fall = true;
			 	    		save_coord_x = crazer_coord_x;
			 	    		
			 	    		//remove all hitten obstacles
			 	    		hittenOBSObjs.removeAllElements();
			 	    		hittenOBSObjs.clear();
			 	    		// Adds a tile below the current bottom one; draw_background scrolls
			 	    		// the walls up until that tile reaches y = 0.
			 	    		addWallObject();
			 	    	}
			 	    	}
			 	    else //check ninjas' shield
			 	    	if(is_hit_shieldpack == true)
			 	    	{
			 	    		if (CGRect.intersects(obstacle_rect,shieldpack_rect)){
					
					//drop the shield
					is_hit_shieldpack = false;
					
					// Resetting the scale hides the cover, and is_shield_dec false makes it grow
					// in from 0 after the next pickup.
					ShZoomScale = 0;
					is_shield_dec = false;
					
					if(obj!=null)
					{
						if(obj.isIs_meteor_draw() == false)
						{	
							obj.setIs_ob_draw(false);
						}
						else
						{
							meteorObjs.remove(index);
							throwerObjs.remove(index);
						}
					}
				
					
				}
	     	    }
			}else{	//for jumping ninja
			
					// In mid-air only the jump box is tested, and only the shielded case needs a
					// thrower object to remove.
					if (CGRect.intersects(obstacle_rect,ninja_fly_rect)){
					
						if(is_hit_shieldpack == false)	
						{						
					
							//kill ninja and draw ninja killing frames
						//kill sound
					
						    AppSettings.pausePlay(resManager.play_sound);	//pause sound
						    AppSettings.pausePlay(resManager.walk_sound);	//pause sound
                            		
						    AppSettings.startPlay(is_sound,resManager.die_sound,false);
			 	    			
						    mObSTimer.StopTimer();
						    is_ninja_fall = true;
						    
						    save_coord_x = crazer_coord_x;
						    
						    //remove all hitten obstacles
						    hittenOBSObjs.removeAllElements();
						    hittenOBSObjs.clear();
						    addWallObject();
						}
						else if( is_hit_shieldpack == true && obj !=null)
						{
								//remove thrower object
								if(obj.isIs_meteor_draw() == false)
								{	
									obj.setIs_ob_draw(false);
								}
								else
								{
									meteorObjs.remove(index);
									throwerObjs.remove(index);
								}
									
								//drop the shield
								is_hit_shieldpack = false;
								
								ShZoomScale = 0;
								is_shield_dec = false;
						}

						}						
			}
	 }
	}

	// Checks the obstacle at (coord_x, coord_y) against the ninja's current shape and applies the hit effects
	private void hit_process(GL10 gl, float coord_x, float coord_y, String status, ObstacleObject obstacle, int obj_id) {

		// Frame size by obstacle kind; a name not listed here gives a 0×0 rectangle.
		float image_width = 0.0f;
		float image_height = 0.0f;
		if (status.equals("squirrel")) {
			image_width = SQUIREEL_IMAGE_WIDTH;
			image_height = SQUIREEL_IMAGE_HEIGHT;
		} else if (status.equals("star")) {
			image_width = METEOR_IMAGE_WIDTH;
			image_height = METEOR_IMAGE_HEIGHT;
		} else if (status.equals("bird")) {
			image_width = BIRD_IMAGE_WIDTH;
			image_height = BIRD_IMAGE_HEIGHT;
		} else if (status.equals("climber")) {
			image_width = CLIMBER_IMAGE_WIDTH;
			image_height = CLIMBER_IMAGE_HEIGHT;
		} else if (status.equals("shieldpack")) {
			image_width = NORMAL_SHIELD_IMAGE_WIDTH;
			image_height = NORMAL_SHIELD_IMAGE_HEIGHT;
		} else if (status.equals("bomb")) {
			image_width = BOMB_IMAGE_WIDTH;
			image_height = BOMB_IMAGE_HEIGHT;
		} else if (status.equals("overhang")) {
			image_width = OVERHANG_IMAGE_WIDTH;
			image_height = OVERHANG_IMAGE_HEIGHT;
		} else if (status.equals("thrower")) {
			image_width = THROWER_IMAGE_WIDTH;
			image_height = THROWER_IMAGE_HEIGHT;
		}
		// Rects are rebuilt from current positions; the ninja ones go into shared fields that
		// hit_thrower overwrites too.
		CGRect obs_rect = CGRect.make(coord_x, coord_y, image_width, image_height);
		ninja_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_IMAGE_WIDTH, NINJA_IMAGE_HEIGHT);
		shieldpack_rect = CGRect.make(crazer_coord_x - (NORMAL_SHIELD_IMAGE_WIDTH - NINJA_IMAGE_WIDTH) / 2.0f, crazer_coord_y
				- (NORMAL_SHIELD_IMAGE_HEIGHT - NINJA_IMAGE_HEIGHT) / 2.0f, NORMAL_SHIELD_IMAGE_WIDTH, NORMAL_SHIELD_IMAGE_HEIGHT);
		ninja_fly_rect = CGRect.make(crazer_coord_x + NINJA_FLY_IMAGE_WIDTH / 4.0f, crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT / 4.0f,
				NINJA_FLY_IMAGE_WIDTH / 2.0f, NINJA_FLY_IMAGE_HEIGHT / 2.0f);
		// During a bonus nothing is fatal: whatever the character touches is caught, tested
		// against its own frame rect, or against the large shield rect if a shield is held.
		if (is_status_ini && (is_bird_chacter || is_squirrel_chacter || is_meteor_chacter || is_rocket_chacter)) {

			if (!is_hit_shieldpack) {

				if (is_bird_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_BIRD_WIDTH, NINJA_BIRD_HEIGHT);
				else if (is_squirrel_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_SQU_WIDTH, NINJA_SQU_HEIGHT);
				else if (is_meteor_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_METEROR_WIDTH, NINJA_METEROR_HEIGHT);
				else if (is_rocket_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_ROCKET_WIDTH, NINJA_ROCKET_HEIGHT);

				if (CGRect.intersects(obs_rect, ninja_chacter_rect)) {

					if (status.equals("squirrel")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
						// Squirrels, stars and bombs are hidden rather than removed: star vectors
						// keep the size draw() uses to choose a pattern, and a hidden squirrel
						// still leaves its cross bar scrolling.
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("bird")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
						// Birds, shield packs, overhangs and climbers are removed from their lists
						// outright.
						if (obstacle != null)
							birdObjs.remove(obstacle);

					} else if (status.equals("star")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("shieldpack")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_shield_sound, false);
						if (obstacle != null)
							shieldpackObjs.remove(obstacle);

						// A shield picked up during a bonus stays after the bonus ends.
						is_hit_shieldpack = true;
					} else if (status.equals("bomb")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("overhang")) {

						if (obstacle != null)
							overhangObjs.remove(obstacle);

					} else if (status.equals("climber")) {

						if (obstacle != null)
							climberObjs.remove(obstacle);

					}

				}

			} else {
				if (is_bird_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_BIRD_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_BIRD_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);
				else if (is_squirrel_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_SQU_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_SQU_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);
				else if (is_meteor_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_METEROR_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_METEROR_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);
				else if (is_rocket_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_ROCKET_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_ROCKET_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);

				if (CGRect.intersects(obs_rect, ninja_chacter_rect_sh)) {

					if (status.equals("squirrel")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("bird")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
						if (obstacle != null)
							birdObjs.remove(obstacle);

					} else if (status.equals("star")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("shieldpack")) {

						// Already shielded: a further pack is only removed, with no sound and no
						// other change.
						if (obstacle != null)
							shieldpackObjs.remove(obstacle);

					} else if (status.equals("bomb")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("overhang")) {

						if (obstacle != null)
							overhangObjs.remove(obstacle);

					} else if (status.equals("climber")) {

						if (obstacle != null)
							climberObjs.remove(obstacle);

					}

				}

			}
		}

		else {

			// Standing: without a shield, a shield pack is collected and anything else is fatal,
			// including stars, birds, squirrels and bombs. With a shield the larger shield rect is
			// tested, and any hit other than a pack is absorbed at the cost of the shield.
			if (ninja_direction == 0) {
				if (!is_hit_shieldpack) {

					if (CGRect.intersects(obs_rect, ninja_rect)) {

						if (status.equals("shieldpack")) {

							AppSettings.startPlay(is_sound, ResourceManager.hit_shield_sound, false);
							if (obstacle != null)
								shieldpackObjs.remove(obstacle);

							is_hit_shieldpack = true;
						} else {
							AppSettings.pausePlay(ResourceManager.play_sound);
							AppSettings.pausePlay(ResourceManager.walk_sound);
							AppSettings.startPlay(is_sound, ResourceManager.die_sound, false);
							mObSTimer.StopTimer();

							is_ninja_fall = true;
							save_coord_x = crazer_coord_x;
							hittenOBSObjs.removeAllElements();
							hittenOBSObjs.clear();
							addWallObject();

						}
					}
				} else {
					System.out.println("third touch ?");

					if (CGRect.intersects(obs_rect, shieldpack_rect)) {

						if (status.equals("shieldpack")) {
							if (obstacle != null)
								shieldpackObjs.remove(obstacle);

						} else {

							// In this direction any non-shieldpack hit uses up the shield: the
							// flag, ShZoomScale and is_shield_dec are all reset.
							is_hit_shieldpack = false;
							ShZoomScale = 0f;
							is_shield_dec = false;

							if (status.equals("squirrel")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("bird")) {

								AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
								if (obstacle != null)
									birdObjs.remove(obstacle);

							} else if (status.equals("star")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("climber")) {

								if (obstacle != null)
									climberObjs.remove(obstacle);

								// Climbers and overhangs return before updateStatus, so they never
								// count toward a bonus streak.
								return;

							} else if (status.equals("overhang")) {
								if (obstacle != null)
									overhangObjs.remove(obstacle);

								return;
							} else if (status.equals("bomb")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							}

						}

						// Shield packs reach updateStatus too, but it ignores every name except
						// the four collectibles.
						updateStatus(status);

					}

				}

			} else {

				// In the air the smaller jump box is used. Without a shield, overhangs and
				// climbers are fatal while squirrels, birds, stars and bombs are caught and
				// counted; with a shield, overhangs and climbers cost the shield and the rest are
				// caught without losing it.
				if (CGRect.intersects(obs_rect, ninja_fly_rect)) {

					if (!is_hit_shieldpack) {

						if (status.equals("shieldpack")) {
							AppSettings.startPlay(is_sound, ResourceManager.hit_shield_sound, false);
							if (obstacle != null)
								shieldpackObjs.remove(obstacle);

							is_hit_shieldpack = true;
						} else if (status.equals("overhang")) {
							AppSettings.pausePlay(ResourceManager.play_sound);
							AppSettings.pausePlay(ResourceManager.walk_sound);
							AppSettings.startPlay(is_sound, ResourceManager.die_sound, false);
							mObSTimer.StopTimer();

							is_ninja_fall = true;
							save_coord_x = crazer_coord_x;
							hittenOBSObjs.removeAllElements();
							hittenOBSObjs.clear();
							addWallObject();

						} else if (status.equals("climber")) {
							AppSettings.pausePlay(ResourceManager.play_sound);
							AppSettings.pausePlay(ResourceManager.walk_sound);
							AppSettings.startPlay(is_sound, ResourceManager.die_sound, false);
							mObSTimer.StopTimer();

							is_ninja_fall = true;
							save_coord_x = crazer_coord_x;
							hittenOBSObjs.removeAllElements();
							hittenOBSObjs.clear();
							addWallObject();

						} else {
							if (status.equals("squirrel")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("bird")) {

								AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
								if (obstacle != null)
									birdObjs.remove(obstacle);

							} else if (status.equals("star")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("bomb")) {

								AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);
							}

							// Only caught obstacles reach the streak; the fatal branches above
							// skip it.
							updateStatus(status);

						}

					} else {
						if (is_hit_shieldpack) {

							if (status.equals("shieldpack")) {
								if (obstacle != null)
									shieldpackObjs.remove(obstacle);

								return;
							} else if (status.equals("overhang")) {

								if (obstacle != null)
									overhangObjs.remove(obstacle);
								is_hit_shieldpack = false;
								ShZoomScale = 0f;
								is_shield_dec = false;

								return;

							} else {
								if (status.equals("squirrel")) {
									AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
									if (obstacle != null)
										obstacle.setIs_ob_draw(false);
								} else if (status.equals("bird")) {

									AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
									if (obstacle != null)
										birdObjs.remove(obstacle);

								} else if (status.equals("star")) {
									AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
									if (obstacle != null)
										obstacle.setIs_ob_draw(false);

								} else if (status.equals("bomb")) {

									AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
									if (obstacle != null)
										obstacle.setIs_ob_draw(false);

								} else if (status.equals("climber")) {

									if (obstacle != null)
										climberObjs.remove(obstacle);
									is_hit_shieldpack = false;
									ShZoomScale = 0f;
									is_shield_dec = false;
									return;
								}

							}

							updateStatus(status);
						}
					}
				}
			}
		}

	}

	/**
	 * Tracks streaks of one collectible kind: with one or two entries a matching name is appended,
	 * and the third starts that kind's bonus; a different name, an empty list or a full list
	 * restarts the streak with this name. Bird, bird, star leaves [star]; bird, bird, bird starts
	 * the bird bonus.
	 */
	private void updateStatus(String image_name)
	{
		if(image_name.equals("bomb") || image_name.equals("star") || image_name.equals("bird") || image_name.equals("squirrel"))
		{
			// A list of 3, as during a bonus before drawStatus clears it, falls to the else branch
			// and restarts with this name.
			if(hittenOBSObjs.size() > 0 && hittenOBSObjs.size() < 3)
			{
				if(hittenOBSObjs.get(0).equals(image_name))
				{							
					hittenOBSObjs.add(image_name);		
							
					// three hits of the same obstacle in a row grant its bonus character
					if(hittenOBSObjs.size() == 3)
					{  
						is_status_ini = true;
						// Bonus speeds; the resume path reapplies these same values when a pause
						// ends during a bonus.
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
							// The bird and meteor routes decide their path from this saved x.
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
							// The squirrel run starts in the jump direction, or from the current
							// wall when standing.
							chacter_direction = ninja_direction;
						}
						else if(image_name.equals("bomb"))
						{
							AppSettings.startPlay(is_sound, ResourceManager.bon_bomb_sound, false);
							// The rocket route reads ninja_direction itself and only runs while it
							// is non-zero.
							is_rocket_chacter = true;							
						}						 		
					}																		
				}
				else
				{		
					hittenOBSObjs.removeAllElements();
					hittenOBSObjs.clear();
					// A new streak restarts the icon animation at frame 1.
					status_image_count = 1;							
					hittenOBSObjs.add(image_name);
				}
			}
			else
			{
				hittenOBSObjs.removeAllElements();
				hittenOBSObjs.clear();
				status_image_count = 1;
				hittenOBSObjs.add(image_name);
			}
		}
	}

	/**
	 * The scale is applied before this call's zoom step, so a change shows on the next frame.
	 * After a pickup the scale starts at 0 and grows 0.04 per zoom tick, reaching 1.2 after about
	 * 30 ticks, then pulses down to 0.8 and back.
	 */
	private void drawShieldCover(GL10 gl, String shield_name, CGPoint ccp)
	{
		CCSprite shield_cover_sprite = resManager.getSpriteWithName(shield_name);
		shield_cover_sprite.setPosition(ccp);		
		shield_cover_sprite.setScale(ShZoomScale);		
		if(ShStartZoom)	
		{		
			// While is_shield_dec is true the shield shrinks by 0.04 per zoom tick. Hitting the
			// 0.8 floor flips the flag, and the grow block then runs in the same call, e.g. 0.82 →
			// 0.78 → 0.8 → 0.84. The 1.2 ceiling gives no such double step.
			if(is_shield_dec)
			{
				ShZoomScale -= 0.04f;
				if(ShZoomScale < 0.8f)
				{					   
					is_shield_dec = false;
					ShZoomScale = 0.8f;  
				}
				ShStartZoom = false;							
			}
			if(!is_shield_dec)
			{						
				ShZoomScale += 0.04f;						
				if(ShZoomScale > 1.2f)
				{
					is_shield_dec = true;
					ShZoomScale = 1.2f;						
				}
				ShStartZoom = false;
			}
		}	
		if(ShZoomScale > 0.0f)
			shield_cover_sprite.visit(gl);
		// The zoom timer is polled only while a shield is drawn, and its tick is consumed on the
		// next call.
		if(mZoomTimer.CallTimerFunc())
		{
			ShStartZoom = true;
		}
	}

	/**
	 * Draws one streak icon: an animated obstacle frame over a rotating "slice" sprite, pulsing in
	 * scale. It is called once per entry per frame, so the shared angdeg and status_image_count
	 * step once for each icon drawn.
	 */
	private void drawStatus(GL10 gl, String obstacle_name, CGPoint ccp)
	{
		// Steps of 30 reach 360 exactly, so the == test reliably wraps it to 0.
		angdeg += 30;
		if(angdeg == 360)
			angdeg = 0;
		String image_name;
		int nCount = 0;
		if(obstacle_name.equals("squirrel"))
		{
			nCount = SQUIREEL_IMAGE_COUNT;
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
		// Both conditions must hold: no dialog open and a tick of mStatusTimer.
		if(mActiveDialog == DIALOG.DIALOG_NONE)
		if(mStatusTimer.CallTimerFunc())
			status_image_count ++;				
		if(status_image_count == nCount + 1)
			status_image_count = 1;
		
		image_name = obstacle_name + String.valueOf(status_image_count); 
		CCSprite status_image_sprite = resManager.getSpriteWithName(image_name);
		CCSprite info_sprite = resManager.getSpriteWithName("slice");
		// The backdrop centre is taken from ccp before calcLB changes ccp in place on the next
		// line, so these two statements cannot swap order.
		info_sprite.setPosition(ccp.x + status_image_sprite.getContentSize().getWidth() / 2, ccp.y + status_image_sprite.getContentSize().height / 2);
		info_sprite.setRotation(angdeg);
		status_image_sprite.setPosition(calcLB(ccp, status_image_sprite));		
		status_image_sprite.setScale(mfZoomScale);
		// While no bonus is ending, the icon pulses between 1.0 and 0.7 in steps of 0.1, one step
		// per zoom tick.
		if(!is_status_remove)
		{
			if(mbStartZoom)	
			{		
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
				// After a bonus the icons shrink by 0.04 per tick, about 25 ticks from 1.0; then
				// the streak is cleared and every pulse value reset, which also ends draw()'s icon
				// loop since it re-reads the size each pass.
				mfZoomScale -= 0.04f;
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

	/**
	 * Writes the shared resManager field, as drawWall does.
	 */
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

	/**
	 * Picks a fall side from the x saved at death: by the exact wall positions when standing, by
	 * the screen centre for direction 1, and by the overhang width past the left wall for
	 * direction −1.
	 */
	private void drawFalledNinja(GL10 gl)
	{
		if(is_ninja_fall)
		{						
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

	/**
	 * The ninja slides right 5 pixels per frame until centred and only drops once draw_background
	 * sets is_ninja_fall_ver. When it is a full frame below the bottom edge the round ends:
	 * game-over dialog, optional vibration, every obstacle list emptied and a higher score stored.
	 */
	private void fallfromLeft(GL10 gl)
	{
		if(mActiveDialog == DIALOG.DIALOG_NONE)
			ninja_fallimage_count ++;
		crazer_coord_x += NINJA_FALL_SPEED_X;
		// Clamped at the centre, so the sideways slide stops there.
		if(crazer_coord_x >= WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2)
			crazer_coord_x = WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2;
		is_ninja_fall_reverse = false;
		if(is_ninja_fall_ver)
		{
			crazer_coord_y -= NINJA_FALL_SPEED_Y;
			if(crazer_coord_y < -NINJA_IMAGE_HEIGHT)
			{
				is_ninja_fall_ver = false;
				mActiveDialog = DIALOG.DIALOG_OVER;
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
				// Only a score above the stored best is written to ScoreManager.
				if(mScore > oldScore){
					ScoreManager.sharedScoreManager().setScore(mScore);		
					oldScore = mScore;
				}
				// Returning skips drawing, since the ninja is already below the screen.
				return;
			}
		}
		// Fall frames 1 to 9 play once; after 18 the counter wraps to 10, so frames 10 to 18 loop.
		if(ninja_fallimage_count == NINJA_FALL_IMAGE_COUNT + 1)
			ninja_fallimage_count = 10;
		String image_name = "ninja_fall" + String.valueOf(ninja_fallimage_count);
		drawFallReverse(gl, image_name, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
	}

	/**
	 * Mirror of fallfromLeft: slides left to the centre with the sprite mirrored, then drops and
	 * ends the round the same way.
	 */
	private void fallfromRight(GL10 gl)
	{
		if(mActiveDialog == DIALOG.DIALOG_NONE)
			ninja_fallimage_count ++;
		crazer_coord_x -= NINJA_FALL_SPEED_X;
		if(crazer_coord_x <= WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2)
			crazer_coord_x = WINDOW_WIDTH / 2 - NINJA_FALL_IMAGE_WIDTH / 2;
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
				mActiveDialog = DIALOG.DIALOG_OVER;
				return;
			}
		}
		if(ninja_fallimage_count == NINJA_FALL_IMAGE_COUNT + 1)
			ninja_fallimage_count = 10;
		
		String image_name = "ninja_fall" + String.valueOf(ninja_fallimage_count);
		drawFallReverse(gl, image_name, CGPoint.ccp(crazer_coord_x, crazer_coord_y));
		
	}

		/**
		 * Fills the sky colour, then scrolls the background image and both wall columns. In play,
		 * tiles move down at WALL_MOVE_SPEED and are recycled above the stack; during a fall they
		 * move up until the bottom tile is back at y = 0, which starts the ninja's drop.
		 */
		private void draw_background(GL10 gl)
		{				
				// Sky colour given as 0–255 components scaled to 0–1; the filled rectangle is a
				// fixed 480 × 1024 area from the origin.
				gl.glColor4f(118.0f / 255.0f, 178.0f / 255.0f, 248.0f / 255.0f, 1);	
				ccDrawFilledRect(gl, CGRect.make(0, 0, 480, 1024));
				// The background image scrolls down with the walls and is no longer drawn once it
				// is two screen heights below.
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
						// A tile two heights below the origin is recycled: removed and replaced by
						// one right above the current top tile, so the column has no gaps. With
						// 200-high tiles at −400, −200, 0 and 200, the −400 tile goes and a new
						// one appears at 400.
						if(obj_left.getWall_position_y() <= -2 * WALL_IMAGE_HEIGHT)
						{					
							origin_left_walls.remove(i);	
							origin_left_walls.add(new WallObject(LEFT_WALL_POSITION, origin_left_walls.get(origin_left_walls.size() - 1).getWall_position_y() + WALL_IMAGE_HEIGHT,"wall_back" ));
						}						
						else{
							drawWall(gl, obj_left.getWall_image_name(), CGPoint.ccp(obj_left.getWall_position_x(), obj_left.getWall_position_y()));
							// is_wall_reverse changes after each draw, so when both tiles are
							// drawn the right one is mirrored and the flag is false again before
							// the next left tile and the background.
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
						// This reads tile 0 on every pass, so once the bottom tile reaches 0 no
						// tile moves any more and both columns stop together.
						if(origin_left_walls.get(0).getWall_position_y() >= 0)
						{   
							// Reaching the bottom starts the vertical drop, unless the game-over
							// dialog is already showing.
							if(mActiveDialog != DIALOG.DIALOG_OVER)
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
							if(mActiveDialog != DIALOG.DIALOG_OVER)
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

	/**
	 * Moves item 1 of a group: x with its side value at METEOR_SPEED_X1 and a shallower drop of
	 * METEOR_SPEED_Y2 (5), so it parts from item 0, which drops 9.
	 */
	private void drawMeteor2 ( GL10 gl, ObstacleObject obj, int origin_block, int block_length )
	{
		String imagename;
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();
		
		if (obj.isIs_ob_draw()) {
			//若忍者尚未坠落
			if (!is_ninja_fall) {
				if (obj.getIs_left_or_right() == 1) {//若流星向右飞行
					if (x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {//若该流星尚未到达右侧墙
						if (mActiveDialog == DIALOG.DIALOG_NONE){
							meteorimage_count2++;//流星图片
						}						
						x += METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y2;
						hit_process(gl, x, y, "star", obj, -0xffff);//碰撞检测
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count2 = 1;
						
						imagename = "star" + String.valueOf(meteorimage_count2);
						drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {//如果流星已到达右侧墙
						meteorimage_count2 = 1;
						obj.setIs_ob_draw(false);
					}
				} else {
					if (x >= WALL_IMAGE_WIDTH) {
						if (mActiveDialog == DIALOG.DIALOG_NONE)
							meteorimage_count2++;
						
						x -= METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y2;
					
						hit_process(gl, x, y, "star", obj, -0xffff);
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count2 = 1;
						
						imagename = "star" + String.valueOf(meteorimage_count2);
						drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {
						meteorimage_count2 = 1;
						obj.setIs_ob_draw(false);
					}
				}
			} else {//忍者坠落状态
				if (y <= WINDOW_HEIGHT) {
					if (obj.getIs_left_or_right() == 1) {//若向右飞行
						if (x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {//若该流星尚未到达右侧墙
							if (mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count2++;
							
							x += METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y2;
	
							// While falling the net vertical change is −5 + 9 = +4 per frame, so
							// the star drifts up until it is above the window and hidden.
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
							
							if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count2 = 1;
							
							imagename = "star" + String.valueOf(meteorimage_count2);
							drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						} else {//如果流星已到达右侧墙
							obj.setIs_ob_draw(false);
							meteorimage_count2 = 1;
						}
					} else {
						if (x >= WALL_IMAGE_WIDTH) {
							if (mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count2++;
							
							x -= METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y2;
						
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
	
							if (meteorimage_count2 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count2 = 1;
							
							imagename = "star" + String.valueOf(meteorimage_count2);						
							drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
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
	 * Moves item 0 of a group: x with its side value at METEOR_SPEED_X1 and y down at
	 * METEOR_SPEED_Y1 (9), hit-testing each step; it is hidden, not removed, so the group vector
	 * keeps its size.
	 */
	private void drawMeteor1 (GL10 gl, ObstacleObject obj, int origin_block, int block_length)
	{
		
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();

		if (obj.isIs_ob_draw()) {
			//若忍者尚未坠落
			if (!is_ninja_fall) {
				if (obj.getIs_left_or_right() == 1) {//若流星向右飞行
					if (x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {//若该流星尚未越过右侧墙
						if (mActiveDialog == DIALOG.DIALOG_NONE)
							meteorimage_count1++;
						
						x += METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y1;
						hit_process(gl, x, y, "star", obj, -0xffff);
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count1 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count1);
						drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {
						obj.setIs_ob_draw(false);
					}
				} else {
					if (x >= WALL_IMAGE_WIDTH) {
						if (mActiveDialog == DIALOG.DIALOG_NONE)
							meteorimage_count1++;
						x -= METEOR_SPEED_X1;
						y -= METEOR_SPEED_Y1;
						
						hit_process(gl, x, y, "star", obj, -0xffff);
						obj.setOb_coord_x(x);
						obj.setOb_coord_y(y);
						
						if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1)
							meteorimage_count1 = 1;
						
						String imagename = "star" + String.valueOf(meteorimage_count1);
						drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					} else {
						obj.setIs_ob_draw(false);
					}
				}

			} else {
				if (y <= WINDOW_HEIGHT) {
					if (obj.getIs_left_or_right() == 1) {
						if (x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - METEOR_IMAGE_WIDTH) {
							if (mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count1++;
							
							x += METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y1;
	
							// While falling, −9 + 9 leaves y unchanged, so only the sideways bound
							// ends this star.
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
							
							if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1){
								meteorimage_count1 = 1;
							}
							
							String imagename = "star" + String.valueOf(meteorimage_count1);
							drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
						} else {
							obj.setIs_ob_draw(false);
						}
					} else {
						if (x >= WALL_IMAGE_WIDTH) {
							if (mActiveDialog == DIALOG.DIALOG_NONE)
								meteorimage_count1++;
							
							x -= METEOR_SPEED_X1;
							y -= METEOR_SPEED_Y1;
							
							y += OB_DOWN_MOVE_SPEED;
	
							obj.setOb_coord_x(x);
							obj.setOb_coord_y(y);
							
							if (meteorimage_count1 == METEOR_IMAGE_COUNT + 1)
								meteorimage_count1 = 1;
							
							String imagename = "star" + String.valueOf(meteorimage_count1);
							drawSprite(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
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
	 * Climbers only scroll vertically; their frames advance on mClimberTimer ticks and the sprite
	 * is mirrored for climbers on the right wall. They leave the list a full height below the
	 * screen, or above it while falling.
	 */
	private void drawClimber (GL10 gl, ObstacleObject obj)
	{
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();
	
		//若忍者未坠落
		if (!is_ninja_fall) {
			if (y > -CLIMBER_IMAGE_HEIGHT) {
				if (mActiveDialog == DIALOG.DIALOG_NONE && mClimberTimer.CallTimerFunc()){
					climberimage_count++;
				}
				if (obj.getIs_left_or_right() == 1) {
					is_climber_reverse = false;
				} else {
					is_climber_reverse = true;
				}

				y -= OB_DOWN_MOVE_SPEED;

				// hit_process may remove this climber from climberObjs; it is still drawn once in
				// this call.
				hit_process(gl, x, y, "climber", obj,-0xffff);
				obj.setOb_coord_y(y);
				
				if (climberimage_count == CLIMBER_IMAGE_COUNT + 1)
					climberimage_count = 1;
				
				String imagename = "climber" + String.valueOf(climberimage_count);
				drawClimberReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
				is_climber_reverse = false;
			} else {
				climberimage_count = 1;
				climberObjs.remove(obj);
			}
		} else {
			if (y <= WINDOW_HEIGHT) {
				if (mActiveDialog == DIALOG.DIALOG_NONE && mClimberTimer.CallTimerFunc())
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
		// Runs on the first death only. The new tile goes to index 0, one tile height below the
		// current bottom tile, so draw_background's fall check on get(0) waits until this tile has
		// scrolled up to y = 0.
		if (!is_add_wall) {
			origin_left_walls.add(0,
					new WallObject(LEFT_WALL_POSITION, origin_left_walls.get(0)
							.getWall_position_y()-WALL_IMAGE_HEIGHT, "wall_back"));
			origin_right_walls.add(0, 
					new WallObject(RIGHT_WALL_POSITION, origin_right_walls.get(0)
						.getWall_position_y()-WALL_IMAGE_HEIGHT, "wall_back"));
			System.out.println("origin_right_walls size???? = "+origin_right_walls.size());
			
			// Grows the loop bound so the extra tile is moved and drawn.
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
	 * The banner scrolls like the obstacles and is never hit-tested; the field is nulled once it
	 * leaves the screen.
	 */
	private void drawNewscore(GL10 gl, ObstacleObject obj)
	{
		String image_name = obj.getOb_image_name();
		float y = obj.getOb_coord_y();

		if (!is_ninja_fall) {
			if (y > -NEW_SCORE_IMAGE_HEIGHT) {
				y -= OB_DOWN_MOVE_SPEED;
				obj.setOb_coord_y(y);
				drawSprite(gl, image_name, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
			} else {
				// 加分对象只有一个，不用list管理
				new_scoreObj = null;
			}
		} else {
			if (y <= WINDOW_HEIGHT) {
				y += OB_DOWN_MOVE_SPEED;

				obj.setOb_coord_y(y);
				drawSprite(gl, image_name, CGPoint.ccp(obj.getOb_coord_x(),obj.getOb_coord_y()));
			} else {
				// 加分对象只有一个，不用list管理
				new_scoreObj = null;
			}
		}
	}

	/**
	 * Overhangs scroll like climbers but have a single image; they are mirrored on the right wall
	 * and hit-tested while playing.
	 */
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
	 * Birds first scroll down with the walls until their height above the ninja baseline is no
	 * more than the shaft width, then fly diagonally across at 6 sideways and 8 down per frame,
	 * hit-tested each step, and are removed at the far wall. With a 480 window and 40 walls the
	 * dive starts once y − 120 ≤ 400, that is y ≤ 520.
	 */
	private void drawBird (GL10 gl, ObstacleObject obj)
	{
		float x = obj.getOb_coord_x();
		float y = obj.getOb_coord_y();
	
		if (obj.getIs_left_or_right() == 1) {
			// 若忍者未坠落
			if (!is_ninja_fall) {
				if(x < WINDOW_WIDTH - WALL_IMAGE_WIDTH - BIRD_IMAGE_WIDTH){
					if (mActiveDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
						birdimage_count++;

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
					
					// Left-side birds fly right and are drawn mirrored.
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

						if (mActiveDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
							birdimage_count++;

						if (y - CRAZER_BASELINE_Y > WINDOW_WIDTH - WALL_IMAGE_WIDTH * 2) {
							y += OB_DOWN_MOVE_SPEED;
							obj.setOb_coord_y(y);
						} else {
							x += BIRD_FLY_SPEED_X;
							y -= BIRD_FLY_SPEED_Y;

							// While falling, −8 + 9 leaves a net rise of 1 per frame during the
							// diagonal part.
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
					} else {
						birdimage_count = 1;
						birdObjs.remove(obj);
					}
				} else {
					birdimage_count = 1;
					birdObjs.remove(obj);
				}
			}
		} else {
			if (!is_ninja_fall) {
				if(x >= WALL_IMAGE_WIDTH){
					if(mActiveDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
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
					// Right-side birds are drawn with the flag already false, so they stay
					// unmirrored.
					drawBirdReverse(gl, imagename, CGPoint.ccp(obj.getOb_coord_x(), obj.getOb_coord_y()));
					is_bird_reverse = false;
				} else {
					birdimage_count = 1;
					birdObjs.remove(obj);
				}
			} else {
				if (y <= WINDOW_HEIGHT) {
					if(x >= WALL_IMAGE_WIDTH){
						if (mActiveDialog == DIALOG.DIALOG_NONE && mBirdTimer.CallTimerFunc())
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
					} else {
						birdimage_count = 1;
						birdObjs.remove(obj);
					}
				} else {
					birdimage_count = 1;
					birdObjs.remove(obj);
				}
			}
		}
	}

    private void drawBirdReverse(GL10 gl, String imagename, CGPoint ccp) {
        CCSprite _sprite = resManager.getSpriteWithName(imagename);
        _sprite.setPosition(calcLB(ccp, _sprite));
        if(is_bird_reverse == true) {
            _sprite.setFlipX(true);
        }else {
            _sprite.setFlipX(false);
        }
        _sprite.visit(gl);
    }

    /**
     * Cross bars only scroll and are never hit-tested, so they cannot harm the ninja.
     */
    private void drawWashline(GL10 gl,
                              ObstacleObject _object) {
        String image_name = _object.getOb_image_name();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if(coord_y > -WASHLINE_IMAGE_HEIGHT) {
                coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y( coord_y );
                drawSprite(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                washlineObjs.remove(_object);
            }
        }else {
            if(coord_y <= WINDOW_HEIGHT) {
                coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y( coord_y );
                drawSprite(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                washlineObjs.remove(_object);
            }
        }
    }

    /**
     * Throwers scroll down and are hit-tested while visible. On reaching METEOR_BASELINE_Y a
     * thrower releases its group once: the stars for a group of 1 or 2, or only the bomb for the
     * five-item group. A thrower leaving the screen is removed together with its group at the same
     * index.
     */
    private void drawThrower(GL10 gl,
                             ThrowerObject _object,
                             int index) {
        String image_name = _object.getOb_image_name();
        float coord_x = _object.getOb_coord_x();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if (coord_y > -THROWER_IMAGE_HEIGHT) {
                if (_object.getIs_left_or_right() == 1) {
                    is_thrower_reverse = false;
                } else {
                    is_thrower_reverse = true;
                }
                coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                // A hidden thrower skips the hit test and the drawing but keeps scrolling, so its
                // list slot lives on until it leaves the screen.
                if (_object.isIs_ob_draw()){
                    hit_thrower(gl, coord_x, coord_y, "thrower", _object, index);

                }
                _object.setOb_coord_y(coord_y);
                // Reveal the meteors attached to this thrower once it passes the meteor baseline
                if ((coord_y - METEOR_BASELINE_Y) <= 0 && _object.isIs_meteor_draw()
                        && meteorObjs.size() > 0 && meteorObjs.get(index).size() > 0) {
                    if (meteorObjs.get(index).size() == 1){
                        ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                    }else if (meteorObjs.get(index).size() == 2){
                        ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                        ((ObstacleObject) meteorObjs.get(index).get(1)).setIs_ob_draw(true);
                    }else if (meteorObjs.get(index).size() == 5){
                        ((ObstacleObject) meteorObjs.get(index).get(4)).setIs_ob_draw(true);
                    }
                    // Clearing the flag makes the release happen once and tells hit_thrower that
                    // the group is already in flight.
                    _object.setIs_meteor_draw(false);
                }

                if (_object.isIs_ob_draw()) {
                    drawThrowerReverse(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
                    is_thrower_reverse = false;
                }
            } else {
                // Both lists lose the entry at this index, which keeps the thrower–group pairing
                // intact.
                if(meteorObjs.get(index) != null){
                    meteorObjs.remove(index);
                }
                if (throwerObjs.get(index) != null) {
                    throwerObjs.remove(index);
                }
            }
        }else {
            if(coord_y <= WINDOW_HEIGHT) {
                if (_object.getIs_left_or_right() == 1) {
                    is_thrower_reverse = false;
                } else {
                    is_thrower_reverse = true;
                }
                coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y(coord_y);

                // While falling, release uses the birds' dive height instead of METEOR_BASELINE_Y,
                // and the flag cleared is the thrower's draw flag.
                if (((coord_y - CRAZER_BASELINE_Y) - (WINDOW_WIDTH - 2* WALL_IMAGE_WIDTH)) <= 0) {
                    if(_object.isIs_ob_draw()){
                        if(meteorObjs.get(index).size() > 0){
                            if (meteorObjs.get(index).size() == 1){
                                ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                            }else if (meteorObjs.get(index).size() == 2){
                                ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                                ((ObstacleObject) meteorObjs.get(index).get(1)).setIs_ob_draw(true);
                            }else if (meteorObjs.get(index).size() == 5){
                                ((ObstacleObject) meteorObjs.get(index).get(4)).setIs_ob_draw(true);
                            }
                        }
                        _object.setIs_ob_draw(false);
                    }
                }
                // This branch draws the thrower whatever its draw flag says.
                drawThrowerReverse(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));

                is_thrower_reverse = false;
            }else {

                if(meteorObjs.get(index) != null){
                    meteorObjs.remove(index);
                }

                if (throwerObjs.get(index) != null) {
                    throwerObjs.remove(index);
                }
            }
        }
    }

    private void drawThrowerReverse(GL10 gl, String image_name, CGPoint ccp) {
        CCSprite _sprite = resManager.getSpriteWithName(image_name);
        _sprite.setPosition(calcLB(ccp, _sprite));
        if(is_thrower_reverse == true) {
            _sprite.setFlipX(true);
        }else {
            _sprite.setFlipX(false);
        }
        _sprite.visit(gl);
    }

    /**
     * Shield packs scroll and are tested for pickup each frame; hit_process removes a collected
     * pack from the list, but it is still drawn in this call.
     */
    private  void drawShield(GL10 gl, ObstacleObject _object) {
        String image_name = _object.getOb_image_name();
        float coord_x = _object.getOb_coord_x();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if(coord_y > -NORMAL_SHIELD_IMAGE_HEIGHT) {
                coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                this.hit_process(gl, coord_x, coord_y, "shieldpack", _object, -65535);
                _object.setOb_coord_y(coord_y);
                drawSprite(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                shieldpackObjs.remove(_object);
            }
        }else {
            if(coord_y <= WINDOW_HEIGHT) {
                coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y(coord_y);
                drawSprite(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                shieldpackObjs.remove(_object);
            }
        }
    }

    /**
     * A squirrel runs along its cross bar between the walls at 3 pixels per frame while both
     * scroll down, turning round at each wall. After it is caught only the bar keeps scrolling,
     * until it leaves the screen and the entry is removed.
     */
    private void drawSqwirrel(GL10 gl,
                              ObstacleObject _object) {
        String image_name = _object.getOb_image_name();
        float coord_x = _object.getOb_coord_x();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if(coord_y > -SQUIREEL_IMAGE_HEIGHT) {
                if (_object.isIs_ob_draw()){
                    if((mActiveDialog == DIALOG.DIALOG_NONE) && mSquirrelTimer.CallTimerFunc() == true ){
                        squireelimage_count++;
                    }
                    if (_object.getIs_left_or_right() == 1) {		//RIGHT_SIDE DRAW
                        is_squireel_reverse = false;
                        coord_x = coord_x + SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                        hit_process(gl, coord_x, coord_y, "squirrel", _object, -65535);

                        // At the far wall it is clamped flush and its side value flipped; with a
                        // 480 window, 40 walls and a 40-wide squirrel the limit is x = 400.
                        if (coord_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH) {
                            _object.setOb_coord_x( coord_x );
                            _object.setOb_coord_y( coord_y );
                        }else{
                            _object.setOb_coord_x( WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH );
                            _object.setOb_coord_y( coord_y );
                            _object.setIs_left_or_right(-1);	//change left side draw
                            is_squireel_reverse = true;
                        }
                    }else {						//LEFT_SIDE DRAW
                        is_squireel_reverse = true;
                        coord_x = coord_x - SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                        hit_process(gl, coord_x, coord_y, "squirrel", _object, -65535);
                        if (coord_x >= WALL_IMAGE_WIDTH) {
                            _object.setOb_coord_x( coord_x );
                            _object.setOb_coord_y( coord_y );
                        }else {
                            _object.setOb_coord_x( WALL_IMAGE_WIDTH );
                            _object.setOb_coord_y( coord_y );
                            _object.setIs_left_or_right(1);		//change right side draw
                            is_squireel_reverse = false;
                        }
                    }
                    // The frame cycles 1..SQUIREEL_IMAGE_COUNT, selecting images "squirrel1" to
                    // "squirrel8". When it reaches 9 it wraps back to 1.
                    if(squireelimage_count == SQUIREEL_IMAGE_COUNT + 1){
                        squireelimage_count = 1;
                    }
                    image_name = "squirrel" + String.valueOf(squireelimage_count);
                    drawMovedSquirrel(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
                    // The flip is cleared before the bar so the bar is never mirrored; the bar's
                    // bottom sits one squirrel height minus 10 below the squirrel's.
                    is_squireel_reverse = false;
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT +10)));
                }
                if (!_object.isIs_ob_draw()){
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT +10)));
                    coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                    _object.setOb_coord_y(coord_y);
                }
            }else {
                sqwirrelObjs.remove(_object);
            }
        }else {
            if (coord_y <= WINDOW_HEIGHT) {
                if (_object.isIs_ob_draw()){
                    if((mActiveDialog == DIALOG.DIALOG_NONE) && mSquirrelTimer.CallTimerFunc() == true ){
                        squireelimage_count++;
                    }
                    if (_object.getIs_left_or_right() == 1) {		//RIGHT_SIDE DRAW
                        is_squireel_reverse = false;
                        coord_x = coord_x + SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                            if (coord_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH) {
                                _object.setOb_coord_x( coord_x );
                                _object.setOb_coord_y( coord_y );
                            }else {
                                _object.setOb_coord_x( WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH);
                                _object.setOb_coord_y( coord_y );
                                _object.setIs_left_or_right(-1);	//change left side draw
                                is_squireel_reverse = true;
                            }
                    }else {						//LEFT_SIDE DRAW
                        is_squireel_reverse = true;
                        coord_x = coord_x - SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                        if (coord_x >= WALL_IMAGE_WIDTH) {
                            _object.setOb_coord_x( coord_x );
                            _object.setOb_coord_y( coord_y );
                        }else {
                            _object.setOb_coord_x( WALL_IMAGE_WIDTH );
                            _object.setOb_coord_y( coord_y );
                            _object.setIs_left_or_right(1);		//change right side draw
                            is_squireel_reverse = false;
                        }
                    }
                    if(squireelimage_count == SQUIREEL_IMAGE_COUNT + 1){
                        squireelimage_count = 1;
                    }
                    image_name = "squirrel" + String.valueOf(squireelimage_count);
                    drawMovedSquirrel(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
                    is_squireel_reverse = false;
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT)));
                }
                if (!_object.isIs_ob_draw()){
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT +10)));
                    coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                    _object.setOb_coord_y(coord_y);
                }
            }else {
                sqwirrelObjs.remove(_object);
            }
        }
    }

    /**
     * Mirrors when is_squireel_reverse is set; drawSqwirrel sets it according to the running
     * direction.
     */
    private void drawMovedSquirrel(GL10 gl, String imagename, CGPoint ccp){
        CCSprite _sprite = resManager.getSpriteWithName(imagename);
        _sprite.setPosition(calcLB(ccp, _sprite));
        if(is_squireel_reverse == true) {
            _sprite.setFlipX(true);
        }else {
            _sprite.setFlipX(false);
        }
        _sprite.visit(gl);
    }

    /**
     * Reuses one direct buffer in native byte order, as GL vertex pointers need, and allocates a
     * new one only when the request is larger; size counts floats, so 8 floats take 32 bytes.
     */
    private static FastFloatBuffer getVertices(int size) {
        if (tmpFloatBuf == null || tmpFloatBuf.capacity() < size) {
            ByteBuffer vbb = ByteBuffer.allocateDirect(size * 4);
            vbb.order(ByteOrder.nativeOrder());
            tmpFloatBuf = FastFloatBuffer.createBuffer(vbb);
        }
        tmpFloatBuf.rewind();
        return tmpFloatBuf;
    }

    // Draws a filled rectangle as an untextured triangle fan
    private static void ccDrawFilledRect(GL10 gl, CGRect rect) {

        // Corners go counter-clockwise, so a 4-vertex triangle fan covers the rectangle with two
        // triangles.
        CGPoint[] poli = new CGPoint[4];

        poli[0] = CGPoint.ccp( rect.origin.x,                  rect.origin.y );
        poli[1] = CGPoint.ccp( rect.origin.x + rect.size.width,rect.origin.y );
        poli[2] = CGPoint.ccp( rect.origin.x + rect.size.width, rect.origin.y +  rect.size.height);
        poli[3] = CGPoint.ccp( rect.origin.x,     rect.origin.y +  rect.size.height);

        FastFloatBuffer vertices = getVertices(poli.length * 2);
        for (int i = 0; i < poli.length; i++) {
            vertices.put(poli[i].x);
            vertices.put(poli[i].y);
        }
        vertices.position(0);

        // Texturing and per-vertex colours are turned off so the current glColor fills the shape,
        // then turned back on for the textured sprites drawn afterwards.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices.bytes);
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, poli.length);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

	/**
	 * Slides the pause dialog: on the way in every item rises by DIALOG_APPEAR_SPEED until the
	 * background reaches y = 0; on the way out they sink until the background is 50 below its
	 * hidden height, then nextAction runs and the dialog closes.
	 */
	private void drawPauseDialog(GL10 gl) {
		if (mActiveDialog == DIALOG.DIALOG_PAUSE) {

			for (int i = 0; i < pausedialogObjs.size(); i++) {
				float posy = pausedialogObjs.get(i).getControl_coord_y();
				
				if (!is_viewUpDown) {
					// get(0) is read after item 0 has already moved this frame, so in the frame
					// where the background crosses 0 only the background moves; it is pinned to 0
					// on the next frame.
					if (pausedialogObjs.get(0).getControl_coord_y() < 0) {
						posy += DIALOG_APPEAR_SPEED;
						pausedialogObjs.get(i).setControl_coord_y(posy);
					} else
						pausedialogObjs.get(0).setControl_coord_y(0);
				} else {
					if (pausedialogObjs.get(0).getControl_coord_y() >= -DIALOG_BACK_HEIGHT - 50) {
						posy -= DIALOG_APPEAR_SPEED;
						pausedialogObjs.get(i).setControl_coord_y(posy);
					} else {
						mActiveDialog = DIALOG.DIALOG_NONE;
						
						switch (nextAction) {
						case 1:
							// Start Sound
							is_sound_paused = false;
							// Music restarts only when both music and sound are on.
							if (is_music == 1 && is_sound == 1)
								AppSettings.startPlay(is_music, ResourceManager.play_sound, true);
							
							if (is_sound == 1 && !fly_flag) 
								AppSettings.startPlay(is_sound, ResourceManager.walk_sound, false);
							if (is_sound == 1 && fly_flag)
								AppSettings.startPlay(is_sound, ResourceManager.fly_sound, false);
							
							// Resuming restores either the normal speeds or the bonus speeds from
							// updateStatus, depending on whether a bonus was running when paused.
							if (!is_status_ini) {
								// General
								CRAZER_ORIGINAL_SPEED = 1;  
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
								// the bonus character moves at the squirrel speed
								NINJA_SQUIRREL_SPEED = 6;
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
							
							// Leaving for the menu empties every list, including the one this loop
							// walks, so the return below must end the method at once.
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
						nextAction = 0; 
						return;
					}
				}
				
				if (pausedialogObjs.get(i).isIs_clicked()) {
					drawSprite(gl, pausedialogObjs.get(i).getImageName() ,
							CGPoint.ccp(pausedialogObjs.get(i).getControl_coord_x() , 
									pausedialogObjs.get(i).getControl_coord_y()));
				} else {
					drawSprite(gl, pausedialogObjs.get(i).getImageName() ,
							CGPoint.ccp(pausedialogObjs.get(i).getControl_coord_x() , 
									pausedialogObjs.get(i).getControl_coord_y()));
				}
			}      
		}
	}

	/**
	 * Same slide as the pause dialog. After sliding out it replaces the scene with either a fresh
	 * round or the main menu, and the digits of the final score move with the panel.
	 */
	private void drawGameOverDialog(GL10 gl) { // shrink and extend animation similer drawPause
		if (mActiveDialog == DIALOG.DIALOG_OVER) {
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
						mActiveDialog = DIALOG.DIALOG_NONE;
						switch (nextAction) {
						case 1:
							is_sound_paused = false;
							
							origin_left_walls.clear();
							origin_right_walls.clear();
							
							// Play again builds a new layer through scene(), so every instance
							// field starts again from its declared value.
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
						nextAction = 0; 
					}
				}
				
				if (gameoverObjs.get(i).isIs_clicked()) {
					drawSprite(gl, gameoverObjs.get(i).getImageName() ,
							CGPoint.ccp(gameoverObjs.get(i).getControl_coord_x() , gameoverObjs.get(i).getControl_coord_y()));
				} else {
					drawSprite(gl, gameoverObjs.get(i).getImageName() ,
							CGPoint.ccp(gameoverObjs.get(i).getControl_coord_x() , gameoverObjs.get(i).getControl_coord_y()));
				}
			}
			
			// The score digits move only while the background is still below 0 on the way in, or
			// not yet below −DIALOG_BACK_HEIGHT on the way out, in step with the panel.
			if (!is_viewUpDown) {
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
	 * Draws the final score centred in the right half of the screen; sprites are placed by their
	 * centre, hence the extra half digit. With a 480 window, 20-wide digits and 1234, baseX = 240
	 * + (240 − 80) / 2 = 320 and the centres are 330, 350, 370 and 390. Scores of six or more
	 * digits match no case and draw nothing.
	 */
	private void drawFlowScore(GL10 gl, float flowScoreY) {
		int nScore;
		int scoreStrLen = String.valueOf(mScore).length();
		float baseX = WINDOW_WIDTH / 2 + ((WINDOW_WIDTH / 2) - NUMBER_IMAGE_WIDTH * scoreStrLen) / 2;
		CCSprite scoreimg;
		
		switch (scoreStrLen) {
		case 1:
			nScore = mScore;
			scoreimg = resManager.getSpriteWithName(rNumImage[nScore]);

			scoreimg.setPosition(CGPoint.make(baseX + NUMBER_IMAGE_WIDTH / 2, flowScoreY));
			scoreimg.visit(gl);
			break;
		case 2:
			// Digits come from integer division and remainder: 87 gives 87 / 10 = 8 and 87 % 10 =
			// 7.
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
	 * Draws the score panel, the pause button and the current score right-aligned in five digit
	 * slots, the last digit always in slot 4. Scores of 100000 or more match no case and show no
	 * digits.
	 */
	private void drawScore(GL10 gl) {
		if (mActiveDialog == DIALOG.DIALOG_OVER) // Score board is hidden while the game-over dialog is shown
			return;
		
		drawSprite(gl, "score_back", CGPoint.make(0, WINDOW_HEIGHT-SCORE_BACK_HEIGHT));   //drawing score board
		drawSprite(gl, "pausebtnback", CGPoint.make(WINDOW_WIDTH - PAUSE_BTN_BACK_WIDTH, 0));   //drawing pause board at the right edge
		drawSprite(gl, "pausebtn", CGPoint.make(WINDOW_WIDTH-PAUSE_BTN_BACK_WIDTH  + ((PAUSE_BTN_BACK_WIDTH - PAUSE_BTN_WIDTH) / 2), (PAUSE_BTN_BACK_HEIGHT - PAUSE_BTN_HEIGHT) / 2));  //drawing pause button centred on its board
		
		int nScore;
		int scoreStrLen = String.valueOf(mScore).length();
		// 87 fills slots 3 and 4 with 8 and 7; a one-digit score uses only slot 4.
		float baseX = (SCORE_BACK_WIDTH - NUMBER_IMAGE_WIDTH * 5) / 2; // room for five digits
		float baseY = WINDOW_HEIGHT - SCORE_BACK_HEIGHT + ((SCORE_BACK_HEIGHT - NUMBER_IMAGE_HEIGHT) / 2); // centred on the score board
		
		switch (scoreStrLen) //display score
		{
		case 1:
			nScore = mScore;

			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 2:
			nScore = mScore / 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));

			nScore = mScore % 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 3:
			nScore = mScore / 100;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 2, baseY));

			nScore = (mScore % 100) / 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));

			nScore = (mScore % 100) % 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 4:
			nScore = mScore / 1000;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 1, baseY));

			nScore = (mScore % 1000) / 100;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 2, baseY));

			nScore = ((mScore % 1000) % 100) / 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));
			
			nScore = ((mScore % 1000) % 100) % 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		case 5:
			nScore = mScore / 10000;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX, baseY));

			nScore = (mScore % 10000) / 1000;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 1, baseY));

			nScore = ((mScore % 10000) % 1000) / 100;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 2, baseY));

			nScore = (((mScore % 10000) % 1000) % 100) / 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 3, baseY));

			nScore = (((mScore % 10000) % 1000) % 100) % 10;
			drawSprite(gl, rNumImage[nScore], CGPoint.ccp(baseX + NUMBER_IMAGE_WIDTH * 4, baseY));
			break;
		}
	}
}
