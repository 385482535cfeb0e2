/*
 * Shared drawing helpers behind one lazily built instance. sharedGameLogic creates it on first
 * call, and init fetches the shared ResourceManager. drawSprite uses calcLB to turn a lower-left
 * point into a sprite position and then draws with the given GL context.
 */
package game;

import miberia.ResourceManager;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameLogic {

	private ResourceManager resManager;
	
	private float LEFT_WALL_POSITION;
	/**
	 * Computed when the instance is built, so the director's window and wall_back.png must be
	 * available by then; a 480-wide window and a 40-wide wall give 440.
	 */
	private float RIGHT_WALL_POSITION = CCDirector.sharedDirector().winSize().width-CCSprite.sprite("wall_back.png").getContentSize().width;
	
	
	private float WALL_MOVE_SPEED = 5.0f;
	
	private float back_start_y = 0.0f;
	
	private boolean is_wall_reverse = false;
	
	
	private float BG_MOVE_SPEED = 5.0f;
	
	
	private float bg_coord_y = 0.0f;
	
	static GameLogic _sharedGameLogic = null;

	public static synchronized GameLogic sharedGameLogic(){
		if(_sharedGameLogic == null){
			_sharedGameLogic = new GameLogic();
		}
		return _sharedGameLogic;
	} 

	/**
	 * Only drops the reference; the next sharedGameLogic call builds a fresh instance and runs
	 * init again.
	 */
	public static void releaseGameLogic(){
		if(_sharedGameLogic != null){
			_sharedGameLogic = null;
		}
	} 
	
	public GameLogic()
	{
		this.init();
	}
	public void init(){
		resManager = ResourceManager.sharedResourceManager();
		
	}
	/**
	 * Returns a new point and leaves the one passed in as it was. For example, (10,10) with a
	 * 40x20 sprite gives (30,20).
	 */
	public CGPoint calcLB(CGPoint ptLBIn, CCSprite sprite)
	{
		CGPoint ptLB = CGPoint.ccp(ptLBIn.x, ptLBIn.y);
		CGSize szSprite = sprite.getContentSize();
		ptLB.x += szSprite.width / 2.0f;
		ptLB.y += szSprite.height / 2.0f;
		return ptLB;
	} 
	
	/**
	 * Builds a new sprite on every call and draws it at once with visit, without adding it to any
	 * scene.
	 */
	public void drawSprite(GL10 gl, String spritename, CGPoint position) {
		CCSprite curSprite = CCSprite.sprite(spritename);	
		curSprite.setPosition(calcLB(position, curSprite));
		curSprite.visit(gl);
	}	
	
	
	static float _baseLineY = 0.0f;	
	static float _swingAngle = 0.0f;
	
	
	static public boolean is_draw_move_bg = false;
	static public int building_size;
	
		
}
