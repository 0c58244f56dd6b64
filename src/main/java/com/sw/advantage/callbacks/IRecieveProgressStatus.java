/*
 * Implementers get the raw broadcast intent and read its extras themselves.
 */
package com.sw.advantage.callbacks;

import android.content.Intent;

/**
 * Receives each download progress broadcast that RecieverController picks up.
 */
public interface IRecieveProgressStatus {
    void getProgress(Intent intent);
}
