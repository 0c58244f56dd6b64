/*
 * Static helpers that show a toast from the given context, either with the caller's message at
 * long or short duration, or with a fixed notice.
 */
package com.sw.advantage.handlers;

import android.content.Context;
import android.widget.Toast;

public class CustomToast
{
    public static void showLong(Context ct, String msg)
    {
    	Toast.makeText(ct, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context ct,String msg)
    {
    	Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
    }

    public static void inDevelopment(Context ct)
    {
    	  Toast.makeText(ct, "In developing phase", Toast.LENGTH_LONG).show();
    }
}
