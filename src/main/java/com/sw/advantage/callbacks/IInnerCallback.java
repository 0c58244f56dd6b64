/*
 * Carries one video's new download status and its id to the view showing it.
 */
package com.sw.advantage.callbacks;

/**
 * Tells a list row or page that the download status of one video changed.
 */
public interface IInnerCallback {
    void refresView(int downloadingStatus, long videoId);
}
