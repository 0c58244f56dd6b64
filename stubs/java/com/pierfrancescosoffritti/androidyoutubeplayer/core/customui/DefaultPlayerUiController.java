// Stand-in for the YouTube player's custom-ui DefaultPlayerUiController, which no registry serves:
// a plain bar under the player that shows the requested parts as labels.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class DefaultPlayerUiController {

    private final LinearLayout rootView;
    private final TextView duration, seekBar, currentTime, fullscreen;

    /**
     * The player is ignored: unlike the library's controller, these labels never follow playback
     * and do nothing on tap.
     */
    public DefaultPlayerUiController(YouTubePlayerView playerView, YouTubePlayer player) {
        rootView = new LinearLayout(playerView.getContext());
        currentTime = label("0:00");
        seekBar = label("————");
        duration = label("--:--");
        fullscreen = label("[ ]");
    }

    private TextView label(String text) {
        TextView view = new TextView(rootView.getContext());
        view.setText(text);
        rootView.addView(view);
        return view;
    }

    public void showDuration(boolean show) {
        duration.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSeekBar(boolean show) {
        seekBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCurrentTime(boolean show) {
        currentTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFullscreenButton(boolean show) {
        fullscreen.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View getRootView() {
        return rootView;
    }
}
