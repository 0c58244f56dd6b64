// Stand-in for Google Play's expansion file downloader, which no registry serves (see README).
// Before any download the service asks Google Play's licence service for the file's URL. That
// service cannot be had here: its stand-in always refuses, so each download request ends in
// STATE_FAILED_UNLICENSED, which the service tells every client that connects.
package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public abstract class DownloaderService extends Service {

    private int state = IDownloaderClient.STATE_IDLE;
    private Messenger client;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
        // Only the client-update request is handled; the library's pause, continue and abort
        // requests are dropped.
        if (msg.what == DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE) {
            client = msg.replyTo;
            sendState();
        }
        return true;
    }));

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The licence server's stand-in refuses every request.
        state = IDownloaderClient.STATE_FAILED_UNLICENSED;
        sendState();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void sendState() {
        if (client == null) {
            return;
        }
        try {
            client.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, state, 0));
        } catch (RemoteException e) {
            client = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
