// Stand-in for the Brightcove player SDK, which no registry serves (see README).
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class Source {
    private final Map<String, Object> properties = new HashMap<>();

    public Source(String url) {
        properties.put("url", url);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
