/*
 * Static wrappers over android.util.Log that pass each message on at its own level only while the
 * shared isLogingOn flag is true.
 */
package com.sw.advantage.handlers;

import android.util.Log;

public class Logger {
    /**
     * It is public and mutable, so any caller can silence every level at once, and it starts true.
     */
    public static boolean isLogingOn = true;
    public static void i (String tag, String msg){
        if (isLogingOn)
        Log.i(tag, msg);
    }

    public static void wtf (String tag, String msg){
        if (isLogingOn)
        Log.wtf(tag, msg);
    }
    public static void e (String tag, String msg){
        if (isLogingOn)
        Log.e(tag, msg);
    }
    public static void d (String tag, String msg){
        if (isLogingOn)
            Log.d(tag, msg);
    }
    public static void w (String tag, String msg){
        if (isLogingOn)
        Log.w(tag, msg);
    }
    public static void v (String tag, String msg){
        if (isLogingOn)
        Log.v(tag, msg);
    }
}
