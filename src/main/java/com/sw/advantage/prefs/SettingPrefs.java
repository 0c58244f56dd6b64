/*
 * Keeps two settings in the private "SETTINGPREF" shared preferences file: a download toggle and a
 * stored background timestamp.
 */
package com.sw.advantage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String PREFSNAME = "SETTINGPREF";
    private String DOWNLOADSTATUS = "DOWNLOADSTATUS";
    private String LASTBACKGROUNDTIME = "LASTBACKGROUNDTIME";

    public SettingPrefs(Context oContext) {
        prefs = oContext.getSharedPreferences(this.PREFSNAME, Context.MODE_PRIVATE);
        // One editor is created here and reused by both setters, and each setter calls commit, so
        // its value is written before the setter returns.
        editor = prefs.edit();

    }

    public void saveToggleDownload(boolean downloadSatus) {

        editor.putBoolean(DOWNLOADSTATUS, downloadSatus);
        editor.commit();
    }

    public boolean getToggleDownload() {

        // Reads true until saveToggleDownload has stored a value.
        return prefs.getBoolean(DOWNLOADSTATUS, true);
    }

    public void setLastAppBackgroundTime(long timestamp) {

        editor.putLong(LASTBACKGROUNDTIME, timestamp);
        editor.commit();
    }

    public long getLastAppBackgroundTime() {

        // Reads 0 until setLastAppBackgroundTime has stored a value.
        return prefs.getLong(LASTBACKGROUNDTIME, 0);
    }
}
