// Stand-in for the Brightcove player SDK, which no registry serves (see README).
package com.brightcove.player.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class SourceCollection {
    private final Set<Source> sources = new LinkedHashSet<>();

    public SourceCollection(Source source) {
        sources.add(source);
    }

    public Set<Source> getSources() {
        return sources;
    }
}
