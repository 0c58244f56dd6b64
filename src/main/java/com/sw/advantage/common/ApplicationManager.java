package com.sw.advantage.common;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.ZipResourceUtility;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's Application: keeps the application context for the database code, and sets up the
 * ImageLoader once so that it reads "obb://" images from the expansion file.
 */
public class ApplicationManager extends Application {

    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    public static Context appContext;

    private static final String OBB_SCHEME = "obb://";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new BaseImageDownloader(this) {
                    @Override
                    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
                        // Other URIs keep the loader's default handling.
                        if (!imageUri.startsWith(OBB_SCHEME)) {
                            return super.getStreamFromOtherSource(imageUri, extra);
                        }
                        try {
                            return ZipResourceUtility.getInstance(context).getFile()
                                    .getInputStream(imageUri.substring(OBB_SCHEME.length()));
                        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                            // Wrapped so the loader sees an ordinary I/O failure for this image.
                            throw new IOException(e);
                        }
                    }
                }).build());
    }
}
