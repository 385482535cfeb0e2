/*
 * Stores a single int score in the scoreInfo SharedPreferences of NinJaJump.app, reached through a
 * lazily created shared instance.
 */
package miberia.scoremanager;

import android.content.SharedPreferences;

import org.com.amnaali.NinJaJump;

public class ScoreManager {
	private static ScoreManager _sharedScore = null;
	
	public static synchronized ScoreManager sharedScoreManager(){
		if(_sharedScore == null){
			_sharedScore = new ScoreManager();
		}
		return _sharedScore;
	}
	
	public static void releaseScoreManager(){
		if(_sharedScore != null){
			_sharedScore = null;
		}
	}
	
	public int getScore(){
		SharedPreferences mPreferences = NinJaJump.app.getSharedPreferences("scoreInfo",0);
		// Returns 0 when no score has been saved yet.
		return mPreferences.getInt("score",0);
	}
	
	public void setScore( int nScore ){
		// Mode 0 is Context.MODE_PRIVATE, matching the read in getScore.
		SharedPreferences mPreferences = NinJaJump.app.getSharedPreferences("scoreInfo", 0);
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putInt("score", nScore);
        // commit writes synchronously, so a getScore call right afterwards sees the new value.
        editor.commit();
	}
}
