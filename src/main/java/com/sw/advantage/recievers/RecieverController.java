/*
 * Connects progress broadcasts to a callback. registerReceiver returns the receiver it registered,
 * and the caller must keep it to pass to unRegisterBRx on the same context later.
 */
package com.sw.advantage.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sw.advantage.callbacks.IRecieveProgressStatus;

public class RecieverController {

    public static BroadcastReceiver registerReceiver(Context oContext,
            final IRecieveProgressStatus iRecieveProgressStatus) {
        IntentFilter filter = new IntentFilter("com.skwidstab.PROGRESS");
        // Each call builds a new receiver that hands every matching intent, unchanged, to the
        // callback's getProgress.
        BroadcastReceiver mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context aContext, Intent intent) {

                iRecieveProgressStatus.getProgress(intent);
            }
        };
        oContext.registerReceiver(mReceiver, filter);
        return mReceiver;
    }

    public static void unRegisterBRx(Context oContext, BroadcastReceiver mReceiver) {

        // A null receiver is skipped, so calling this with nothing registered does nothing.
        if (mReceiver != null) {
            oContext.unregisterReceiver(mReceiver);
        }
    }
}
