/*
 * Loads and frees the game's shared assets. load_sound creates static MediaPlayer objects from raw
 * resources and sets their volumes, and unload_sound releases them and clears the fields so a
 * later load_sound can build new ones. loadData registers sprite frames from many plist files with
 * the shared frame cache, after which getSpriteWithName can build sprites by name. The instance
 * itself is a lazily created singleton, but the players are static and live apart from it.
 */
package miberia;

import android.media.MediaPlayer;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.com.amnaali.NinJaJump;
import org.com.amnaali.R;

public class ResourceManager {
	private static ResourceManager _sharedResourceManager = null;
	
	/**
	 * Static, so these players are shared by every caller and outlive releaseResourceManager; only
	 * unload_sound clears them.
	 */
	public static MediaPlayer play_sound = null;
	public static MediaPlayer screen_sound = null;
	public static MediaPlayer fly_sound = null;
	public static MediaPlayer walk_sound = null;
	public static MediaPlayer die_sound = null;
	public static MediaPlayer btn_sound = null;
	
	
	
	/**
	 * Released and set to null by unload_sound together with the first group above.
	 */
	public static MediaPlayer bon_bird_sound = null;
	public static MediaPlayer bon_squirrel_sound = null;
	public static MediaPlayer bon_star_sound = null;
	public static MediaPlayer bon_bomb_sound = null;
	public static MediaPlayer hit_shield_sound = null;
	public static MediaPlayer hit_squirrel_sound = null;
	public static MediaPlayer hit_bird_sound = null;
	public static MediaPlayer hit_bomb_sound = null;
	public static MediaPlayer hit_star_sound = null;
	
	
	
	/**
	 * Synchronized so two threads cannot both see null and each build an instance.
	 */
	public static synchronized ResourceManager sharedResourceManager()
	{
		if (_sharedResourceManager == null)
			_sharedResourceManager = new ResourceManager();
		
		return _sharedResourceManager;
	}
	
	/**
	 * Drops only the instance reference; static players and frames already in the sprite frame
	 * cache are left as they are.
	 */
	public static void releaseResourceManager(){
		if(_sharedResourceManager != null){
			_sharedResourceManager = null;
		}
	}
	
	public void loadLoadingData()
	{
		
	}
	
	/**
	 * Static, so it can be called without an instance, and calling it twice in a row creates
	 * nothing new.
	 */
	public static void load_sound(){
		// Each player is built only while its field is null, so a repeat call reuses existing
		// players and a call after unload_sound creates fresh ones.
		if(play_sound==null){
			// NinJaJump.app is the Context for every create call here, so it must be set before
			// this method runs.
			play_sound = MediaPlayer.create(NinJaJump.app, R.raw.play);
			// The only player given a setting below 1.0, at 0.5 on both channels.
			play_sound.setVolume(.5f, .5f);
		}
		
		if(screen_sound==null){
			// No setVolume call follows, so this player keeps MediaPlayer's default volume.
			screen_sound = MediaPlayer.create(NinJaJump.app, R.raw.screen);
		}
		
		if(fly_sound==null){
			fly_sound = MediaPlayer.create(NinJaJump.app, R.raw.fly);
			fly_sound.setVolume(1.5f, 1.5f);
		}
		
		if(walk_sound==null){
			walk_sound = MediaPlayer.create(NinJaJump.app, R.raw.footsteps);
			walk_sound.setVolume(1.5f, 1.5f);
		}
		
		if(die_sound==null){
			die_sound = MediaPlayer.create(NinJaJump.app, R.raw.die);
			die_sound.setVolume(1.5f, 1.5f);
		}
		
		if(btn_sound==null){
			btn_sound = MediaPlayer.create(NinJaJump.app, R.raw.btn);
			btn_sound.setVolume(2.0f, 2.0f);
		}
		
		
		
		if(bon_bird_sound==null){
			bon_bird_sound = MediaPlayer.create(NinJaJump.app, R.raw.bon_bird_sound);
			// The largest setting in this method, 4.0 on both channels.
			bon_bird_sound.setVolume(4.0f, 4.0f);
		}
		
		if(bon_squirrel_sound==null){
			bon_squirrel_sound = MediaPlayer.create(NinJaJump.app, R.raw.bon_squirrel_sound);
			bon_squirrel_sound.setVolume(2.0f, 2.0f);
		}
		
		if(bon_star_sound==null){
			bon_star_sound = MediaPlayer.create(NinJaJump.app, R.raw.bon_star_sound);
			bon_star_sound.setVolume(2.0f, 2.0f);
		}
		

		
		if(hit_shield_sound==null){
			hit_shield_sound = MediaPlayer.create(NinJaJump.app, R.raw.hit_shield_sound);
			hit_shield_sound.setVolume(3.0f, 3.0f);
		}
		
		
		if(hit_squirrel_sound==null){
			hit_squirrel_sound = MediaPlayer.create(NinJaJump.app, R.raw.hit_squirrel_sound);
			hit_squirrel_sound.setVolume(1.5f, 1.5f);
		}
		
		if(hit_bird_sound==null){
			hit_bird_sound = MediaPlayer.create(NinJaJump.app, R.raw.hit_bird_sound);
			hit_bird_sound.setVolume(1.5f, 1.5f);
		}
		
		if(hit_bomb_sound==null){
			hit_bomb_sound = MediaPlayer.create(NinJaJump.app, R.raw.hit_bomb_sound);
			hit_bomb_sound.setVolume(2.0f, 2.0f);
		}
		
		if(hit_star_sound==null){
			hit_star_sound = MediaPlayer.create(NinJaJump.app, R.raw.hit_star_sound);
			hit_star_sound.setVolume(1.5f, 1.5f);
		}
	}
	
	
	public static void unload_sound(){
		// Every player field is passed to AppSettings.releasePlay one at a time before any field
		// is reset to null below.
		AppSettings.releasePlay(play_sound);
		AppSettings.releasePlay(screen_sound);
		AppSettings.releasePlay(fly_sound);
		AppSettings.releasePlay(walk_sound);
		AppSettings.releasePlay(die_sound);
		AppSettings.releasePlay(btn_sound);
		
		AppSettings.releasePlay(bon_bird_sound);
		AppSettings.releasePlay(bon_squirrel_sound);
		AppSettings.releasePlay(bon_star_sound);
		AppSettings.releasePlay(bon_bomb_sound);
		AppSettings.releasePlay(hit_shield_sound);
		AppSettings.releasePlay(hit_squirrel_sound);
		AppSettings.releasePlay(hit_bird_sound);
		AppSettings.releasePlay(hit_bomb_sound);
		AppSettings.releasePlay(hit_star_sound);
		// A released player cannot play again, so load_sound makes new ones.
		play_sound = screen_sound = fly_sound = walk_sound = die_sound = btn_sound = null;
		bon_bird_sound = bon_squirrel_sound = bon_star_sound = bon_bomb_sound = hit_shield_sound = null;
		hit_squirrel_sound = hit_bird_sound = hit_bomb_sound = hit_star_sound = null;
	}
	
	public void loadData()
	{
		// Registers the frames from each plist with the shared cache; sprites looked up by frame
		// name need this to have run first, so call it before building game sprites.
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("wall_back.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("game_back.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("jumping.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("squirrel.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("star.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("climber.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("bird.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("shieldpack.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("overhang.plist");
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("cross_bar.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("new_high_score.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("thrower.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("ninja_meteor.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("ninja_run.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("ninja_die.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("squirrel_ninja.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("ninja_bird.plist");
		
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("score_back.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("number.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("pausebtnback.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("pausebtn.plist");
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("text1down.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("text1normal.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("text2down.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("text2normal.plist");
		
		
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("dialog_back.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("title_all.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("bomb.plist");
		
		
		
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("play_again_clicked.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("play_again_nor.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("main_menu_nor.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("main_menu.plist");
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("slice.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("shieldpack_ch.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("ninja_rocket.plist");
		
		
		
		
		// Menu and splash frames go into the same cache as the game frames, so a single loadData
		// call serves every screen.
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("main_back.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("splash.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("btnback.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("vibrationOnOff.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("help_text.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("help_title.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("about_text.plist");
		
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("resume.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("resume_nor.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("enable_sound.plist");
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("yesno.plist");
		
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("score.plist");
		
		
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("overpause.plist");
	}
	
	public CCSprite getSpriteWithID(int nID){
		return null;
	}
	
	public CCSprite getSpriteWithName(String sName){
		// Appends .png and passes true as the second argument; for example, "ninja_run" becomes
		// "ninja_run.png".
		return CCSprite.sprite(sName + ".png", true);
	}
}
