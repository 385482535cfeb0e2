/*
 * Keeps the sound, music and vibration settings as integers in the private preferences of the
 * activity held by NinJaJump.app, and wraps MediaPlayer and Vibrator calls so callers can pass a
 * null player or a disabled flag without checking first. Setters write with commit, and getters
 * fall back to 0 when a key was never written, so a fresh install reads every setting as off.
 * Playback starts only when the stored sound value is exactly 1, and errors from stopping are
 * swallowed.
 */
package miberia;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.com.amnaali.NinJaJump;

public class AppSettings {
	
	public static void setMusicVolume(int value)
	{
		SharedPreferences settingsActivity = NinJaJump.app.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settingsActivity.edit();
		
		prefEditor.putInt("music", value);
		// commit writes synchronously and blocks until the value is on disk, so a getter called
		// afterwards reads the new value.
		prefEditor.commit();
		
		InterstitialAd interstitial = new InterstitialAd(NinJaJump.app);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
	}
	
	public static void setSoundVolume(int value)
	{
		SharedPreferences settingsActivity = NinJaJump.app.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settingsActivity.edit();
		
		prefEditor.putInt("sound", value);
		prefEditor.commit();
	}
	
	public static void setVibrationValue(int value)
	{
		SharedPreferences settingsActivity = NinJaJump.app.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settingsActivity.edit();
		
		prefEditor.putInt("vibration", value);
		prefEditor.commit();
	}
	
	public static int getMusicVolume()
	{
		SharedPreferences settingsActivity = NinJaJump.app.getPreferences(Context.MODE_PRIVATE);
		// Until the music key is first written this returns 0, which CC3PartButton shows as
		// unselected.
		int defValue_music = 0;
		return settingsActivity.getInt("music", defValue_music);
	}
	
	public static int getSoundVolume()
	{
		SharedPreferences settingsActivity = NinJaJump.app.getPreferences(Context.MODE_PRIVATE);
		int defValue_sound = 0;
		return settingsActivity.getInt("sound", defValue_sound);
	}
	
	public static int getVibraitonValue()
	{
		SharedPreferences settingsActivity = NinJaJump.app.getPreferences(Context.MODE_PRIVATE);
		int defValue_vibration = 0;
		return settingsActivity.getInt("vibration", defValue_vibration);
	}
	
	/**
	 * Vibrator.vibrate(long) takes milliseconds, so time is a duration in ms; nothing happens when
	 * the flag is false or there is no vibrator.
	 */
	public static void starVibration(boolean isVibration, Vibrator vibrator, int time) {
		if (vibrator != null && isVibration)
			vibrator.vibrate(time);
	}
	
	public static void startPlay(int isSound, MediaPlayer mediaPlayer, boolean isLoop) {
		// A sound value of exactly 1 plays; 0 or any other stored number leaves the player
		// untouched. Looping is set before start so it applies from the first pass.
		if (mediaPlayer != null && isSound == 1) {
			mediaPlayer.setLooping(isLoop);
		    mediaPlayer.start();
		}
	}
	
	public static void stopPlay(MediaPlayer mediaPlayer) {
		// isPlaying and stop can throw IllegalStateException when the player is in an error or
		// released state; catching it lets callers stop unconditionally.
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying())
				mediaPlayer.stop();
		} catch (Exception e) {
		}
	}
	
	public static void releasePlay(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
			} catch (Exception e) {
			}
			
			// release runs even when stopping failed, and the player cannot be used after it.
			mediaPlayer.release();
		}
	}
	
	public static void pausePlay(MediaPlayer mediaPlayer) {
		// Only a playing player is paused, so calling this on an idle or prepared player does
		// nothing.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}
}
