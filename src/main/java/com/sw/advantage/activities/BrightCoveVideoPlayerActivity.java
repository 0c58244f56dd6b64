/*
 * Replaces the parent's local file with a catalogue stream. openVideo runs at the end of the
 * inherited onCreate and looks up the intent's "video_id" string. The URL of the first MP4 source
 * found goes to the inherited videoView, so its prepared and completion listeners record progress
 * as usual.
 */
package com.sw.advantage.activities;

import android.net.Uri;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.sw.advantage.service.ParallelDownloadManager;

/**
 * Streams "video_id" from the video catalogue, and records progress as VideoPlayerActivity does.
 */
public class BrightCoveVideoPlayerActivity extends VideoPlayerActivity {

    @Override
    protected void openVideo() {
        new Catalog(null, ParallelDownloadManager.ACCOUNT_ID, ParallelDownloadManager.POLICY_KEY)
                .findVideoByID(getIntent().getStringExtra("video_id"), new VideoListener() {
                    @Override
                    public void onVideo(Video video) {
                        // Takes whichever MP4 source the source set yields first; other delivery
                        // types are ignored.
                        Source source = video.getSourceCollections().get(DeliveryType.MP4).getSources().iterator().next();
                        videoView.setVideoURI(Uri.parse((String) source.getProperties().get("url")));
                    }

                    @Override
                    public void onError(String error) {
                        // On a lookup error the screen closes without setting a result, so the
                        // caller sees no watched result.
                        finish();
                    }
                });
    }
}
