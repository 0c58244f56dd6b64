/*
 * Robolectric checks of ContentActivity's pages for Math lesson 1001 after a full sync done in
 * @Before. lesson() opens the lesson's items at a given index, and page() finds a laid-out pager
 * page by the title it shows. The tests cover bookmarks mirrored to the portal and routing each
 * play button to the YouTube, BrightCove or offline player. They also cover the watched and
 * finished records those players write, and downloads through ParallelDownloadManager with status
 * codes 2 (start or resume), 3 (pause) and 5 (done). Play completion thresholds are checked on the
 * YouTube bridge and on the offline VideoView.
 */
package com.sw.advantage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sw.advantage.activities.BrightCoveVideoPlayerActivity;
import com.sw.advantage.activities.ContentActivity;
import com.sw.advantage.activities.VideoPlayerActivity;
import com.sw.advantage.activities.YoutubePlayerActivity;
import com.sw.advantage.common.Utilities;
import com.sw.advantage.common.Utils;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.db.FinishedVideoAdapter;
import com.sw.advantage.db.StartVideoAdapter;
import com.sw.advantage.model.Contents;
import com.sw.advantage.prefs.SettingPrefs;
import com.sw.advantage.service.ParallelDownloadManager;
import com.sw.advantage.webclient.ApiCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson's content pages: bookmark, play and download, with the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Every test needs the catalogue, the expansion file and a reachable portal, so all three are
     * set up here before each test.
     */
    @Before
    public void synced() throws Exception {
        AppHost.online();
        AppHost.placeObb();
        BrowseJobsTest.synced();
    }

    /** Opens the first Math lesson's items at the given one, as the lesson list does. */
    static ContentActivity lesson(int index) {
        // The extras mirror the lesson list: the lesson's contents, the item index the pager opens
        // at, and the subject name that colours the title.
        Intent intent = new Intent(AppHost.app(), ContentActivity.class)
                .putExtra("lesson", DBManager.retrieveLessonContent(AppHost.app(), 1001, true))
                .putExtra("index", index).putExtra("subject", "Math");
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        AppHost.idle(0);
        return content;
    }

    /** The pager's page that shows the given title. */
    static View page(ContentActivity content, String title) {
        ViewPager pager = content.findViewById(R.id.pager);
        // Scans the pager's children, not adapter positions, so only pages the pager has laid out
        // can be found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppHost.texts(pager.getChildAt(i)).contains(title)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * The 4096 NUL characters are each replaced by the eight-character text, giving 32768 bytes of
     * ASCII that serve as the portal's expected video body.
     */
    static final byte[] VIDEO_5002 = new String(new char[4096]).replace("\0", "MP4 5002").getBytes();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageShowsItsItemAndSwipesToTheNext() throws Exception {
        ContentActivity content = lesson(0);
        View halves = page(content, "Halves explained");
        // Labels and values sit in separate text views, for example "Page: " next to " 5".
        assertTrue(AppHost.texts(halves).containsAll(Arrays.asList("Math Volume 1", "Page: ", " 5", "Example: ", " 1", "Description")));
        assertEquals(Utils.getSearchColor(content, "Math"), ((TextView) halves.findViewById(R.id.txt_lesson_title)).getCurrentTextColor());
        // The WebView shadow keeps the last data passed to loadDataWithBaseURL, which must carry
        // the item's description text.
        assertTrue(shadowOf((android.webkit.WebView) halves.findViewById(R.id.latexView))
                .getLastLoadDataWithBaseURL().data.contains("Cutting a shape into two equal parts"));
        int red = BrowseJobsTest.shownColour(halves.findViewById(R.id.img_thumbnail));
        assertTrue(android.graphics.Color.red(red) > 150 && android.graphics.Color.blue(red) < 100);

        ViewPager pager = content.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        AppHost.idle(0);
        assertEquals(1, pager.getCurrentItem());
        View pizza = page(content, "Sharing a pizza");
        assertTrue(AppHost.texts(pizza).contains(" 7"));
        // The pizza item shows its page number, but its page has no "Example: " label.
        assertFalse(AppHost.texts(pizza).contains("Example: "));
    }

    @Test
    public void theBookmarkFollowsThePortalAndStaysWhenItFails() throws Exception {
        ContentActivity content = lesson(0);
        View icon = page(content, "Halves explained").findViewById(R.id.bookmark_icon);
        icon.performClick();
        // After the click, the bookmark must exist in the local table, the icon tag must read
        // true, and the portal must list 5001 first.
        AppHost.waitFor(() -> DBManager.isBookMarked(content, 5001));
        assertEquals(true, icon.getTag());
        assertEquals(5001, (int) ApiCall.fetchBookmarks(content, 11)[0].getContentId());

        // Removing "selected_user_id" makes the second toggle fail, so the toast appears and both
        // the local bookmark and the tag stay as they were.
        AppHost.app().getSharedPreferences("user_preferences", 0).edit().remove("selected_user_id").commit();
        icon.performClick();
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Not able update", ShadowToast.getTextOfLatestToast());
        assertTrue(DBManager.isBookMarked(content, 5001));
        assertEquals(true, icon.getTag());
    }

    @Test
    public void playingToTheEndEarnsTheCoinAndOfflineNeedsTheDownload() throws Exception {
        ContentActivity content = lesson(0);
        AppHost.idle(1000);
        page(content, "Halves explained").findViewById(R.id.btn_video_play).performClick();
        // The first item's play button opens YoutubePlayerActivity, and the second opens
        // BrightCoveVideoPlayerActivity.
        assertEquals(YoutubePlayerActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        AppHost.idle(1000);
        page(content, "Sharing a pizza").findViewById(R.id.btn_video_play).performClick();
        Intent play = shadowOf(content).getNextStartedActivity();
        BrightCoveVideoPlayerActivity player = Robolectric.buildActivity(BrightCoveVideoPlayerActivity.class, play).setup().get();
        android.widget.VideoView video = (android.widget.VideoView) shadowOf(player).getContentView();
        assertTrue(shadowOf(video).getVideoURIString().startsWith("https://www.portal.example/media/5002.mp4"));
        // The listeners are fired by hand in this order: prepared, then a 60000 ms duration, then
        // completion. That sequence must return result code 1 and write one start record and one
        // finished record.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(video).setDuration(60000);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(1, shadowOf(player).getResultCode());
        assertEquals(1, new StartVideoAdapter(player).fetchVideostart(11).getStartVideoList().size());
        assertEquals(1, new FinishedVideoAdapter(player).fetchVideofinished(11).getVideoFinishedList().size());
        for (Contents item : DBManager.retrieveLessonContent(player, 1001, true)) {
            assertEquals(1, item.getStatus());
        }

        shadowOf(AppHost.app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppHost.idle(1000);
        page(content, "Sharing a pizza").findViewById(R.id.btn_video_play).performClick();
        assertEquals(content.getString(R.string.internetConnectionError),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
        // Status 5 is the same value the download tests wait for, so the item now counts as
        // downloaded and, without a network, plays in VideoPlayerActivity.
        DBManager.updateDownloadingStatus(AppHost.app(), 5, 5002);
        content = lesson(1);
        page(content, "Sharing a pizza").findViewById(R.id.btn_video_play).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the service intent recorded by this click, or null if the click started none.
     */
    private static Intent tap(ContentActivity content, View icon) {
        icon.performClick();
        return shadowOf(content).getNextStartedService();
    }

    @Test
    public void theDownloadIconDownloadsPausesResumesAndDeletes() throws Exception {
        // Turning on the download toggle shows the download icon on the second item only, while
        // the first item's icon stays GONE.
        new SettingPrefs(AppHost.app()).saveToggleDownload(true);
        ContentActivity content = lesson(1);
        assertEquals(View.GONE, page(content, "Halves explained").findViewById(R.id.download_icon).getVisibility());
        View icon = page(content, "Sharing a pizza").findViewById(R.id.download_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Successive taps send status 2, 3 and 2 again, that is start, pause and resume, each with
        // the video's id as a long.
        assertEquals(2, tap(content, icon).getIntExtra("status", -1));
        assertEquals(3, tap(content, icon).getIntExtra("status", -1));
        Intent resume = tap(content, icon);
        assertEquals(2, resume.getIntExtra("status", -1));
        assertEquals(5002L, resume.getLongExtra("video_id", -1));

        // The service is run with the resume intent, and the wait ends when the stored status
        // reaches 5.
        Robolectric.buildService(ParallelDownloadManager.class, resume).create().startCommand(0, 1);
        AppHost.waitFor(() -> DBManager.retrieveVideoContent(AppHost.app(), 5002).getDownlodingStatus() == 5);
        File file = new File(Utilities.getExternalDirectory(content), "5002.mp4");
        assertArrayEquals(VIDEO_5002, Files.readAllBytes(file.toPath()));
        assertTrue(shadowOf(AppHost.app()).getBroadcastIntents().stream().anyMatch(sent ->
                "com.skwidstab.PROGRESS".equals(sent.getAction()) && sent.getIntExtra("progress", 0) > 0));
        // The icon background must switch to maths_done once the download finishes.
        AppHost.waitFor(() -> R.drawable.maths_done == shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.maths_done, shadowOf(icon.getBackground()).getCreatedFromResId());

        // Tapping a downloaded item deletes the file and puts its status back to 1.
        icon.performClick();
        assertFalse(file.exists());
        assertEquals(1, DBManager.retrieveVideoContent(AppHost.app(), 5002).getDownlodingStatus());
    }

    @Test
    public void aPartialFileResumesFromItsEnd() throws Exception {
        File file = new File(Utilities.getExternalDirectory(AppHost.app()), "5002.mp4");
        file.getParentFile().mkdirs();
        // Only the first 1000 bytes are written. A byte-identical 32768-byte file afterwards means
        // the service appended the remaining 31768 bytes instead of starting over or duplicating
        // the head.
        Files.write(file.toPath(), Arrays.copyOf(VIDEO_5002, 1000));
        Intent start = new Intent(AppHost.app(), ParallelDownloadManager.class).putExtra("video_id", 5002L).putExtra("status", 2);
        Robolectric.buildService(ParallelDownloadManager.class, start).create().startCommand(0, 1);
        AppHost.waitFor(() -> DBManager.retrieveVideoContent(AppHost.app(), 5002).getDownlodingStatus() == 5);
        assertArrayEquals(VIDEO_5002, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aVideoThatTheCatalogueCannotFindFailsAndStopsTheService() throws Exception {
        // 99999 is an id the catalogue does not hold, so the service must broadcast status 4 and
        // stop itself.
        Intent start = new Intent(AppHost.app(), ParallelDownloadManager.class).putExtra("video_id", 99999L).putExtra("status", 2);
        ParallelDownloadManager service = Robolectric.buildService(ParallelDownloadManager.class, start).create().startCommand(0, 1).get();
        AppHost.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(AppHost.app()).getBroadcastIntents().stream().anyMatch(sent ->
                "com.skwidstab.PROGRESS".equals(sent.getAction()) && sent.getIntExtra("status", 0) == 4));
    }

    /** The first web view in a view tree. */
    static android.webkit.WebView webView(View view) {
        // Searches depth-first in child order. The loop condition checks for a ViewGroup, so a
        // leaf view ends the search with null.
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps play on the first Math lesson's YouTube video and opens its player. */
    static YoutubePlayerActivity playHalvesExplained() {
        ContentActivity content = lesson(0);
        AppHost.idle(1000);
        page(content, "Halves explained").findViewById(R.id.btn_video_play).performClick();
        return Robolectric.buildActivity(YoutubePlayerActivity.class, shadowOf(content).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aYoutubeVideoEndsOnceAtItsReportedDurationAndNotBeforeItIsKnown() throws Exception {
        YoutubePlayerActivity youtube = playHalvesExplained();
        android.net.ConnectivityManager network = AppHost.app().getSystemService(android.net.ConnectivityManager.class);
        // Firing every registered network callback lets the player react as if a network had just
        // become available.
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        AppHost.idle(0);
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge player =
                (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge)
                shadowOf(webView(youtube.getWindow().getDecorView())).getJavascriptInterface("YouTubePlayerBridge");
        // Calls the player's JavaScript bridge directly to report API readiness, then playback
        // times.
        player.sendYouTubeIFrameAPIReady();
        AppHost.idle(0);
        // A time of 3 before any duration is known must not end playback.
        player.sendVideoCurrentTime("3");
        AppHost.idle(0);
        assertFalse(youtube.isFinishing());
        player.sendVideoDuration("10");
        // With the duration at 10, reaching time 10 finishes the activity with result 1 and one
        // finished record.
        player.sendVideoCurrentTime("10");
        AppHost.idle(0);
        assertTrue(youtube.isFinishing());
        assertEquals(1, shadowOf(youtube).getResultCode());
        assertEquals(1, new FinishedVideoAdapter(AppHost.app()).fetchVideofinished(11).getVideoFinishedList().size());
    }

    @Test
    public void backCountsAsWatchedFromThreeQuartersAndNotBeforeTheDurationIsKnown() throws Exception {
        YoutubePlayerActivity youtube = playHalvesExplained();
        // Pressing back before any playback data arrives gives RESULT_CANCELED.
        youtube.onBackPressed();
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(youtube).getResultCode());

        Intent offline = new Intent(AppHost.app(), VideoPlayerActivity.class).putExtra("content_id", 5002);
        // Each pair is duration and position in ms. A zero duration gives 0, 149000 of 200000
        // (74.5%) gives 0, and 150000 of 200000 (exactly 75%) gives 1.
        int[][] positions = { { 0, 0 }, { 200000, 149000 }, { 200000, 150000 } };
        int[] results = new int[3];
        for (int i = 0; i < 3; i++) {
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, offline).setup().get();
            android.widget.VideoView video = (android.widget.VideoView) shadowOf(player).getContentView();
            shadowOf(video).setDuration(positions[i][0]);
            video.seekTo(positions[i][1]);
            player.onBackPressed();
            results[i] = shadowOf(player).getResultCode();
        }
        assertArrayEquals(new int[] { 0, 0, 1 }, results);
        assertEquals(2, new FinishedVideoAdapter(AppHost.app()).fetchVideofinished(11).getVideoFinishedList().size());
        // Reaching the threshold also marks content 5002 as completed in the database.
        assertTrue(DBManager.fetchContentStatus(AppHost.app(), 5002));
    }
}
