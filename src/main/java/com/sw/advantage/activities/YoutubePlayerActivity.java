/*
 * Plays one YouTube-hosted content item passed in the launching intent and records viewing
 * progress in the local database. onCreate reads the serialized content and closes the screen when
 * no video source is present, then starts the player by hand. Once the player is ready, the
 * listener attaches a custom control bar, loads the video and writes a start row. Playback
 * callbacks keep totalDuration and currentDuration up to date. Those two fields drive both ways of
 * completing the video: reaching the end, or pressing back after three quarters or more has been
 * watched, marks the coin and returns result 1.
 */
package com.sw.advantage.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sw.advantage.R;
import com.sw.advantage.common.Utilities;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.db.FinishedVideoAdapter;
import com.sw.advantage.db.StartVideoAdapter;
import com.sw.advantage.model.Contents;

public class YoutubePlayerActivity extends AppCompatActivity {
    private YouTubePlayerView youTubePlayerView;
    private String videoId = "";
    private Contents content;
    /**
     * Length in seconds reported by the player. It stays 0 until onVideoDuration fires, and that
     * zero blocks end detection and the progress save on back.
     */
    private float totalDuration = 0;
    private float currentDuration = 0;
    /**
     * Passed to setResult on completion so the launching activity can tell a finished video from a
     * plain exit.
     */
    private int RESULTCODE = 1;
    private int contentId;
    private int profileId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playerview_demo);

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        if ((getIntent()) != null) {
            // Null when the extra is missing, which leads to finish() below.
            content = (Contents) getIntent().getSerializableExtra("content");
            if (content != null) {
                if (content.getVideo() != null && content.getVideo().getVideoSource() != null) {
                    videoId = content.getVideo().getVideoSource();
                    contentId = content.getContentId();
                }
            }

            if (content != null) {
                // finish() only schedules the close, so the rest of onCreate still runs and the
                // player view below is still set up.
                if (videoId == null || videoId.equalsIgnoreCase("")) {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Automatic initialization is off because initYouTubePlayerView calls initialize itself
        // with custom IFrame options.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        // The view follows the activity lifecycle, and loadOrCueVideo also reads that lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        initYouTubePlayerView();
    }

    private void initYouTubePlayerView() {
        AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                super.onVideoDuration(youTubePlayer, duration);
                totalDuration = duration;
            }

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);

                // using pre-made custom ui
                DefaultPlayerUiController defaultPlayerUiController = new DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
                defaultPlayerUiController.showDuration(true);
                defaultPlayerUiController.showSeekBar(true);
                defaultPlayerUiController.showCurrentTime(true);
                defaultPlayerUiController.showFullscreenButton(false);
                youTubePlayerView.setCustomPlayerUi(defaultPlayerUiController.getRootView());

                // Starts at 0 seconds. The library loads and plays when the lifecycle is resumed,
                // and otherwise only cues the video.
                YouTubePlayerUtils.loadOrCueVideo(
                        youTubePlayer, getLifecycle(),
                        videoId, 0f
                );

                // A start row with timestamp, lesson id and profileId is written each time onReady
                // fires.
                StartVideoAdapter startVideoAdapter = new StartVideoAdapter(getApplicationContext());
                startVideoAdapter.insertStartVideo(contentId, Utilities.getTimestamp(),
                        DBManager.retrieveLessonIdByContentId(YoutubePlayerActivity.this, contentId, true), profileId);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);
                currentDuration = second;

                // Reaching the reported duration counts as finished, once the duration is known
                // and only once. It marks the coin, saves a finished row, sets the result and closes.
                if (totalDuration > 0 && second >= totalDuration && !isFinishing()) {
                    setCoinState();
                    saveVideoProgressInDb(true);
                    setResult(RESULTCODE);
                    finish();
                }
            }
        };

        // Turning off YouTube's own controls leaves the DefaultPlayerUiController bar as the only
        // controls.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .controls(0) // disable default YouTube controls
                .build();

        // disable web ui
        youTubePlayerView.initialize(listener, options);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape fills the parent and portrait wraps content. Any other orientation leaves the
        // size unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            youTubePlayerView.matchParent();
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            youTubePlayerView.wrapContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        youTubePlayerView.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences settings = getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        // -1 when no profile has been selected. This value goes into every start and finished row.
        profileId = settings.getInt("selected_user_id", -1);
    }

    @Override
    public void onBackPressed() {
        boolean finished = false;

        // Example: 80 of 100 seconds gives 0.8, which is at least 0.75, so the video counts as
        // finished. Before the duration is known, 0/0 is NaN and the comparison is false.
        if (currentDuration / totalDuration >= 0.75) {
            setCoinState();
            setResult(RESULTCODE);
            finished = true;
        }

        // Partial progress is saved only when the duration is known. The finished flag records
        // whether the 75% threshold was met.
        if (totalDuration != 0) saveVideoProgressInDb(finished);
        super.onBackPressed();
    }

    private void setCoinState() {
        SharedPreferences settings = getSharedPreferences(
                "user_preferences", Context.MODE_PRIVATE);
        int profile_id = settings.getInt("selected_user_id", -1);
        // Reads the profile again from the same preference key and default rather than using the
        // profileId field.
        DBManager.changeCoinStatus(this, profile_id, content.getContentId(), 1);
    }

    private void saveVideoProgressInDb(boolean finished) {
        FinishedVideoAdapter finishedVideoAdapter = new FinishedVideoAdapter(getApplicationContext());
        // The casts truncate fractional seconds, for example 95.7 becomes 95.
        finishedVideoAdapter.insertFinishedVideo(contentId, Utilities.getTimestamp(), (long)
                totalDuration, (long) currentDuration, DBManager.retrieveSubjectIdByContentId(this,
                contentId), DBManager.retrieveLessonIdByContentId(this, contentId, true), finished, profileId);
    }
}
