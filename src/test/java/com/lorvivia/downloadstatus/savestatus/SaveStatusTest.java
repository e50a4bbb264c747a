/*
 * Robolectric tests for the saved-status screen and the viewer it opens. saved() writes real files
 * into iUtils.saveFolder() with chosen modification times, and openSaveStatus() starts Save_Status
 * the way the drawer does. tab(), count(), swipe() and tapFirst() then reach into the image and
 * video tab fragments and their lists. The tests check that images and videos are listed in
 * separate tabs, refreshed on a pull-down and replaced by a message when empty. They also check
 * that a tap opens SavedViewer on the newest file, and that SavedViewer shares, reposts, deletes
 * and closes.
 */
package com.lorvivia.downloadstatus.savestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.HomeTest;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.SavedViewer;
import com.lorvivia.downloadstatus.utils.iUtils;

import com.lorvivia.downloadstatus.host.DeviceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SaveStatusTest {
    /**
     * The application is used to build the viewer intent and the FileProvider URI, and its shadow
     * is told to check that activities resolve.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A small real JPEG (or, for .mp4, a few bytes) in Download/Status Download, aged by time. */
    private static File saved(String name, long time) throws IOException {
        File folder = iUtils.saveFolder();
        folder.mkdirs();
        File file = new File(folder, name);
        if (name.endsWith(".jpg")) {
            // An 8x8 image written through ImageIO gives the viewer's image loader a file it can
            // decode; other names get four raw bytes.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{0, 0, 0, 24});
            }
        }
        // The modification time sets the order, with a higher value meaning newer, and the tap
        // test expects the newest file to come first.
        file.setLastModified(time);
        return file;
    }

    private static void idle() {
        // Runs everything queued on the main looper, so work the activity posted is done before
        // the assertions read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Save_Status openSaveStatus() {
        // Started as Home's drawer item save_status starts it.
        Save_Status activity = Robolectric.buildActivity(Save_Status.class, HomeTest.fromDrawer(R.id.save_status)).setup().get();
        // Drains posts made during setup before the tabs are inspected.
        idle();
        return activity;
    }

    private static View tab(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((Save_Status) activity).getSupportFragmentManager().getFragments()) {
            // Compares the exact fragment class, so a subclass would not match; requireView throws
            // if the fragment has no view yet.
            if (f.getClass() == type) return f.requireView();
        }
        throw new AssertionError("no tab " + type);
    }

    private static int count(View tab) {
        // Both tabs use the same list id, recyclerview2, so the tab's view must be found first; a
        // list with no adapter set throws here.
        return ((RecyclerView) tab.findViewById(R.id.recyclerview2)).getAdapter().getItemCount();
    }

    /**
     * Calls the listener that SwipeRefreshLayout keeps in its private mListener field, which is
     * what a finished pull-down triggers, without simulating touch.
     */
    private static void swipe(View tab) {
        SwipeRefreshLayout layout = tab.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    private static Intent tapFirst(Activity activity, View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerview2);
        // findViewHolderForAdapterPosition returns null if position 0 is not laid out, so the list
        // must already show its first item.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivThumbnail).performClick();
        // The started intent is only recorded, not launched, so callers build the target activity
        // from it themselves.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsListSavedImagesAndVideosRefreshOnSwipeAndShowMessageWhenEmpty() throws IOException {
        // Times rise from a to c: the two .jpg files go to the image tab and the one .mp4 to the
        // video tab, giving counts of 2 and 1.
        saved("a.jpg", 1_000_000L);
        saved("b.jpg", 2_000_000L);
        saved("c.mp4", 3_000_000L);
        Save_Status activity = openSaveStatus();
        View images = tab(activity, Save_Whatsapp_Saver_Image_Status.class);
        View videos = tab(activity, Save_Whatsapp_Saver_Video_Status.class);
        TabLayout tabs = activity.findViewById(R.id.htab_tabs);
        assertEquals("Video Status", tabs.getTabAt(1).getText());
        assertEquals(2, count(images));
        assertEquals(1, count(videos));
        assertEquals(View.GONE, images.findViewById(R.id.noresultfound).getVisibility());

        // A file added after launch only appears after a refresh, which takes the image count from
        // 2 to 3.
        saved("d.jpg", 4_000_000L);
        swipe(images);
        assertEquals(3, count(images));

        // Empties the folder, then refreshes both tabs so each shows its no-result message and the
        // image count drops to 0.
        for (File f : iUtils.saveFolder().listFiles()) f.delete();
        swipe(images);
        swipe(videos);
        assertEquals(0, count(images));
        assertEquals(View.VISIBLE, images.findViewById(R.id.noresultfound).getVisibility());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.noresultfound).getVisibility());
    }

    @Test
    public void tappingASavedItemShowsTheImageOrPlaysTheVideo() throws Exception {
        saved("a.jpg", 1_000_000L);
        // b.jpg has the later time (2,000,000 against 1,000,000), so it is the first image listed
        // and the one tapped.
        File newest = saved("b.jpg", 2_000_000L), video = saved("c.mp4", 3_000_000L);
        Save_Status activity = openSaveStatus();

        Intent opened = tapFirst(activity, tab(activity, Save_Whatsapp_Saver_Image_Status.class));
        assertEquals(SavedViewer.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), opened.getStringExtra("path"));
        SavedViewer viewer = Robolectric.buildActivity(SavedViewer.class, opened).setup().get();
        assertEquals(View.GONE, viewer.videoView.getVisibility());
        ImageView image = viewer.imageView;
        // Polls up to 100 times at 50 ms, about 5 seconds, draining the looper each round so the
        // loader's main-thread callback can set the drawable.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("Glide put the image in place", image.getDrawable());

        opened = tapFirst(activity, tab(activity, Save_Whatsapp_Saver_Video_Status.class));
        viewer = Robolectric.buildActivity(SavedViewer.class, opened).setup().get();
        assertEquals(View.GONE, viewer.imageView.getVisibility());
        assertEquals(video.getAbsolutePath(), shadowOf(viewer.videoView).getVideoURIString());
        // Firing the prepared listener by hand runs the viewer's on-prepared code, which must
        // start playback.
        shadowOf(viewer.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(viewer.videoView.isPlaying());
    }

    @Test
    public void savedViewerSharesRepostsDeletesAndGoesBack() throws IOException {
        DeviceStorage.setUp();
        File file = saved("s.jpg", 1_000_000L);
        Intent intent = new Intent(app, SavedViewer.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("type", "image/*");

        SavedViewer viewer = Robolectric.buildActivity(SavedViewer.class, intent).setup().get();
        // At the test's default SDK level the delete button is hidden; when the viewer is built
        // under SDK 29 below, it is visible.
        assertEquals(View.GONE, viewer.delete.getVisibility());
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field seen by all code in the JVM, so it is forced to 29 only while
        // the viewer is built, and finally puts it back even if setup throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            viewer = Robolectric.buildActivity(SavedViewer.class, intent).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(View.VISIBLE, viewer.delete.getVisibility());
        // The URI the viewer must share is the file exposed through the app's FileProvider
        // authority.
        Uri uri = FileProvider.getUriForFile(app, "com.lorvivia.downloadstatus.provider", file);

        viewer.shareButton.performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The plain share leaves the package unset, while the repost below pins a fixed package.
        assertNull(send.getPackage());

        viewer.rePostButton.performClick();
        send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.whatsapp", send.getPackage());

        // Nothing can take the share: reported, not a crash.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws, and the
        // viewer must catch this and show a toast instead.
        viewer.rePostButton.performClick();
        assertEquals("WhatsApp Not Installed", ShadowToast.getTextOfLatestToast());

        // Delete must remove the file from disk and close the viewer.
        viewer.delete.performClick();
        assertFalse(file.exists());
        assertTrue(viewer.isFinishing());
    }
}
