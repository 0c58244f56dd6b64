package com.sw.advantage.navigators;

import android.content.Context;
import android.content.Intent;

import com.sw.advantage.common.Utilities;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.service.ParallelDownloadManager;
import com.sw.advantage.service.ServiceConstant;

import java.io.File;

public class Video {

    /**
     * Does nothing when context is null. Otherwise it asks ParallelDownloadManager to act on
     * videoId with status DOWNLOADING, passing the destination path under the "URI" extra.
     */
    public static void startDownloading(Context context, long videoId, String desFilePath) {

        if (context != null) {

            Intent startDownloadingIntent = new Intent(context.getApplicationContext(),
                    ParallelDownloadManager.class);
            startDownloadingIntent.putExtra("video_id", videoId);
            startDownloadingIntent.putExtra("status", ServiceConstant.DOWNLOADING);
            startDownloadingIntent.putExtra("URI", desFilePath);
            context.startService(startDownloadingIntent);
        }

    }

    /**
     * Context must not be null: there is no check here, unlike startDownloading. Sends status
     * PAUSED for videoId, with no path.
     */
    public static void pauseDownloading(Context context, long videoId) {

        Intent pauseIntent = new Intent(context.getApplicationContext(),
                ParallelDownloadManager.class);
        pauseIntent.putExtra("video_id", videoId);
        pauseIntent.putExtra("status", ServiceConstant.PAUSED);
        context.startService(pauseIntent);
    }

    public static boolean deleteVideoFile(Context oContext, long videoId) {

        File downloadDir = Utilities.getExternalDirectory(oContext);
        // The file name is the id plus ".mp4", e.g. videoId 42 gives "42.mp4" in the external
        // directory.
        File videoFile = new File(downloadDir, videoId + ".mp4");
        // The database status is set to IDLE only after the file is deleted. A missing file
        // returns false and leaves the database unchanged.
        if (videoFile.delete())
            return DBManager.updateDownloadingStatus(oContext, ServiceConstant.IDLE, videoId);

        return false;

    }

}
