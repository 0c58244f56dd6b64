/*
 * Robolectric tests that drive the login screen, the settings screen and ApiCall against the
 * portal that AppHost.online() prepares before each test, then check what ends up in shared
 * preferences, the lesson database and the next started activity. A test reaches a logged-in state
 * either through the login helper, which fills in and taps the real form, or by calling
 * ApiCall.login directly. Several tests then cut the network by clearing the active network info
 * on the ConnectivityManager shadow. Asynchronous work is awaited with AppHost.waitFor on a
 * condition, so the assertions after a wait run only once that condition has held.
 */
package com.sw.advantage;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.sw.advantage.activities.DashboardActivity;
import com.sw.advantage.activities.LoginActivity;
import com.sw.advantage.activities.MainActivity;
import com.sw.advantage.activities.SettingsActivity;
import com.sw.advantage.common.NetUtils;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.db.FinishedVideoAdapter;
import com.sw.advantage.db.StartVideoAdapter;
import com.sw.advantage.prefs.SettingPrefs;
import com.sw.advantage.model.LoginResponse;
import com.sw.advantage.webclient.ApiCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that talk to the portal stand-in: log in and its rules. */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {

    /**
     * Runs before every test, so each one starts from AppHost.online(). The tests expect two
     * accounts to be accepted: learner/secret1, used with profile 11, and family/secret2, used
     * with profiles 21 and 22.
     */
    @Before
    public void portal() throws Exception {
        AppHost.online();
    }

    /**
     * Builds a fresh LoginActivity through its whole lifecycle, types the credentials into the two
     * fields and taps login. It returns at once, so callers must wait for any network result
     * themselves.
     */
    private LoginActivity login(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.username_et)).setText(user);
        ((TextView) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        return login;
    }

    @Test
    public void rightPasswordStoresTheAccountAndOpensTheDashboard() throws Exception {
        // The family account carries two profiles. The selected id must become 21 while lesson
        // stars arrive for 22, so a single login has to store both profiles' data.
        LoginActivity login = login("family", "secret2");
        // The checks below only hold after the asynchronous login, so the test waits for the
        // activity to be finishing rather than idling for a fixed time.
        AppHost.waitFor(login::isFinishing);
        SharedPreferences user = AppHost.app().getSharedPreferences("user_preferences", 0);
        assertEquals("ok", user.getString("login", null));
        assertEquals("family", user.getString("username", null));
        assertEquals(21, user.getInt("selected_user_id", -1));
        // Only the session= prefix of the stored cookie is fixed; its value is not compared.
        assertTrue(AppHost.app().getSharedPreferences("cookie_preferences", 0).getString("Cookie", "").startsWith("session="));
        assertEquals(1, DBManager.retrieveLessonStarsFromDB(AppHost.app(), "22").size());
        // getNextStartedActivity returns the first intent the activity started, so the dashboard
        // must be the first screen started after a successful login.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginWithoutStorageAsksForTheStoragePermissionsFirst() throws Exception {
        String[] storage = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE };
        // Denying both storage permissions makes the login tap request them. The requested array
        // must match in this order, write then read.
        shadowOf(AppHost.app()).denyPermissions(storage);
        LoginActivity login = login("learner", "secret1");
        org.junit.Assert.assertArrayEquals(storage, shadowOf(login).getLastRequestedPermission().requestedPermissions);
        // No login entry is stored, which shows the login did not complete while permission was
        // pending.
        assertNull(AppHost.app().getSharedPreferences("user_preferences", 0).getString("login", null));
    }

    @Test(expected = javax.net.ssl.SSLException.class)
    public void theLoginClientRefusesTheCertificateUnderANameThatItDoesNotCarry() throws Exception {
        NetUtils.getNewHttpClient().execute(new org.apache.http.client.methods.HttpGet("https://127.0.0.1/api/profile/login/"));
    }

    @Test
    public void wrongPasswordOrNoNetworkShowsItsDialogAndStays() throws Exception {
        LoginActivity login = login("learner", "wrong");
        // The wait needs both a dialog and its titleText view, so a dialog without that view does
        // not end the wait early.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Login failed", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        // A failed login keeps the user on the login screen and leaves no login entry behind.
        assertTrue(!login.isFinishing());
        assertNull(AppHost.app().getSharedPreferences("user_preferences", 0).getString("login", null));

        // With no active network, the second attempt uses the right password, so the no-internet
        // dialog can only come from the connectivity check and not from the credentials.
        shadowOf(AppHost.app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        login = login("learner", "secret1");
        // A single idle is enough here, so the no-connection dialog is expected without any
        // network round trip.
        AppHost.idle(0);
        assertEquals(login.getString(R.string.nointernetconnection),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
        assertNull(AppHost.app().getSharedPreferences("user_preferences", 0).getString("login", null));
    }

    @Test
    public void forgotPasswordOpensTheBrowser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgotPass).performClick();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent's data must equal the url_forgot_password string resource exactly.
        assertEquals(login.getString(R.string.url_forgot_password), browser.getDataString());
    }

    @Test
    public void comingBackFromTheBackgroundSendsTheUnsentVideoRows() throws Exception {
        // Logging in through ApiCall puts the learner session in place without the login screen.
        // The rows below are written for profile 11.
        ApiCall.login(AppHost.app(), "learner", "secret1");
        new StartVideoAdapter(AppHost.app()).insertStartVideo(5002, "2026-12-15T10:00:00", 1001, 11);
        FinishedVideoAdapter finished = new FinishedVideoAdapter(AppHost.app());
        // One started row and one finished row for the same content and profile give the return
        // from the background something to send.
        finished.insertFinishedVideo(5002, "2026-12-15T10:05:00", 300, 280, 1, 1001, true, 11);
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        screen.pause().stop();
        // The last background time is set one second in the past, between stop and restart, so
        // that value is the one in place when resume runs.
        new SettingPrefs(AppHost.app()).setLastAppBackgroundTime(System.currentTimeMillis() - 1000);
        screen.restart().resume();
        // Both tables must end up empty for profile 11, which the test takes as the rows having
        // been sent.
        AppHost.waitFor(() -> finished.fetchVideofinished(11).getVideoFinishedList().isEmpty());
        assertTrue(finished.fetchVideofinished(11).getVideoFinishedList().isEmpty());
        assertTrue(new StartVideoAdapter(AppHost.app()).fetchVideostart(11).getStartVideoList().isEmpty());
    }

    /**
     * Taps logout, reads the warning from the confirmation popup before confirming, then asserts
     * that the username is cleared and MainActivity is started. It returns the popup's subtitle so
     * callers can check which warning was shown.
     */
    private String logOut(SettingsActivity settings) {
        settings.findViewById(R.id.logout).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        String warning = ((TextView) popup.findViewById(R.id.subtitleText)).getText().toString();
        popup.findViewById(R.id.txt_ok).performClick();
        assertNull(AppHost.app().getSharedPreferences("user_preferences", 0).getString("username", null));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        return warning;
    }

    @Test
    public void logOutSavesOnlineAndWarnsOffline() throws Exception {
        ApiCall.login(AppHost.app(), "learner", "secret1");
        StartVideoAdapter started = new StartVideoAdapter(AppHost.app());
        started.insertStartVideo(5002, "2026-12-15T10:00:00", 1001, 11);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Online, the warning is sure_for_logout, and the unsent start row for profile 11 is later
        // removed, so logging out also saves progress.
        assertEquals(settings.getString(R.string.sure_for_logout), logOut(settings));
        AppHost.waitFor(() -> started.fetchVideostart(11).getStartVideoList().isEmpty());
        assertTrue(started.fetchVideostart(11).getStartVideoList().isEmpty());

        // The first logout cleared the username, so it is written back by hand before a second
        // settings screen is built.
        AppHost.app().getSharedPreferences("user_preferences", 0).edit().putString("username", "learner").commit();
        android.net.ConnectivityManager network = AppHost.app().getSystemService(android.net.ConnectivityManager.class);
        // With no network, the same popup must show the offline warning instead.
        shadowOf(network).setActiveNetworkInfo(null);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.sure_for_logout_offline), logOut(settings));
    }

    @Test
    public void savingOneProfilesProgressKeepsTheOtherProfilesRowsAndCoins() throws Exception {
        ApiCall.login(AppHost.app(), "family", "secret2");
        StartVideoAdapter started = new StartVideoAdapter(AppHost.app());
        FinishedVideoAdapter finished = new FinishedVideoAdapter(AppHost.app());
        // Profile 21 gets two rows in each table and profile 22 gets one. A save for 21 must
        // remove both of 21's rows while 22's rows stay.
        for (int profile : new int[] { 21, 22, 21 }) {
            started.insertStartVideo(5002, "2026-12-15T10:00:00", 1001, profile);
            finished.insertFinishedVideo(5002, "2026-12-15T10:05:00", 300, 280, 1, 1001, true, profile);
        }
        // saveProgress is called directly here and its result is checked at once, with no wait.
        ApiCall.saveProgress(AppHost.app(), 21);
        assertTrue(started.fetchVideostart(21).getStartVideoList().isEmpty());
        assertEquals(1, started.fetchVideostart(22).getStartVideoList().size());
        assertEquals(1, finished.fetchVideofinished(22).getVideoFinishedList().size());

        for (int profile : new int[] { 21, 22 }) {
            // The same coin for content 5002 is saved once for each profile. Profile 22 must still
            // hold exactly one coins row afterwards, so saving 21's coin neither removes nor
            // duplicates 22's.
            DBManager.saveProgressCoinsToDB(AppHost.app(), new com.sw.advantage.model.SaveProgress().toObject(
                    "{AccountId:102,Profiles:[{ProfileId:" + profile + ",StarCount:0,Coins:[{ContentId:5002,Created:1765000000000}]}]}").getProfiles().get(0));
        }
        // Queries the coins content provider by user_id directly, so the count does not depend on
        // DBManager's reading code.
        android.database.Cursor coins = AppHost.app().getContentResolver().query(com.sw.advantage.db.Data.Uris.COINS_URI,
                null, "user_id=?", new String[] { "22" }, null);
        assertEquals(1, coins.getCount());
        coins.close();
    }

    @Test
    public void wrongPasswordResponseCarriesNoUsers() {
        // A wrong password does not throw. The response comes back with return code 0 and null
        // users, which callers must check.
        LoginResponse response = ApiCall.login(AppHost.app(), "learner", "wrong");
        assertEquals(0, response.getReturn_code());
        assertNull(response.getUsers());
    }

    @Test
    public void saveProgressSendsNothingWhenNothingIsUnsentAndKeepsRowsThatTheServerRefuses() throws Exception {
        ApiCall.login(AppHost.app(), "learner", "secret1");
        // With nothing unsent, saveProgress returns null.
        assertNull(ApiCall.saveProgress(AppHost.app(), 11));
        // Clearing the cookie preferences drops the session, so the next save is refused. It still
        // returns null, and the inserted start row must stay for a later attempt.
        AppHost.app().getSharedPreferences("cookie_preferences", 0).edit().clear().commit();
        StartVideoAdapter started = new StartVideoAdapter(AppHost.app());
        started.insertStartVideo(5002, "2026-12-15T10:00:00", 1001, 11);
        assertNull(ApiCall.saveProgress(AppHost.app(), 11));
        assertEquals(1, started.fetchVideostart(11).getStartVideoList().size());
    }
}
