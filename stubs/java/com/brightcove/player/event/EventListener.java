// Stand-in for the Brightcove player SDK, which no registry serves (see README).
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
