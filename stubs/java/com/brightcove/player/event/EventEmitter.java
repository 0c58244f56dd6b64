// Stand-in for the Brightcove player SDK, which no registry serves (see README).
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    void request(String action, EventListener listener);

    void request(String action, Map<String, Object> properties, EventListener listener);

    void respond(Event event);

    void respond(Map<String, Object> properties);

    void emit(String eventType, Map<String, Object> properties);

    void emit(String eventType);

    int on(String eventType, EventListener eventListener);

    int once(String eventType, EventListener eventListener);

    void off(String eventType, int listenerId);

    void off();

    void enable();

    void disable();
}
