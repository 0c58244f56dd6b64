// Stand-in for the Brightcove player SDK, which no registry serves (see README).
package com.brightcove.player.model;

import java.util.EnumMap;
import java.util.Map;

public class Video {
    private final String id;
    private final Map<DeliveryType, SourceCollection> sourceCollections = new EnumMap<>(DeliveryType.class);

    public Video(String id, String mp4Url) {
        this.id = id;
        sourceCollections.put(DeliveryType.MP4, new SourceCollection(new Source(mp4Url)));
    }

    public String getId() {
        return id;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }
}
