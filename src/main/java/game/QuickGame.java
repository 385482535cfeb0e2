package game;

import miberia.AppSettings;
import miberia.BBTimer;
import miberia.BBTimer.BBTimer_TIMER;
import miberia.ResourceManager;
import miberia.scoremanager.ScoreManager;
import java.util.ArrayList;
import java.util.Vector;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.FastFloatBuffer;

/**
 * The one game layer. It holds the measured image sizes, a separate timer for each animation, and
 * the lists of walls, obstacles and dialog controls on screen.
 */
public class QuickGame extends CCLayer {
	/** SCORE **/
	private int mScore = 0;
	private int mTempScore = 0;
	private int mSpeedUpdateScore = 0;

	public QuickGame() {
		// init() runs after every field initializer, so the frame counts and ObsTime it reads
		// already hold 4, 7, 5, 1000 and so on. If init() ran from a field initializer placed
		// above those fields, it would see zeros. A float width divided by a zero count gives
		// Infinity rather than an exception.
		init();
	}

	/**
	 * Reads sound settings, measures the images, sets up the timers and
	 * starts the game music
	 */
	private void init() {
		resManager = ResourceManager.sharedResourceManager();
		// Music depends on sound. When the sound volume is not exactly 1, is_music is never
		// assigned and keeps its default 0, so music stays off too.
		if (AppSettings.getSoundVolume() == 1) {
			if (AppSettings.getMusicVolume() == 1) {
				is_music = 1;
			} else
				is_music = 0;
			is_sound = 1;
		} else
			is_sound = 0;

		WINDOW_WIDTH = CCDirector.sharedDirector().winSize().width;
		WINDOW_HEIGHT = CCDirector.sharedDirector().winSize().height;

		WALL_IMAGE_WIDTH = CCSprite.sprite("wall_back.png").getContentSize().width;
		WALL_IMAGE_HEIGHT = CCSprite.sprite("wall_back.png").getContentSize().height;

		NORMAL_SHIELD_IMAGE_WIDTH = CCSprite.sprite("shieldpack.png").getContentSize().width;
		NORMAL_SHIELD_IMAGE_HEIGHT = CCSprite.sprite("shieldpack.png").getContentSize().height;

		THROWER_IMAGE_WIDTH = CCSprite.sprite("thrower.png").getContentSize().width;
		THROWER_IMAGE_HEIGHT = CCSprite.sprite("thrower.png").getContentSize().height;

		OVERHANG_IMAGE_WIDTH = CCSprite.sprite("overhang.png").getContentSize().width;
		OVERHANG_IMAGE_HEIGHT = CCSprite.sprite("overhang.png").getContentSize().height;

		// Each sheet is laid out as equal frames, so one frame is the sheet size over the frame
		// count. For example, a 200-wide star.png over 4 frames gives 50 per frame. Every divisor
		// here must match its sheet's columns or rows.
		METEOR_IMAGE_WIDTH = CCSprite.sprite("star.png").getContentSize().width / METEOR_IMAGE_COUNT;
		METEOR_IMAGE_HEIGHT = CCSprite.sprite("star.png").getContentSize().height;

		// climber.png holds 8 columns in 2 rows, so both width and height are divided.
		CLIMBER_IMAGE_WIDTH = CCSprite.sprite("climber.png").getContentSize().width / 8;
		CLIMBER_IMAGE_HEIGHT = CCSprite.sprite("climber.png").getContentSize().height / 2;

		BIRD_IMAGE_WIDTH = CCSprite.sprite("bird.png").getContentSize().width / BIRD_IMAGE_COUNT;
		BIRD_IMAGE_HEIGHT = CCSprite.sprite("bird.png").getContentSize().height;

		// jumping.png is 5 columns by 2 rows.
		NINJA_FLY_IMAGE_WIDTH = CCSprite.sprite("jumping.png").getContentSize().width / 5;
		NINJA_FLY_IMAGE_HEIGHT = CCSprite.sprite("jumping.png").getContentSize().height / 2;

		SQUIREEL_IMAGE_WIDTH = CCSprite.sprite("squirrel.png").getContentSize().width / 8;
		SQUIREEL_IMAGE_HEIGHT = CCSprite.sprite("squirrel.png").getContentSize().height;

		NEW_SCORE_IMAGE_HEIGHT = CCSprite.sprite("new_high_score.png").getContentSize().height;

		// ninja_run.png is 6 columns by 3 rows. The next line splits the same sheet's width into 9
		// instead.
		NINJA_IMAGE_WIDTH = CCSprite.sprite("ninja_run.png").getContentSize().width / 6;
		NINJA_IMAGE_HEIGHT = CCSprite.sprite("ninja_run.png").getContentSize().height/3;

		NINJA_FALL_IMAGE_WIDTH = CCSprite.sprite("ninja_run.png").getContentSize().width / 9;

		WASHLINE_IMAGE_HEIGHT = CCSprite.sprite("cross_bar.png").getContentSize().height;

		NINJA_BIRD_WIDTH = CCSprite.sprite("ninja_bird.png").getContentSize().width / NINJA_BIRD_COUNT;
		NINJA_BIRD_HEIGHT = CCSprite.sprite("ninja_bird.png").getContentSize().height;

		// squirrel_ninja.png is 5 columns by 3 rows.
		NINJA_SQU_WIDTH = CCSprite.sprite("squirrel_ninja.png").getContentSize().width / 5;
		NINJA_SQU_HEIGHT = CCSprite.sprite("squirrel_ninja.png").getContentSize().height / 3;
		NINJA_METEROR_WIDTH = CCSprite.sprite("ninja_meteor.png").getContentSize().width / METEOR_CHA_COUNT;
		NINJA_METEROR_HEIGHT = CCSprite.sprite("ninja_meteor.png").getContentSize().height;

		// number.png holds the ten digits side by side, one tenth of the width each.
		NUMBER_IMAGE_WIDTH = CCSprite.sprite("number.png").getContentSize().width / 10;
		NUMBER_IMAGE_HEIGHT = CCSprite.sprite("number.png").getContentSize().height;

		/** SCORE **/
		SCORE_BACK_WIDTH = CCSprite.sprite("score_back.png").getContentSize().width;
		SCORE_BACK_HEIGHT = CCSprite.sprite("score_back.png").getContentSize().height;

		BOMB_IMAGE_WIDTH = CCSprite.sprite("bomb.png").getContentSize().width / 6;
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

		// These dialog sizes are fixed numbers, not read from any image, so they stay the same
		// whatever the dialog images measure.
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

		LEFT_WALL_POSITION = 0;
		// This is the x of the right wall's left edge. With a 480-wide window and a 40-wide wall
		// it is 440.
		RIGHT_WALL_POSITION = WINDOW_WIDTH - WALL_IMAGE_WIDTH;

		// The ninja starts against the right wall: a 480-wide window, less a 40-wide wall and a
		// 50-wide frame, gives 390.
		crazer_coord_x = WINDOW_WIDTH - WALL_IMAGE_WIDTH - NINJA_IMAGE_WIDTH;
		// Obstacles begin at the top edge of the window.
		ob_y_coord = WINDOW_HEIGHT;

		this.isTouchEnabled_ = true;
		this.isAccelerometerEnabled_ = true;

		/** ZOOM **/
		mfZoomScale = 1;
		ShZoomScale = 0;
		// This is the pause button's touch area: flush with the right edge at y 0, sized as the
		// pause background image.
		mFramePauseBtn = CGRect.make(WINDOW_WIDTH - PAUSE_BTN_BACK_WIDTH, 0, PAUSE_BTN_BACK_WIDTH,
				PAUSE_BTN_BACK_HEIGHT);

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

		// ObsTime is passed by value, so changing the field later leaves this timer's interval as
		// set here. Each animation has its own timer so their rates can differ.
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

		// No dialog is showing when the game begins.
		mPauseDialog = DIALOG.DIALOG_NONE;

		/** SAVE SCORE **/
		oldScore = ScoreManager.sharedScoreManager().getScore();

		// These calls run only after the window size, every image size and the wall x positions
		// above are set.
		load_wall_position();
		load_dialog_position();

		// Audio starts only when sound is on. The track is rewound to position 0 first, so each
		// game starts it from the beginning.
		if (is_sound == 1) {
			ResourceManager.play_sound.seekTo(0);
			AppSettings.startPlay(is_music, ResourceManager.play_sound, true);
		}
	}

	/**
	 * Makes our scene
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		// Each call builds a new layer, so every scene starts with fresh scores, timers and object
		// lists.
		QuickGame layer = new QuickGame();
		scene.addChild(layer);
		return scene;
	}

	private static FastFloatBuffer tmpFloatBuf;

	/**
	 * This array is indexed by digit: rNumImage[d] names the image for digit d, from 0 to 9.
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

	private ArrayList<WallObject> origin_left_walls = new ArrayList<WallObject>();
	private ArrayList<WallObject> origin_right_walls = new ArrayList<WallObject>();
	private ArrayList<ObstacleObject> birdObjs =  new ArrayList<ObstacleObject>();
	private float ShZoomScale;
	private DIALOG mPauseDialog;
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

	private float back_start_y = 0;

	private float BOMB_IMAGE_HEIGHT;
	private float BOMB_IMAGE_WIDTH;
	private CGRect mrect1;
	private CGRect mrect2;
	private int is_music;
	private int is_sound;

	private CGRect mFramePauseBtn;
	private float PAUSE_BTN_BACK_HEIGHT;
	private float PAUSE_BTN_BACK_WIDTH;
	private float PAUSE_BTN_HEIGHT;
	private float PAUSE_BTN_WIDTH;

	private float LARGE_SHIELD_WIDTH;
	private float LARGE_SHIELD_HEIGHT;
	private ArrayList<ControlObject> pausedialogObjs = new ArrayList<ControlObject>();
	private ArrayList<ControlObject> gameoverObjs = new ArrayList<ControlObject>();

	private Vector<String> hittenOBSObjs = new Vector<String>();

	private ArrayList<ObstacleObject> shieldpackObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> climberObjs = new ArrayList<ObstacleObject>();
	private ArrayList<Vector> meteorObjs = new ArrayList<Vector>();

	/**
	 * Obstacle kinds in a fixed order. Any code that picks a kind by index depends on this order.
	 */
	private String[] ob_image_names = { "squirrel", "thrower", "overhang",
			"cross_bar", "climber", "bird", "shieldpack" };
	private ArrayList<ObstacleObject> sqwirrelObjs =  new ArrayList<ObstacleObject>();
	private ArrayList<ThrowerObject> throwerObjs =  new ArrayList<ThrowerObject>();
	private ArrayList<ObstacleObject> washlineObjs =  new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> overhangObjs =  new ArrayList<ObstacleObject>();
	private ObstacleObject new_scoreObj = null;
	private float crazer_coord_x;
	private int ob_left_or_right = 0;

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

	private float OB_DOWN_MOVE_SPEED = 9;
	private float DIALOG_APPEAR_SPEED = 17;

	/**
	 * Interval for the obstacle timer. It is read once, in init().
	 */
	private long ObsTime = 1000;
	private float flowScoreY = 0;

	private float ob_y_coord = 0;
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

	private boolean is_crazer_ori_draw = false;

	private int NINJA_VERTICAL_COUNT = 16;
	private int NINJA_FLY_COUNT = 10;
	private int NINJA_SQUIRREL_COUNT = 15;
	private int NINJA_BIRD_COUNT = 7;
	private int SQUIREEL_IAMGE_COUNT = 8;
	private int BIRD_IMAGE_COUNT = 7;
	private int METEOR_IMAGE_COUNT = 4;
	private int METEOR_CHA_COUNT = 5;
	private int CLIMBER_IMAGE_COUNT = 16;
	private int NINJA_FALL_IMAGE_COUNT = 18;
	private int BOMB_IMAGE_COUNT = 6;
	private int MAX_OBSTACLES_IMAGE_COUNT = 8;

	private int ORIGIN_WALL_COUNT = 4;
	private int CRAZER_BASELINE_Y = 120;
	private int CHACTER_BASELINE_Y = 50;
	private int METEOR_BASELINE_Y = 450;
	private int BOMB_BASELINE_Y = 170;

	private int ninja_direction = 0;
	private int temp_dir = 0;

	private boolean is_ninja_reverse = false;
	private boolean is_squireel_reverse = false;
	private boolean is_thrower_reverse = false;
	private boolean is_overhang_reverse = false;
	private boolean is_climber_reverse = false;
	private boolean is_bird_reverse = false;
	private boolean is_ninja_fall = false;
	private boolean is_ninja_fall_ver = false;
	private boolean is_ninja_fall_reverse = false;
	private boolean is_add_wall = false;
	private boolean mbStartZoom = false;
	private boolean ShStartZoom = false;
	private boolean is_status_inc = false;
	private boolean is_shield_inc = false;
	private boolean is_hit_shieldpack = false;
	private boolean is_bird_chacter = false;
	private boolean is_meteor_chacter = false;
	private boolean is_squirrel_chacter = false;
	private boolean is_rocket_chacter = false;
	private boolean is_status_ini = false;
	private boolean is_wall_reverse = false;
	private boolean is_nin_squi_reverse = false;
	private boolean fly_flag = false;
	private boolean walk_sound = false;
	private boolean is_status_remove = false;
	private boolean is_viewUpDown = false;

	private ResourceManager resManager = null;

	private float save_coord_x = 0;

	private int chacterStatus = 1;
	private int chacterCount = 1;
	private int nextAction = 0;
	private int angdeg = 0;

	private CGRect ninja_chacter_rect = null;
	private CGRect ninja_rect = null;
	private CGRect shieldpack_rect = null;
	private CGRect ninja_fly_rect = null;
	private CGRect ninja_chacter_rect_sh = null;

	/** SAVE SCORE **/
	private int oldScore = 0;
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
}
