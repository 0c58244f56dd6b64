/*
 * Robolectric tests for the screens opened from the dashboard's header and menu. Each test runs
 * after the network is put online and the content is synced by BrowseJobsTest.synced(), so the
 * lessons, titles and ids checked here come from that sync. The search helper starts
 * SearchActivity with the text in the SearchedText extra and waits until either the result list or
 * the empty layout is visible. The lessons helper reads lesson titles from the list adapter.
 * Bookmarks and offline rows are read through AppHost.texts, and lesson pages are reached through
 * ContentJobsTest helpers, so those classes' data must stay in step with the expectations here.
 */
package com.sw.advantage;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.advantage.activities.BookmarksActivity;
import com.sw.advantage.activities.ContentActivity;
import com.sw.advantage.activities.DashboardActivity;
import com.sw.advantage.activities.OfflineVideosActivity;
import com.sw.advantage.activities.SearchActivity;
import com.sw.advantage.activities.SettingsActivity;
import com.sw.advantage.customview.ProgressWheelView;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.webclient.ApiCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens behind the dashboard's header and menu: search, bookmarks, offline videos, settings. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @Before
    public void synced() throws Exception {
        AppHost.online();
        BrowseJobsTest.synced();
    }

    private static SearchActivity search(String text) throws Exception {
        Intent intent = new Intent(AppHost.app(), SearchActivity.class).putExtra("SearchedText", text);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Waiting on whichever layout becomes visible lets the same helper serve searches with
        // results and searches with none.
        AppHost.waitFor(() -> search.findViewById(R.id.rootLayout).getVisibility() == View.VISIBLE
                || search.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        return search;
    }

    /** The titles of the search list's lesson rows. */
    private static List<String> lessons(ListView list) {
        List<String> titles = new ArrayList<>();
        // Footer views sit at the end of the adapter, so subtracting their count leaves only the
        // lesson rows. Each row is built fresh with a null convertView.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.lessonText)).getText().toString());
        }
        return titles;
    }

    @Test
    public void searchPagesThroughFullPagesAndStopsAfterAShortOne() throws Exception {
        SearchActivity search = search("spelling");
        ListView list = search.findViewById(R.id.searchList);
        // The first page holds 20 rows, and a full page is what lets a scroll ask for more.
        assertEquals(20, lessons(list).size());
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // onScroll with first 1, visible 20 and total 21 brings the last item into view, which
        // loads the next page. That page holds only the single row Word list 21.
        scroll.onScroll(list, 1, 20, 21);
        AppHost.waitFor(() -> lessons(list).size() == 21);
        assertEquals("Word list 21", lessons(list).get(20));
        View loadingMore = search.findViewById(R.id.ll_main_view);
        // After a short page of one row, fewer than 20, a second scroll to the end with total 22
        // must leave the loading-more view hidden, so paging has stopped.
        scroll.onScroll(list, 2, 20, 22);
        assertEquals(View.GONE, loadingMore.getVisibility());
    }

    @Test
    public void searchShowsNoResultsOrOpensTheOnlyItemOrTheTappedOne() throws Exception {
        SearchActivity none = search("zebra");
        assertEquals(none.getString(R.string.noResultMessage), ((TextView) none.findViewById(R.id.noContentText)).getText().toString());
        SearchActivity percent = search("100% pizza");
        // A search containing a percent sign must show the same no-results message and must not
        // match the lesson that a plain pizza search finds.
        assertEquals(none.getString(R.string.noResultMessage), ((TextView) percent.findViewById(R.id.noContentText)).getText().toString());

        // A single hit skips the list, and the content screen is started directly with index 1.
        Intent only = shadowOf(search("pizza")).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), only.getComponent().getClassName());
        assertEquals(1, only.getIntExtra("index", -1));

        SearchActivity halves = search("halves");
        ListView list = halves.findViewById(R.id.searchList);
        assertEquals(Arrays.asList("What is a half?"), lessons(list));
        View row = list.getAdapter().getView(0, null, list);
        ((android.view.ViewGroup) row.findViewById(R.id.contentList)).getChildAt(1).performClick();
        Intent tapped = shadowOf(halves).getNextStartedActivity();
        assertEquals(1, tapped.getIntExtra("index", -1));
        assertEquals("Math", tapped.getStringExtra("subject"));
    }

    @Test
    public void searchOfflineShowsTheNoNetworkDialog() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The network is dropped after the dashboard is built but before Go is tapped, so the
        // check happens on the tap and no activity may start.
        shadowOf(AppHost.app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        dashboard.findViewById(R.id.header_search).performClick();
        ((TextView) dashboard.findViewById(R.id.searchedtext)).setText("pizza");
        dashboard.findViewById(R.id.goSearch).performClick();
        assertEquals(dashboard.getString(R.string.internetConnectionError),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
    }

    private static BookmarksActivity bookmarks() throws Exception {
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        // Either an adapter on the list or a non-empty no-content text ends the wait, which covers
        // both outcomes.
        AppHost.waitFor(() -> ((ListView) bookmarks.findViewById(R.id.bookmarkList)).getAdapter() != null
                || ((TextView) bookmarks.findViewById(R.id.noContentText)).length() > 0);
        return bookmarks;
    }

    @Test
    public void leavingTheBookmarksWhileTheyLoadClosesTheirProgress() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Holding the AsyncTask runnables in a list keeps the bookmarks load from running, so the
        // progress dialog is still showing when the screen is torn down.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(held::add);
        org.robolectric.android.controller.ActivityController<BookmarksActivity> screen =
                Robolectric.buildActivity(BookmarksActivity.class).setup();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        screen.pause().stop().destroy();
        // Destroying the activity must dismiss the progress dialog.
        assertFalse(progress.isShowing());
        // The held load is run only after destruction, so the test fails if finishing it on a
        // destroyed screen throws.
        held.forEach(Runnable::run);
        AppHost.idle(0);
    }

    @Test
    public void bookmarksListTheLocalOnesNewestFirstAndOpenTheirLesson() throws Exception {
        ApiCall.login(AppHost.app(), "family", "secret2");
        BookmarksActivity bookmarks = bookmarks();
        ListView list = bookmarks.findViewById(R.id.bookmarkList);
        // The family account's bookmarks are listed newest first. The second row must open the
        // lesson at index 1 and pass a lesson list of two items.
        assertEquals(Arrays.asList("A seed sprouts", "Sharing a pizza"), AppHost.texts(list));
        list.getChildAt(1).findViewById(R.id.root).performClick();
        Intent open = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("index", -1));
        assertEquals(2, ((List<?>) open.getSerializableExtra("lesson")).size());

        // Switching selected_user_id to 22 must show the no-bookmarks message, so bookmarks follow
        // the selected profile.
        AppHost.app().getSharedPreferences("user_preferences", 0).edit().putInt("selected_user_id", 22).commit();
        BookmarksActivity none = bookmarks();
        assertEquals(none.getString(R.string.noBookmarksMessage), ((TextView) none.findViewById(R.id.noContentText)).getText().toString());
    }

    @Test
    public void offlineVideosFollowTheDownloadBroadcastsAndOpenTheirLesson() throws Exception {
        OfflineVideosActivity empty = Robolectric.buildActivity(OfflineVideosActivity.class).setup().get();
        // With no downloads the screen shows the literal text No Offline Videos.
        assertEquals("No Offline Videos", ((TextView) empty.findViewById(R.id.noContentText)).getText().toString());

        DBManager.updateDownloadingStatus(AppHost.app(), 2, 5002);
        // Setting status 2 on content 5002 and status 5 on 5101 puts both in the list, with
        // Triangle hunt first.
        DBManager.updateDownloadingStatus(AppHost.app(), 5, 5101);
        OfflineVideosActivity offline = Robolectric.buildActivity(OfflineVideosActivity.class).setup().get();
        ListView list = offline.findViewById(R.id.bookmarkList);
        assertEquals(Arrays.asList("Triangle hunt", "Sharing a pizza"), AppHost.texts(list));
        // The progress broadcast carries video_id as a long, progress and status. After idling,
        // the second row's wheel must read 180 and be visible, so the broadcast for 5002 reaches
        // the Sharing a pizza row.
        AppHost.app().sendBroadcast(new Intent("com.skwidstab.PROGRESS").putExtra("video_id", 5002L)
                .putExtra("progress", 180).putExtra("status", 2));
        AppHost.idle(0);
        ProgressWheelView wheel = list.getChildAt(1).findViewById(R.id.progress_wheel);
        assertEquals(180, wheel.getProgress());
        assertEquals(View.VISIBLE, wheel.getVisibility());
        list.getChildAt(1).findViewById(R.id.root).performClick();
        Intent open = shadowOf(offline).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("index", -1));
    }

    @Test
    public void settingsShowTheAccountKeepTheDownloadToggleAndSendFeedback() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("learner", ((TextView) settings.findViewById(R.id.loginId)).getText().toString());
        assertEquals("Copyright " + Calendar.getInstance().get(Calendar.YEAR) + " | " + settings.getString(R.string.app_name) + " v 1.0.5",
                ((TextView) settings.findViewById(R.id.copyrightTxt)).getText().toString());
        android.widget.ToggleButton download = settings.findViewById(R.id.togglebutton);
        assertTrue(download.isChecked());
        // The download toggle starts checked. Turning it off must hide the download icon on a
        // lesson page opened afterwards, so the setting outlives the settings screen.
        download.performClick();
        ContentActivity content = ContentJobsTest.lesson(1);
        assertEquals(View.GONE, ContentJobsTest.page(content, "Sharing a pizza").findViewById(R.id.download_icon).getVisibility());

        settings.findViewById(R.id.sendFeedback).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // Feedback starts a chooser that wraps the email intent in EXTRA_INTENT. The subject joins
        // the app name, Phone, the app version, the OS release and Feedback.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.app_name) + " Phone 1.0.5 " + android.os.Build.VERSION.RELEASE + " - Feedback",
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
