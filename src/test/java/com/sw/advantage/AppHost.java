/*
 * Test helper that prepares a Robolectric environment the way a device would for the app. It
 * clears the app's static singletons between tests, writes an expansion file onto external
 * storage, binds the downloader service and runs a local HTTPS server process. The other helpers
 * drive the main looper, follow started activities and collect the visible text so tests can check
 * screens. online already includes fresh, and placeObb and downloaderService are called as a
 * test's scenario needs.
 */
package com.sw.advantage;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sw.advantage.activities.SampleDownloaderService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What Android does for the app in the tests: files in place, services bound, activities started. */
public class AppHost {

    /**
     * The obb file is padded to exactly this many bytes, with the zip written at its end.
     */
    public static final long OBB_SIZE = 179856598L;

    /** Forgets the settings and expansion file that the app keeps in statics from an earlier test. */
    public static void fresh() throws Exception {
        for (Class<?> type : new Class<?>[] { com.sw.advantage.settings.Settings.class,
                com.nostra13.universalimageloader.utils.ZipResourceUtility.class }) {
            // Each class keeps its singleton in a private static field, "settings" or "utility"; a
            // renamed field makes getDeclaredField throw NoSuchFieldException.
            java.lang.reflect.Field instance = type.getDeclaredField(
                    type == com.sw.advantage.settings.Settings.class ? "settings" : "utility");
            instance.setAccessible(true);
            // A null receiver is used because the fields are static.
            instance.set(null, null);
        }
    }

    /** A fresh app with storage granted and the portal stand-in answering, as the portal jobs need. */
    public static void online() throws Exception {
        fresh();
        startPortal();
        // Granted on the shadow application so that the app's storage permission checks pass.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main expansion file of version 9, of the size MainActivity checks. */
    public static File obbFile() {
        // Android's obb location, Android/obb/<package> under external storage, with the
        // main.<version>.<package>.obb file name.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.sw.advantage");
        return new File(dir, "main.9.com.sw.advantage.obb");
    }

    /** A sparse file whose end is a zip of the placeholder images in stubs/obb. */
    public static void placeObb() throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // A relative path, so tests must run with the project root as the working directory.
        java.nio.file.Path images = java.nio.file.Paths.get("stubs/obb");
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
             java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(images)) {
            // The stream is read through an Iterable so the IOException of putNextEntry and write
            // can propagate, which a forEach lambda would not allow.
            for (java.nio.file.Path image : (Iterable<java.nio.file.Path>) files.filter(java.nio.file.Files::isRegularFile)::iterator) {
                // Entry names are relative to stubs/obb, for example stubs/obb/img/a.png is stored
                // as img/a.png.
                zip.putNextEntry(new java.util.zip.ZipEntry(images.relativize(image).toString()));
                zip.write(java.nio.file.Files.readAllBytes(image));
            }
        }
        obbFile().getParentFile().mkdirs();
        // setLength gives the full size without writing the leading bytes, then the zip is placed
        // so its last byte is the file's last byte.
        try (RandomAccessFile file = new RandomAccessFile(obbFile(), "rw")) {
            file.setLength(OBB_SIZE);
            // For example, a 2000-byte zip starts at OBB_SIZE - 2000.
            file.seek(OBB_SIZE - bytes.size());
            file.write(bytes.toByteArray());
        }
    }

    /** Creates the downloader service and lets bindService reach it, as Android would. */
    public static SampleDownloaderService downloaderService() {
        // create() runs the service's onCreate before anything binds to it.
        SampleDownloaderService service = Robolectric.buildService(SampleDownloaderService.class).create().get();
        // Registers the binder so a later bindService for this component connects to this
        // instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), SampleDownloaderService.class), service.onBind(new Intent()));
        return service;
    }

    /**
     * Kept for the shutdown hook; stays null when a server was already answering.
     */
    private static Process portal;

    /** Starts the portal stand-in of stubs/ once, unless one already answers on port 443. */
    public static synchronized void startPortal() throws Exception {
        // A successful connection on port 443 means a server already listens, so nothing more is
        // started.
        try (java.net.Socket probe = new java.net.Socket("127.0.0.1", 443)) {
            return;
        } catch (java.io.IOException notRunning) {
            // The certificate and key paths are passed to the script, and inheritIO sends its
            // output to the test console.
            portal = new ProcessBuilder("python3", "stubs/portal/portal.py", "target/portal-cert.pem",
                    "target/portal-key.pem").inheritIO().start();
            // Ends the server when the JVM exits, since it outlives single tests.
            Runtime.getRuntime().addShutdownHook(new Thread(portal::destroy));
            // Polls up to 50 times at 100 ms, about 5 seconds; if nothing answers by then the
            // method still returns and later requests fail to connect.
            for (int i = 0; i < 50; i++) {
                try (java.net.Socket probe = new java.net.Socket("127.0.0.1", 443)) {
                    return;
                } catch (java.io.IOException e) {
                    Thread.sleep(100);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds, for 20 seconds at most. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of a 100 ms sleep plus a looper pass give the 20 s limit; on timeout it
        // returns silently, so callers must check the condition again.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Runs the tasks already due on the main looper without moving its clock forward.
            idle(0);
        }
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Takes the intent off the queue, so each started activity can be followed once; with none
        // started, getComponent below throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** The texts that a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field adds its hint instead, so empty inputs still show their prompt.
            if (text.length() > 0) out.add(text.toString());
            else if (hint != null) out.add(hint.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
