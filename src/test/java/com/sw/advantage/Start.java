/*
 * Prepares the portal, the expansion file and the downloader service through AppHost, in that
 * order, before any activity exists. It then builds the activity named by the package's launch
 * intent, idles past the splash and reports on whatever activity AppHost.next gives back.
 */
package com.sw.advantage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host: launches the manifest's launcher activity with the expansion file
 * in place and the portal stand-in running, lets the splash pass, prints what the screen then shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.startPortal();
        AppHost.placeObb();
        AppHost.downloaderService();
        Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage("com.sw.advantage");
        // The class is loaded by name from the launch intent's component, so the test follows
        // whichever activity the manifest marks as the launcher.
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        AppHost.idle(1000);
        Activity screen = AppHost.next(splash);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(root)) {
            System.out.println("  " + text);
        }
        // Native graphics mode makes the drawn pixels real. The bitmap takes the decor view's
        // laid-out width and height, so it captures the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
