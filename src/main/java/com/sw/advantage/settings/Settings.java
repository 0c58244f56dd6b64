/*
 * Keeps app settings in three SharedPreferences files behind one lazily created shared instance:
 * user data (name, passcode, profile id, download flag), sound data (mute flag and the stored
 * database version) and auto-sync data (update dates, stage, status). The two-argument getInstance
 * records the database version and the asset-based flag before returning the instance. Calling
 * only the one-argument overload leaves DB_VERSION at 1 and the flag false. The first context
 * passed is kept statically and used by clear() and by the auto-sync key lookup.
 * isDBVersionUpdated and updateDBVersion compare and record that version so callers can tell when
 * the database has changed.
 */
package com.sw.advantage.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sw.advantage.common.Utils;
import com.sw.advantage.handlers.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Settings {
	private SharedPreferences preferences, soundpreferences;

	public static int DB_VERSION = 1;

	public static Settings getInstance(Context context, int databaseVersion) {
		// DB_VERSION is static and is overwritten on every call, even when the instance already
		// exists, so isDBVersionUpdated always compares against the most recent version passed
		// here.
		DB_VERSION = databaseVersion;
		
		// Builds without bundled "Contents" assets are treated as the Google version.
		try {
			// list() returns the entry names under that asset folder, so an empty array means the
			// folder has no entries.
			isGoogleVersion = context.getAssets().list("Contents").length == 0;
		} catch (IOException e) {
			isGoogleVersion = true;
		}
		
		return getInstance(context);
	}

	private static final String TAG = Settings.class.getSimpleName();
	private static Context context;

	/**
	 * Wipes only the "user_preferences" file, which is the same file the preferences field reads;
	 * sound and auto-sync values, including the stored database version, survive.
	 */
	public void clear() {
		SharedPreferences.Editor setEditor = context.getSharedPreferences(
				"user_preferences", 0).edit();
		setEditor.clear();
		setEditor.commit();
	}

	/**
	 * The instance is created once, and any context passed later is ignored because the first one
	 * is kept.
	 */
	public static Settings getInstance(Context context) {
		if (settings == null) {
			settings = new Settings(context);
		}

		return settings;
	}

	private static Settings settings = null;

	private Settings() {

	}

	private static SharedPreferences autoSyncPreferences;

	private Settings(Context context) {
		// Stored statically so that clear() and the Utils auto-sync key lookups can reach a
		// context without being passed one.
		Settings.context = context;
		preferences = context.getSharedPreferences("user_preferences", 0);
		soundpreferences = context.getSharedPreferences("sound_preferences", 0);
		autoSyncPreferences = context.getSharedPreferences(
				"preference_autosync", 0);
	}

	public String getUserName() {
		return preferences.getString("username", "");
	}

	public void setLastUpdateDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		// Adding one to DAY_OF_WEEK moves the calendar forward one day and rolls over month and
		// year, so calling this on the last day of a month stores the first day of the next month
		// as MM/dd/yyyy.
		c.add(Calendar.DAY_OF_WEEK, 1);
		String date = sdf.format(c.getTime());
		Editor ed = autoSyncPreferences.edit();
		ed.putString("date", date);
		ed.commit();
	}

	public void setNewLastUpdateDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_WEEK, 1);
		String date = sdf.format(c.getTime());
		Editor ed = autoSyncPreferences.edit();
		// Same tomorrow's date as setLastUpdateDate, but stored under a key from
		// Utils.getPrefKeyForAutoSync, which getNewLastUpdateDate reads back.
		ed.putString(Utils.getPrefKeyForAutoSync(context), date);
		ed.commit();
	}

	public String getNewLastUpdateDate() {
		return autoSyncPreferences.getString(Utils.getPrefKeyForAutoSync(context), "05/01/2015");
	}

	public String getLastUpdateDate() {
		return autoSyncPreferences.getString("date", "05/01/2015");
	}

	public int getStage() {
		// Returns -1 until setStage has stored a value; getStatus behaves the same way.
		return autoSyncPreferences.getInt("stage", -1);
	}

	public void setStage(int stage) {
		Editor ed = autoSyncPreferences.edit();
		ed.putInt("stage", stage);
		ed.commit();
	}

	public void setStatus(int status) {
		Editor ed = autoSyncPreferences.edit();
		ed.putInt("status", status);
		ed.commit();
	}

	public int getStatus() {
		return autoSyncPreferences.getInt("status", -1);
	}

	public void setUserName(String userName) {
		Editor ed = preferences.edit();
		ed.putString("username", userName);
		ed.commit();
	}

	private static final String IS_MUTE = "isMute";

	private static final boolean defValue = false;

	public boolean isMute() {
		return soundpreferences.getBoolean(IS_MUTE, defValue);

	}

	public void setMute(boolean muteAllSounds) {
		Editor editor = soundpreferences.edit();
		editor.putBoolean(IS_MUTE, muteAllSounds);
		editor.commit();
	}

	public boolean isStringEqualToPassCode(String string) {
		// The comparison ignores case, and passing null returns false.
		return preferences.getString("passcode", "").equalsIgnoreCase(string);
	}

	public boolean isPasscodeEnable() {
		// A passcode counts as enabled when any non-empty value is stored, so setPasscode with an
		// empty string turns it off.
		return !preferences.getString("passcode", "").equalsIgnoreCase("");
	}

	public void setPasscode(String passcode) {
		Editor editor = preferences.edit();
		editor.putString("passcode", passcode);
		editor.commit();
	}

	public void setDownloadEnable(boolean enabled) {
		Editor editor = preferences.edit();
		editor.putBoolean("com.skwidstab.DISABLE_DOWNLOAD", enabled);
		editor.commit();
	}

	public boolean isDownloadEnabled() {
		return preferences.getBoolean("com.skwidstab.DISABLE_DOWNLOAD", false);
	}
	
	/**
	 * Returns true whatever setAutosyncEnabled has stored.
	 */
	public boolean isAutosyncEnabled() {
		return true;
	}
	
	public void setAutosyncEnabled(boolean enabled) {
		Editor editor = autoSyncPreferences.edit();
		editor.putBoolean("deviceModel", enabled);
		editor.commit();
	}

	public String getCurrentProfileID() {
		return preferences.getString("selected_user_id", "");
	}
	
	private static boolean isGoogleVersion;
	
	public static boolean isGoogleVersion() {
		return isGoogleVersion;
	}
	
	public boolean isDBVersionUpdated() {
		// Returns 0 when no version has been recorded, so the check fails until updateDBVersion
		// runs, unless the version passed in was 0.
		Logger.d(TAG, "db_version: " + soundpreferences.getInt("DB_VERSION", 0));
		if (soundpreferences.getInt("DB_VERSION", 0) == DB_VERSION) {
			return true;
		} else {
			return false;
		}
	}

	public void updateDBVersion() {
		Editor editor = soundpreferences.edit();
		// Stored in the sound file, so clear() does not reset it.
		editor.putInt("DB_VERSION", DB_VERSION);
		editor.commit();
	}
}
