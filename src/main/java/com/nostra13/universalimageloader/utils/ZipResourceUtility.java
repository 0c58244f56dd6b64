/*
 * Keeps a single shared instance that opens the expansion zip matching the app's installed
 * versionCode, with 0 as the second version argument. Callers take it from getInstance, which
 * builds it once, and then read entries through get or work with the zip directly through getFile.
 */
package com.nostra13.universalimageloader.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.IOException;

public class ZipResourceUtility {

	private static ZipResourceUtility utility = null;
	private ZipResourceFile file = null;

	private ZipResourceUtility(Context context) throws IOException, PackageManager.NameNotFoundException {
		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		int xversion = packageInfo.versionCode;
		file = APKExpansionSupport.getAPKExpansionZipFile(context, xversion, 0);
	}

	public AssetFileDescriptor get(String resource) {
		return file.getAssetFileDescriptor(resource);
	}

	public ZipResourceFile getFile() {
		return file;
	}

	/**
	 * A failed first build leaves utility null and throws, so a later call builds it again.
	 */
	public static ZipResourceUtility getInstance(Context context) throws IOException, PackageManager.NameNotFoundException {
		if (utility == null) {
			utility = new ZipResourceUtility(context);
		}
		return utility;
	}

}
