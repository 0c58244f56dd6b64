/*
 * Base activity that saves user progress when the app returns after time away. onPause writes the
 * current time to SettingPrefs. onStart compares the present time with that value before calling
 * super, and if more than minTimeForUpdate milliseconds have passed it runs SaveProgressTask
 * against the user_preferences store. A stored time of zero skips the save.
 */
package com.sw.advantage.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sw.advantage.handlers.Logger;
import com.sw.advantage.prefs.SettingPrefs;
import com.sw.advantage.tasks.SaveProgressTask;

import net.hockeyapp.android.CrashManager;

public class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";
    private SettingPrefs settingPrefs;
    // minimum time in background (ms) before progress is saved again
    public static long minTimeForUpdate = 100 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must exist before onStart reads it. The activity lifecycle always runs onCreate
        // first.
        settingPrefs = new SettingPrefs(this);
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause overwrites the stored time, so the gap is always measured from the most
        // recent pause.
        applicationdidenterbackground();
    }

	void callForSaveProgress() {
        Logger.d(TAG, "callForSaveProgress");
        SharedPreferences shared = getSharedPreferences("user_preferences",
                Context.MODE_PRIVATE);
        // The true flag and the work done are up to SaveProgressTask. This method only hands it
        // this activity and the shared preferences.
        new SaveProgressTask(this, shared, true).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    private void checkForCrashes() {
        CrashManager.register(this);
    }

    @Override
    protected void onStart() {
        applicationWillEnterForeground();
        super.onStart();
    }

    // -- application status
    private void applicationWillEnterForeground() {
        long currTime = System.currentTimeMillis();
        Logger.d(TAG, "applicationWillEnterForeground time: " + currTime);
        long lastBackgroundTime = settingPrefs.getLastAppBackgroundTime();
        Logger.d(TAG, "lastBackgroundTime value: " + lastBackgroundTime);
        // lastBackgroundTime is zero then return
        if (lastBackgroundTime == 0) {
            return;
        }
        // For example, a pause at time t and a start at t+150 gives a diff of 150, which is over
        // 100, so progress is saved. A start at t+80 saves nothing.
        long diff = currTime - lastBackgroundTime;
        if (diff > minTimeForUpdate) {
            callForSaveProgress();
        }
    }

    public void applicationdidenterbackground() {
        long time = System.currentTimeMillis();
        Logger.d(TAG, "set background time: " + time);
        settingPrefs.setLastAppBackgroundTime(time);
    }
    // -- application status

}
