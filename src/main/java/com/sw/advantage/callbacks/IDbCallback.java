/*
 * The caller's id comes back with the data so one listener can tell several loads apart.
 */
package com.sw.advantage.callbacks;

/**
 * Receives the result of a database load made off the main thread, keyed by the id it was asked for.
 */
public interface IDbCallback {
    void dbCallback(int id, Object data);
}
