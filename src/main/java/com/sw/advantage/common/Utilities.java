/*
 * Static helpers shared by the video players and the progress upload: a time stamp for each
 * record, a site code chosen by device type, and the folder where downloaded videos live.
 */
package com.sw.advantage.common;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the video and progress jobs: the time stamp of a started or finished video, the site
 * code sent with progress, and the folder that holds downloaded videos.
 */
public class Utilities {

    /** Site code of the phone build. */
    public static final int SITE_CODE_PHONE = 1;
    /** Site code of the tablet build. */
    public static final int SITE_CODE_TABLET = 2;

    /**
     * The current local time in the portal's date format, e.g. 2026-12-15T22:30:51, the format
     * that Utils.getDateMills reads back.
     */
    public static String getTimestamp() {
        // A new formatter per call because SimpleDateFormat is not thread-safe; no zone is
        // written, so the stamp is in the device's local time.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    public static int getSiteCodeAccordingToDevice(Context context) {
        // Tablets report 2, everything else 1.
        return Utils.isTablet(context) ? SITE_CODE_TABLET : SITE_CODE_PHONE;
    }

    /**
     * The app's folder on external storage that downloaded videos are kept in, created if missing.
     */
    public static File getExternalDirectory(Context context) {
        // If getExternalFilesDir returns null, File ignores the null parent and the path becomes
        // the relative "videos".
        File dir = new File(context.getExternalFilesDir(null), "videos");
        if (!dir.exists()) {
            // Also creates missing parent folders; the directory is returned whether or not
            // creation succeeded.
            dir.mkdirs();
        }
        return dir;
    }
}
