/*
 * Robolectric tests for Home's image and video status tabs when the device reports API 29, where
 * the files are read straight from Common.STATUS_DIRECTORY and STATUS_DIRECTORY_NEW. setUp forces
 * SDK_INT, registers LegacyMediaProvider and deletes both folders, so each test starts with
 * neither folder present; tearDown restores SDK_INT. Each test writes files with
 * StatusTestSupport.status and builds Home through listed(), which waits until both grids reach
 * the expected counts. The tests then tap, swipe and press buttons, and check the order, the saved
 * bytes, the media inserts and the share intents.
 */
package com.lorvivia.downloadstatus.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.LegacyMediaProvider;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorvivia.downloadstatus.Home;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_VideoPlay;
import com.lorvivia.downloadstatus.fragment.Common;
import com.lorvivia.downloadstatus.utils.iUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static com.lorvivia.downloadstatus.status.StatusTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home's status tabs up to API 29: the status folders read directly. */
@RunWith(RobolectricTestRunner.class)
public class StatusFileTabsTest {
    /**
     * Captured when the test instance is created, before setUp overwrites SDK_INT, so tearDown can
     * restore the real value.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        // SDK_INT is static and shared between tests, so it must be reset in tearDown or later
        // tests would still see 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        LegacyMediaProvider.register();
        for (File folder : new File[]{Common.STATUS_DIRECTORY, Common.STATUS_DIRECTORY_NEW}) {
            File[] files = folder.listFiles();
            // listFiles returns null for a missing folder, and the empty array keeps the loop from
            // failing; the folder itself is then deleted so the no-folder case can occur.
            for (File file : files != null ? files : new File[0]) file.delete();
            folder.delete();
        }
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private Home listed(int images, int videos) throws InterruptedException {
        Home host = Robolectric.buildActivity(Home.class).setup().get();
        // Setup alone does not fill the grids, so waitFor drives the main looper until tab 0 holds
        // the image count and tab 1 holds the video count.
        waitFor(() -> count(tab(host, 0), R.id.recyclerViewImage) == images && count(tab(host, 1), R.id.recyclerViewVideo) == videos);
        return host;
    }

    @Test
    public void statusesListNewestFirstAndOpenTheirViewers() throws Exception {
        // Ages 1 to 4 set the modification times, with higher meaning newer, so images list as
        // new.jpg then old.jpg and videos as new.mp4 then old.mp4.
        File old = status(Common.STATUS_DIRECTORY, "old.jpg", 1);
        File newer = status(Common.STATUS_DIRECTORY, "new.jpg", 3);
        status(Common.STATUS_DIRECTORY, "old.mp4", 2);
        File video = status(Common.STATUS_DIRECTORY, "new.mp4", 4);
        Home host = listed(2, 2);

        // Position 1 is old.jpg; the viewer receives the whole image list, newest first, and opens
        // on page 1.
        item(tab(host, 0), R.id.recyclerViewImage, 1).findViewById(R.id.ivThumbnail).performClick();
        Whatsapp_Saver_ImageViewpager viewer = open(Whatsapp_Saver_ImageViewpager.class, host);
        assertArrayEquals(new String[]{newer.getAbsolutePath(), old.getAbsolutePath()}, viewer.getIntent().getStringArrayExtra("url"));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
        viewer.findViewById(R.id.save).performClick();
        File saved = new File(iUtils.saveFolder(), "old.jpg");
        // Saving copies the bytes unchanged into the save folder under the same name, and the
        // copy's path is the first insert into the media provider.
        assertArrayEquals(Files.readAllBytes(old.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(saved.getAbsolutePath(), LegacyMediaProvider.inserted.get(0).getAsString("_data"));
        viewer.findViewById(R.id.wallpaper).performClick();
        assertEquals(Uri.parse("file://" + old.getAbsolutePath()), shared(viewer).getParcelableExtra(Intent.EXTRA_STREAM));

        // Position 0 in the video grid is new.mp4, the newest video.
        item(tab(host, 1), R.id.recyclerViewVideo, 0).findViewById(R.id.ivThumbnail).performClick();
        Whatsapp_Saver_VideoPlay player = open(Whatsapp_Saver_VideoPlay.class, host);
        assertEquals(Uri.parse(video.getAbsolutePath()),
                ((PlayerView) player.findViewById(R.id.exo_player_view)).getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    private static SwipeRefreshLayout spinner(Home host, int tab) {
        return tab(host, tab).findViewById(R.id.swipeRefreshLayout);
    }

    @Test
    public void refreshScansAsideAndTheMainThreadTakesTheList() throws Exception {
        status(Common.STATUS_DIRECTORY, "a.jpg", 1);
        status(Common.STATUS_DIRECTORY, "a.mp4", 2);
        Home host = listed(1, 1);
        status(Common.STATUS_DIRECTORY, "b.jpg", 3);
        status(Common.STATUS_DIRECTORY, "b.mp4", 4);
        for (int tab = 0; tab < 2; tab++) {
            // The spinners are turned on by hand because calling the listener directly does not
            // start them, and the test then checks that they are turned off on the main thread.
            spinner(host, tab).setRefreshing(true);
            swipe(tab(host, tab), R.id.swipeRefreshLayout);
        }
        // Sleeps without running the main looper, so background work can finish while its results
        // stay queued.
        Thread.sleep(1000);
        // The scans are done but the main thread has not run: each grid's list and spinner are as they were.
        for (int tab = 0; tab < 2; tab++) {
            assertEquals(1, count(tab(host, tab), tab == 0 ? R.id.recyclerViewImage : R.id.recyclerViewVideo));
            assertTrue(spinner(host, tab).isRefreshing());
        }
        // Draining the looper delivers both results: each grid then shows 2 items and both
        // spinners have stopped.
        waitFor(() -> count(tab(host, 0), R.id.recyclerViewImage) == 2 && count(tab(host, 1), R.id.recyclerViewVideo) == 2
                && !spinner(host, 0).isRefreshing() && !spinner(host, 1).isRefreshing());
    }

    @Test
    public void listButtonsSaveAndShare() throws Exception {
        // Uses STATUS_DIRECTORY_NEW, the other folder the tabs read from.
        File image = status(Common.STATUS_DIRECTORY_NEW, "a.jpg", 1);
        File video = status(Common.STATUS_DIRECTORY_NEW, "b.mp4", 2);
        Home host = listed(1, 1);
        for (int tab = 0; tab < 2; tab++) {
            File file = tab == 0 ? image : video;
            View row = item(tab(host, tab), tab == 0 ? R.id.recyclerViewImage : R.id.recyclerViewVideo, 0);
            row.findViewById(R.id.save).performClick();
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(iUtils.saveFolder(), file.getName()).toPath()));
            row.findViewById(R.id.share).performClick();
            Intent share = shared(host);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(Uri.parse("file://" + file.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
            // The share type follows the tab: image/jpg for the image grid and video/mp4 for the
            // video grid.
            assertEquals(tab == 0 ? "image/jpg" : "video/mp4", share.getType());
        }
    }

    @Test
    public void noStatusFolderShowsItsMessage() throws Exception {
        // setUp deleted both folders, so Home must show the missing-folder string in both tabs.
        Home host = Robolectric.buildActivity(Home.class).setup().get();
        String message = host.getString(R.string.cant_find_whatsapp_dir);
        assertEquals(message, ((TextView) tab(host, 0).findViewById(R.id.messageTextImage)).getText().toString());
        assertEquals(message, ((TextView) tab(host, 1).findViewById(R.id.messageTextVideo)).getText().toString());
    }
}
