// Stand-in for Google Play's expansion file downloader, which no registry serves (see README).
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {
    /** Registers the client's messenger, which then receives the download's state and progress. */
    void onClientUpdated(Messenger clientMessenger);
}
