/*
 * Robolectric checks of what happens at app start. The MainActivity splash routes to LoginActivity
 * or DashboardActivity depending on whether AppHost.placeObb() ran and whether "user_preferences"
 * holds a "login" entry. When the expansion file is absent, the splash instead asks for storage
 * permission and hands a request to the downloader service. The class also covers the first copy
 * of the bundled database and LoginActivity's own validation dialogs. Every test starts from
 * AppHost.fresh() in the @Before method, and launch() builds the splash and idles before any
 * assertion is made.
 */
package com.sw.advantage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.sw.advantage.activities.DashboardActivity;
import com.sw.advantage.activities.LoginActivity;
import com.sw.advantage.activities.MainActivity;
import com.sw.advantage.activities.SampleDownloaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, expansion file check, download request and the login screen's own checks. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @org.junit.Before
    public void fresh() throws Exception {
        AppHost.fresh();
    }

    /**
     * Runs the splash through create, start and resume, then idles for 1000 so the tests below can
     * observe where it has routed.
     */
    private MainActivity launch() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(1000);
        return splash;
    }

    @Test
    public void withExpansionFileTheSplashLeadsToLogin() throws Exception {
        AppHost.placeObb();
        AppHost.downloaderService();
        MainActivity splash = launch();
        // Routing to login is expected to finish the splash, so the back stack never returns to
        // it.
        assertTrue(splash.isFinishing());
        Activity login = AppHost.next(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(AppHost.texts(login.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Username", "Password", "Login", "Forgot password?")));
    }

    @Test
    public void firstUseOfTheDatabaseInstallsTheBundledOne() {
        // The test only watches the "Database" log for the copy message, so this fetch must be the
        // first database use after AppHost.fresh().
        com.sw.advantage.db.DBManager.fetchSubjectsData(AppHost.app());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Database").stream()
                .anyMatch(log -> log.msg.equals("New database has been copied to device!")));
    }

    @Test
    public void withStoredLoginTheSplashLeadsToTheDashboard() throws Exception {
        AppHost.placeObb();
        AppHost.downloaderService();
        // commit() writes the "login" entry synchronously, so the value is stored before launch()
        // creates the splash that reads it.
        AppHost.app().getSharedPreferences("user_preferences", 0).edit().putString("login", "ok").commit();
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutExpansionFileTheRefusedDownloadShowsTheErrorAndCloseFinishes() {
        SampleDownloaderService service = AppHost.downloaderService();
        MainActivity splash = launch();
        // With no expansion file placed, the splash's first action is a WRITE_EXTERNAL_STORAGE
        // request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no permission prompt, so the test delivers the grant itself with
        // request code 1, as the system would after the user accepts.
        splash.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        Intent request = shadowOf(splash).getNextStartedService();
        assertEquals(SampleDownloaderService.class.getName(), request.getComponent().getClassName());
        // Robolectric records started services without running them, so the recorded intent is
        // handed to the instance from AppHost.downloaderService() with startId 1.
        service.onStartCommand(request, 0, 1);
        AppHost.idle(0);
        AlertDialog error = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download failed because you may not have purchased this app",
                shadowOf(error).getMessage().toString());
        // The neutral button is the dialog's close action, and pressing it is expected to finish
        // the splash.
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppHost.idle(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashRecreatedDuringTheDownloadFollowsItsProgressAndCompletion() {
        AppHost.downloaderService();
        MainActivity splash = launch();
        // Feeds a progress callback before completion, as a download in flight would, and then
        // reports STATE_COMPLETED, which must start LoginActivity.
        splash.onDownloadProgress(new com.google.android.vending.expansion.downloader.DownloadProgressInfo(100, 40));
        splash.onDownloadStateChanged(com.google.android.vending.expansion.downloader.IDownloaderClient.STATE_COMPLETED);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedLoginScreenShowsOneForm() {
        // recreate() destroys and rebuilds the activity, so a root with exactly one child shows
        // the form is not added a second time.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        assertEquals(1, ((android.view.ViewGroup) login.findViewById(R.id.root)).getChildCount());
    }

    @Test
    public void loginChecksUsernameThenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are empty here, and only the username message is expected, so the username
        // check runs first.
        login.findViewById(R.id.login_bt).performClick();
        assertEquals("Username required", dialogTitle());
        ((TextView) login.findViewById(R.id.username_et)).setText("learner");
        login.findViewById(R.id.login_bt).performClick();
        assertEquals("Password required", dialogTitle());
    }

    /**
     * Reads the title from the titleText view of the app's own dialog layout, not from an
     * AlertDialog title, and fails if no dialog was shown.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(R.id.titleText)).getText().toString();
    }
}
