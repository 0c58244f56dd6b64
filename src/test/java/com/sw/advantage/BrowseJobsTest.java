/*
 * Robolectric checks of DashboardActivity's sync with the portal and of browsing down to a content
 * item. The helpers build on each other: dashboardAsksToUpdate logs in and waits for the update
 * prompt, startSync accepts it and runs the AutoSyncService from the intent the dashboard
 * recorded, and synced waits for the three subject tabs. ContentJobsTest reuses synced and
 * shownColour. Sync state lives in Settings as a stage and a status, with -1 meaning nothing in
 * progress. Tests that skip the service drive the dashboard with AutoSyncService.sendBroadCast and
 * read the dialogs it shows. AppHost.online() runs before every test.
 */
package com.sw.advantage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.sw.advantage.activities.ContentActivity;
import com.sw.advantage.activities.DashboardActivity;
import com.sw.advantage.activities.SearchActivity;
import com.sw.advantage.activities.TopicModuleActivity;
import com.sw.advantage.common.Utils;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.service.AutoSyncService;
import com.sw.advantage.settings.Settings;
import com.sw.advantage.webclient.ApiCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's sync with the portal stand-in, and browsing down to a content item. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Runs before each test so that every ApiCall and every sync below can reach the portal.
     */
    @Before
    public void portal() throws Exception {
        AppHost.online();
    }

    /** Logs in and opens the dashboard, which asks the portal for changes; returns the update dialog. */
    static Dialog dashboardAsksToUpdate(DashboardActivity[] dashboard) throws Exception {
        ApiCall.login(AppHost.app(), "learner", "secret1");
        dashboard[0] = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The condition requires a txt_yes view, so only the update prompt ends the wait, not
        // whatever dialog happens to be latest.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in, says yes to the update and starts the sync service as Android would; returns it. */
    static AutoSyncService startSync(DashboardActivity[] dashboard) throws Exception {
        dashboardAsksToUpdate(dashboard).findViewById(R.id.txt_yes).performClick();
        // The yes click only records a startService call, which is why startSync runs the service
        // itself.
        Intent start = shadowOf(dashboard[0]).getNextStartedService();
        // Building the service with the recorded intent and calling create() then startCommand(0,
        // 1) mirrors what Android would do on start.
        return Robolectric.buildService(AutoSyncService.class, start).create().startCommand(0, 1).get();
    }

    /** Logs in, syncs the catalogue as a first sync does, and returns the dashboard. */
    static DashboardActivity synced() throws Exception {
        DashboardActivity[] dashboard = new DashboardActivity[1];
        startSync(dashboard);
        LinearLayout subjects = dashboard[0].findViewById(R.id.subjects);
        // Three tabs matches the Math, Science and Language subjects, so the wait ends once the
        // sync has written the catalogue and the dashboard has redrawn.
        AppHost.waitFor(() -> subjects.getChildCount() == 3);
        return dashboard[0];
    }

    @Test
    public void firstSyncDownloadsTheCatalogueAndShowsTheSubjects() throws Exception {
        DashboardActivity dashboard = synced();
        assertEquals(java.util.Arrays.asList("Math", "Science", "Language"),
                AppHost.texts(dashboard.findViewById(R.id.subjects)));
        assertTrue(AppHost.texts(dashboard.findViewById(R.id.content_frame)).containsAll(
                java.util.Arrays.asList("Numbers and shapes", "Fractions", "Geometry")));
        File assets = Utils.getExternalCacheDirectory(dashboard, "Assets");
        // A non-empty topic icon proves the resource was downloaded. The kindle header variant
        // must not be fetched, and SubjectHeader_2 must only be marked for a later download.
        assertTrue(new File(assets, "TopicIcon_20.png").length() > 0);
        assertFalse(new File(assets, "SubjectHeader_kindle_2.png").exists());
        assertTrue(DBManager.isImageDownloadLater(dashboard, "SubjectHeader_2.png"));
        // Stage -1 means the sync ran to its end and left nothing to resume.
        assertEquals(-1, Settings.getInstance(dashboard).getStage());
        android.database.Cursor half = dashboard.getContentResolver().query(com.sw.advantage.db.Data.Uris.LESSONS,
                new String[] { "COMPLETED", "NUM_CHILD" }, "LESSONID=?", new String[] { "1001" }, null);
        assertTrue(half.moveToFirst());
        // Lesson 1001 holds COMPLETED 1 and NUM_CHILD 2, giving "1 of 2" as the lesson list shows
        // it.
        assertEquals("1 of 2", half.getInt(0) + " of " + half.getInt(1));
        half.close();
    }

    /** How many syncs have broadcast their end. */
    private static long syncsEnded() {
        return shadowOf(AppHost.app()).getBroadcastIntents().stream().filter(sent -> AutoSyncService.ACTION_AUTOSYNCSERVICE.equals(sent.getAction())
                && sent.getIntExtra(AutoSyncService.INTENT_STAGECODE, 0) == -1 && sent.getIntExtra(AutoSyncService.INTENT_STATUS, 0) == -1).count();
    }

    @Test
    public void theSameSyncServiceStartedAgainSyncsAgain() throws Exception {
        AutoSyncService service = startSync(new DashboardActivity[1]);
        AppHost.waitFor(() -> syncsEnded() == 1);
        Thread.sleep(300);
        // Reuses the same service instance with KEY 1 and the new startId 2, so the count reaching
        // 2 shows a second full run.
        service.onStartCommand(new Intent().putExtra(AutoSyncService.KEY, 1), 0, 2);
        AppHost.waitFor(() -> syncsEnded() == 2);
        assertEquals(2, syncsEnded());
    }

    @Test
    public void aResourceThatCannotBeSavedFailsTheSyncBeforeTheUpgrade() throws Exception {
        // mkdirs creates a directory where the icon file would be written, so saving that resource
        // fails during the sync.
        new File(Utils.getExternalCacheDirectory(AppHost.app(), "Assets"), "TopicIcon_20.png").mkdirs();
        DashboardActivity[] dashboard = new DashboardActivity[1];
        startSync(dashboard);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.titleText) != null);
        assertEquals(dashboard[0].getString(R.string.autosync_error_title),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
        // No end broadcast and an empty subject table show the failure stopped the sync before the
        // catalogue was written.
        assertEquals(0, syncsEnded());
        assertTrue(DBManager.fetchSubjectsData(AppHost.app()).isEmpty());
    }

    @Test
    public void topicsLeadToModulesLessonsAndAContentItem() throws Exception {
        DashboardActivity dashboard = synced();
        android.widget.ListView topics = dashboard.findViewById(R.id.topicList);
        // Clicks position 1 of the topic list with no view and id 0, as a tap on that row would.
        topics.performItemClick(null, 1, 0);
        TopicModuleActivity modules = AppHost.next(dashboard);
        androidx.viewpager.widget.ViewPager pager = modules.findViewById(R.id.pager);
        // The pager's first child is the module whose list is tapped further down, so it is kept
        // as fractions.
        View fractions = pager.getChildAt(0);
        assertTrue(AppHost.texts(fractions).contains("Halves and quarters"));
        pager.setCurrentItem(1);
        AppHost.idle(0);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppHost.texts(pager).contains("Triangles"));

        ((android.widget.ListView) fractions.findViewById(R.id.topicList)).performItemClick(null, 1, 0);
        TopicModuleActivity lessons = AppHost.next(modules);
        android.widget.ListView lessonList = lessons.findViewById(R.id.topicList);
        AppHost.waitFor(() -> AppHost.texts(lessonList).contains("1 of 2 completed"));
        // Inflates a fresh row for position 1 directly from the adapter, independent of which rows
        // the ListView has laid out.
        View row = lessonList.getAdapter().getView(1, null, lessonList);
        assertTrue(AppHost.texts(row).containsAll(java.util.Arrays.asList("What is a half?", "Math Volume 1 | pg 4-9", "1 of 2 completed")));
        // lldropView expands the row's contentList, which lists the lesson's items in order, so
        // child 1 is "Sharing a pizza".
        row.findViewById(R.id.lldropView).performClick();
        LinearLayout items = row.findViewById(R.id.contentList);
        assertEquals(java.util.Arrays.asList("Halves explained", "Sharing a pizza"), AppHost.texts(items));
        items.getChildAt(1).performClick();
        Intent content = shadowOf(lessons).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        // The content screen must open at the tapped item's position, here index 1.
        assertEquals(1, content.getIntExtra("index", -1));
    }

    @Test
    public void aRecreatedLessonsScreenListsItsLessonsAndARecycledRowStartsClosed() throws Exception {
        synced();
        com.sw.advantage.model.ModuleList spelling = new com.sw.advantage.model.ModuleList();
        // Module 170's list is passed as the "modules" extra with type 2, the same way the modules
        // screen opens a lessons screen.
        spelling.setModuleList(DBManager.fetchModulesData(AppHost.app(), 170));
        Intent intent = new Intent(AppHost.app(), TopicModuleActivity.class).putExtra("modules", spelling)
                .putExtra("type", 2).putExtra("subject_name", "Language").putExtra("subject_id", 17);
        TopicModuleActivity lessons = Robolectric.buildActivity(TopicModuleActivity.class, intent).setup().recreate().get();
        android.widget.ListView list = lessons.findViewById(R.id.topicList);
        // The condition accepts either completion count, because only the row layout matters here.
        AppHost.waitFor(() -> AppHost.texts(list).contains("1 of 1 completed") || AppHost.texts(list).contains("0 of 1 completed"));
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.lldropView).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.contentList).getVisibility());
        // Passing the expanded row as convertView for position 2 checks that the adapter resets
        // contentList to GONE, so a recycled row does not inherit the open state.
        View recycled = list.getAdapter().getView(2, row, list);
        assertTrue(AppHost.texts(recycled).contains("Word list 2"));
        assertEquals(View.GONE, recycled.findViewById(R.id.contentList).getVisibility());
    }

    /** The colour in the middle of the image that an ImageView shows, once it shows one. */
    static int shownColour(android.widget.ImageView image) throws Exception {
        // Waits until the view holds a BitmapDrawable, then uses integer halves. A 200 by 100
        // bitmap, for example, is sampled at pixel (100, 50).
        AppHost.waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void headersComeFromTheExpansionFileOrTheDownloadedAssets() throws Exception {
        AppHost.placeObb();
        DashboardActivity dashboard = synced();
        int math = shownColour(dashboard.findViewById(R.id.headerImage));
        // The Math header must be mostly blue. The Science header checked after the tab click must
        // be mostly green.
        assertTrue(android.graphics.Color.blue(math) > 150 && android.graphics.Color.green(math) < 120);
        ((LinearLayout) dashboard.findViewById(R.id.subjects)).getChildAt(1).performClick();
        AppHost.idle(0);
        int science = shownColour(dashboard.findViewById(R.id.headerImage));
        assertTrue(android.graphics.Color.green(science) > 120 && android.graphics.Color.blue(science) < 100);
        LinearLayout tabs = dashboard.findViewById(R.id.subjects);
        // The selected tab's text turns white and the previously selected tab's text changes away
        // from white.
        assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertTrue(android.graphics.Color.WHITE != ((android.widget.TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void headerMenuAndSearchOpenTheirScreens() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Each pass opens a new popup from the left header icon, fires its listener for menu item
        // 0, 1 and 2, and records the activity that was started.
        for (int item = 0; item < 3; item++) {
            dashboard.findViewById(R.id.header_leftICon).performClick();
            android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
            opened.add(shadowOf(dashboard).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(java.util.Arrays.asList(".activities.BookmarksActivity", ".activities.OfflineVideosActivity",
                ".activities.SettingsActivity"), opened);
        dashboard.findViewById(R.id.header_search).performClick();
        ((android.widget.EditText) dashboard.findViewById(R.id.searchedtext)).setText("pizza");
        // The typed text must travel to SearchActivity in the "SearchedText" extra.
        dashboard.findViewById(R.id.goSearch).performClick();
        Intent search = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("pizza", search.getStringExtra("SearchedText"));
    }

    @Test
    public void anInterruptedUpgradeResumesAndItsFailureClosesTheScreen() throws Exception {
        ApiCall.login(AppHost.app(), "learner", "secret1");
        // A stored upgrading stage with a started status makes the dashboard resume the sync at
        // creation, with KEY 2 and a progress dialog.
        Settings.getInstance(AppHost.app()).setStage(AutoSyncService.STAGE_UPGRADING);
        Settings.getInstance(AppHost.app()).setStatus(AutoSyncService.STATUS_STARTED);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(2, shadowOf(dashboard).getNextStartedService().getIntExtra(AutoSyncService.KEY, -1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        // A failure broadcast during the upgrade shows the autosync error, and the dashboard stays
        // open until that dialog is dismissed.
        AutoSyncService.sendBroadCast(dashboard, 50, AutoSyncService.STAGE_UPGRADING, AutoSyncService.STATUS_FAILED);
        AppHost.idle(0);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.autosync_error_title),
                ((android.widget.TextView) error.findViewById(R.id.titleText)).getText().toString());
        assertFalse(dashboard.isFinishing());
        error.dismiss();
        AppHost.idle(0);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void aSyncThatEndsWhileTheScreenIsAwayHasClosedItsProgressOnReturn() throws Exception {
        ApiCall.login(AppHost.app(), "learner", "secret1");
        Settings.getInstance(AppHost.app()).setStage(AutoSyncService.STAGE_UPGRADING);
        Settings.getInstance(AppHost.app()).setStatus(AutoSyncService.STATUS_STARTED);
        org.robolectric.android.controller.ActivityController<DashboardActivity> screen =
                Robolectric.buildActivity(DashboardActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The screen is stopped before the idle broadcast arrives, so the progress dialog must
        // still end up closed once the screen restarts and resumes.
        screen.pause().stop();
        AutoSyncService.sendBroadCast(screen.get(), 100, AutoSyncService.STAGE_INIT, AutoSyncService.STATUS_IDLE);
        AppHost.idle(0);
        screen.restart().resume();
        assertFalse(progress.isShowing());
    }

    @Test
    public void theUpdatePromptFillsTheScreenAndYesWithoutNetworkOnlyClosesIt() throws Exception {
        DashboardActivity[] dashboard = new DashboardActivity[1];
        Dialog prompt = dashboardAsksToUpdate(dashboard);
        // The prompt's window width is MATCH_PARENT.
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, prompt.getWindow().getAttributes().width);
        // With no active network, yes must dismiss the prompt and start no service.
        shadowOf(AppHost.app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        prompt.findViewById(R.id.txt_yes).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(null, shadowOf(dashboard[0]).getNextStartedService());
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndForgetsTheStage() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A download-stage failure, unlike the upgrade failure above, leaves the dashboard open
        // after its dialog is dismissed and resets both stage and status to -1.
        AutoSyncService.sendBroadCast(dashboard, 0, AutoSyncService.STAGE_DOWNLOADING, AutoSyncService.STATUS_FAILED);
        AppHost.idle(0);
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.idle(0);
        assertFalse(dashboard.isFinishing());
        assertEquals(-1, Settings.getInstance(dashboard).getStage());
        assertEquals(-1, Settings.getInstance(dashboard).getStatus());
    }

    @Test
    public void notNowStoresTheDateThatTheNextCheckSendsAndLaterCancels() throws Exception {
        DashboardActivity[] dashboard = new DashboardActivity[1];
        dashboardAsksToUpdate(dashboard).findViewById(R.id.txt_later).performClick();
        assertEquals("Request Cancelled!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // "Later" only toasts a cancellation. "Not now" stores tomorrow's date, which is now plus
        // 86400000 ms (24 hours), in MM/dd/yyyy form.
        dashboardAsksToUpdate(dashboard).findViewById(R.id.txt_not_now).performClick();
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(System.currentTimeMillis() + 86400000L)),
                Settings.getInstance(AppHost.app()).getNewLastUpdateDate());
        Dialog before = ShadowDialog.getLatestDialog();
        // A new dashboard is built after "not now", and the dialog it leaves behind must be a
        // different, closed dialog with no yes button, so no update prompt appears.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes) == null);
        assertTrue(before != ShadowDialog.getLatestDialog());
    }

    @Test
    public void repeatedContentsLessonsAndLinksKeepTheirFirstEntryAndInsertNoEmptyRow() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Gson accepts the unquoted names and single-quoted strings in these inline payloads. Both
        // entries share ContentId 7, the links share the pair 3 and 7, and the lessons below share
        // LessonId 3.
        java.util.ArrayList<com.sw.advantage.model.Contents> contents = gson.fromJson(
                "[{ContentId:7,ContentType:'Video',ContentTitle:'First'},{ContentId:7,ContentType:'Video',ContentTitle:'Second'}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.sw.advantage.model.Contents>>() { }.getType());
        java.util.ArrayList<com.sw.advantage.model.LessonContents> links = gson.fromJson("[{LessonId:3,ContentId:7},{LessonId:3,ContentId:7}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.sw.advantage.model.LessonContents>>() { }.getType());
        com.sw.advantage.db.DBManagerAutoSync.addContentsData(AppHost.app(), contents);
        com.sw.advantage.db.DBManagerAutoSync.addLessonContentsData(AppHost.app(), links);
        java.util.List<com.sw.advantage.model.Contents> lesson = DBManager.retrieveLessonContent(AppHost.app(), 3, true);
        // Only one row survives each duplicate, and it keeps the first title.
        assertEquals(1, lesson.size());
        assertEquals("First", lesson.get(0).getContentTitle());
        java.util.ArrayList<com.sw.advantage.model.Lessons> lessons = gson.fromJson(
                "[{LessonId:3,ModuleId:4,AgeCategory:'Toddler',LessonTitle:'Halves'},{LessonId:3,ModuleId:4,AgeCategory:'Toddler',LessonTitle:'Again'}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.sw.advantage.model.Lessons>>() { }.getType());
        com.sw.advantage.db.DBManagerAutoSync.addLessonData(AppHost.app(), lessons);
        assertEquals(1, DBManager.fetchLessonData(AppHost.app(), 4).size());
        // An empty "SQLiteDatabase" log means the duplicate inserts logged no database errors.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("SQLiteDatabase").isEmpty());
    }
}
