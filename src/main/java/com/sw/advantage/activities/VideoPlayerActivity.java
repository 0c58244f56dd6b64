/*
 * Plays a video in a full-screen VideoView and logs each viewing to the database. onCreate sets up
 * the view and its listeners before calling openVideo, which subclasses override to choose the
 * source. Preparing writes a start row and starts playback. Completion and the back key decide
 * whether to set the coin and return result 1, and both write a finished row through
 * saveVideoProgressInDb. contentId and profileId are read once and used by every record.
 */
package com.sw.advantage.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sw.advantage.common.Utilities;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.db.FinishedVideoAdapter;
import com.sw.advantage.db.StartVideoAdapter;

import java.io.File;

/**
 * Plays the downloaded file of "content_id" offline. Like YoutubePlayerActivity it records the
 * started and finished rows and the coin, and returns result 1 when the video counts as watched:
 * played to the end, or left after 75% or more.
 */
public class VideoPlayerActivity extends Activity {

    private static final int RESULTCODE = 1;
    protected VideoView videoView;
    protected int contentId;
    private int profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when the extra is missing; the records and the file name then use -1.
        contentId = getIntent().getIntExtra("content_id", -1);
        SharedPreferences settings = getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        // -1 when no profile has been selected.
        profileId = settings.getInt("selected_user_id", -1);
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        videoView.setOnPreparedListener(mp -> {
            // A start row is written each time the view is prepared, not only on first open.
            new StartVideoAdapter(getApplicationContext()).insertStartVideo(contentId, Utilities.getTimestamp(),
                    DBManager.retrieveLessonIdByContentId(this, contentId, true), profileId);
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> {
            setCoinState();
            // At completion total and watched are both the duration, for example 90500 ms is saved
            // as 90 s of 90 s.
            saveVideoProgressInDb(videoView.getDuration(), videoView.getDuration(), true);
            setResult(RESULTCODE);
            finish();
        });
        // Called last so the listeners are in place before any source is set.
        openVideo();
    }

    /** Opens the downloaded file, named after the content id as ParallelDownloadManager saves it. */
    protected void openVideo() {
        videoView.setVideoURI(Uri.fromFile(new File(Utilities.getExternalDirectory(this), contentId + ".mp4")));
    }

    @Override
    public void onBackPressed() {
        // Floats so that the ratio below is not an integer division.
        float current = videoView.getCurrentPosition();
        float total = videoView.getDuration();
        boolean finished = false;
        // For example, 45000 of 60000 ms gives 0.75, so the coin is set and result 1 returned.
        if (current / total >= 0.75) {
            setCoinState();
            setResult(RESULTCODE);
            finished = true;
        }
        // No finished row is written while the duration is unknown, such as when leaving before
        // the video was prepared.
        if (total > 0) saveVideoProgressInDb(total, current, finished);
        super.onBackPressed();
    }

    private void setCoinState() {
        DBManager.changeCoinStatus(this, profileId, contentId, 1);
    }

    private void saveVideoProgressInDb(float totalMillis, float currentMillis, boolean finished) {
        // Milliseconds are cut to whole seconds, for example 59999 ms becomes 59.
        new FinishedVideoAdapter(getApplicationContext()).insertFinishedVideo(contentId, Utilities.getTimestamp(),
                (long) (totalMillis / 1000), (long) (currentMillis / 1000),
                DBManager.retrieveSubjectIdByContentId(this, contentId),
                DBManager.retrieveLessonIdByContentId(this, contentId, true), finished, profileId);
    }
}
