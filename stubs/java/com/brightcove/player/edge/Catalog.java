// Stand-in for the Brightcove player SDK, which no registry serves (see README).
// The catalogue answers a video id with the MP4 of that id on the video host, which the system
// property "catalog.host" names (www.portal.example by default, the stand-in portal of stubs/).
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class Catalog {
    private final String accountId;

    public Catalog(EventEmitter emitter, String accountId, String policyKey) {
        // The emitter and policy key are ignored; the SDK uses them to fetch the video over the
        // network.
        this.accountId = accountId;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        if (videoId == null || videoId.trim().isEmpty()) {
            listener.onError("No video id");
            return;
        }
        String host = System.getProperty("catalog.host", "www.portal.example");
        listener.onVideo(new Video(videoId, "https://" + host + "/media/" + videoId.trim() + ".mp4?account=" + accountId));
    }
}
