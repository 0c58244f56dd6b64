/*
 * Lazily builds one process-wide handle on this app's main APK expansion zip and serves asset
 * descriptors from it. getInstance creates the instance on the first call and returns that same
 * instance afterward, so any Context passed later is ignored. The constructor reads the installed
 * package's versionCode and opens the expansion file for that version, passing 0 as the second
 * version argument.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class ZipResourceUtility {

    private static ZipResourceUtility utility = null;
    private ZipResourceFile file = null;

    private ZipResourceUtility(Context context) throws IOException, PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
        int xversion = packageInfo.versionCode;
        this.file = APKExpansionSupport.getAPKExpansionZipFile(context, xversion, 0);
    }

    public AssetFileDescriptor get(String resource) {
        return this.file.getAssetFileDescriptor(resource);
    }

    public ZipResourceFile getFile() {
        return this.file;
    }

    /**
     * If the constructor throws, utility stays null, so the next call tries again with the Context
     * it is given.
     */
    public static ZipResourceUtility getInstance(Context context) throws IOException, PackageManager.NameNotFoundException {
        if (utility == null) {
            utility = new ZipResourceUtility(context);
        }
        return utility;
    }

}
