/*
 * Tests the image-status screens against the ContentServer and DeviceStorage hosts started before
 * each test. The screens are the six-tab ImageStatus_Whatsapp browser, the single-picture
 * Image_Status_All_View and the paged Image_Status_ImageViewpager. Pictures come from URLs built
 * by picture(category, n). saved() checks that a media-store insert names a JPEG file, and
 * shared() waits for the share chooser and checks its FileProvider Uri. saysWhenItCannotSave is
 * package-visible so other screens' tests can reuse its two failure cases.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.Image_Status_ImageViewpager;
import com.lorvivia.downloadstatus.host.ContentServer;
import com.lorvivia.downloadstatus.host.DeviceStorage;
import com.lorvivia.downloadstatus.utils.iUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageStatusTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void host() {
        ContentServer.start();
        DeviceStorage.setUp();
    }

    static String picture(String category, int n) {
        // For example picture("love", 1) gives ".../imagestatus/pictures/love-1.png".
        return "https://images.example/imagestatus/pictures/" + category + "-" + n + ".png";
    }

    /** The file the n-th media-store row of this run names, after checking it holds a JPEG. */
    static File saved(Context context, int n) throws IOException {
        // The shadow resolver records every insert in order; n picks the n-th of this run, and its
        // DATA column holds the saved file's path.
        File file = new File(shadowOf(context.getContentResolver()).getInsertStatements().get(n)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A JPEG starts with bytes FF D8, so a picture written out in any other format fails here.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{bytes[0], bytes[1]});
        return file;
    }

    /** The file the next share chooser hands on, after checking it goes through the FileProvider. */
    static Uri shared(Activity activity) {
        // A one-element array lets the lambda hand back the chooser, since it can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        ContentServer.await(() -> {
            // Drains started Intents until a chooser appears; any other starts read before it are
            // dropped.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        Intent chooser = found[0];
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send must carry the read grant so the receiving app can open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lorvivia.downloadstatus.provider", uri.getAuthority());
        return uri;
    }

    @Test
    public void sixTabsShowTheirCategoriesPicturesAndACellOpensItsPicture() {
        ImageStatus_Whatsapp activity = Robolectric.buildActivity(ImageStatus_Whatsapp.class,
                new Intent(app, ImageStatus_Whatsapp.class)).setup().get();
        String[] titles = {"Attitude Status", "FriendShip Status", "Love Status", "Royal Status", "Quotes Status", "Cool Status"};
        String[] categories = {"attitude", "friendship", "love", "royal", "quotes", "cool"};
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        TabLayout tabs = activity.tabLayout;
        assertEquals(6, tabs.getTabCount());
        for (int tab = 0; tab < 6; tab++) {
            // Each tab is selected and the main looper idled, so the pager builds that tab's
            // fragment and its request goes out.
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            RecyclerView grid = activity.viewPagerAdapter.getItem(tab).getView().findViewById(R.id.viewPager);
            ContentServer.await(() -> grid.getChildCount() > 0);
            // Each category lists its n=2 picture before n=1.
            assertArrayEquals(new String[]{picture(categories[tab], 2), picture(categories[tab], 1)},
                    ((Adapter_All_ImageStatus) grid.getAdapter()).imageUrls);
        }
        // The last tab is "Cool"; its first cell holds cool-2, which is the picture the opened
        // screen must receive.
        RecyclerView grid = activity.viewPagerAdapter.getItem(5).getView().findViewById(R.id.viewPager);
        ImageView cell = grid.getChildAt(0).findViewById(R.id.imagestatus_adapter);
        ContentServer.await(() -> cell.getDrawable() != null);
        cell.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_Status_All_View.class.getName(), open.getComponent().getClassName());
        assertEquals(picture("cool", 2), open.getStringExtra("imagestatus"));
    }

    @Test
    public void aTabWhoseCategoryFailsHidesItsSpinnerAndSaysSo() {
        ImageStatus_Whatsapp activity = Robolectric.buildActivity(ImageStatus_Whatsapp.class,
                new Intent(app, ImageStatus_Whatsapp.class)).setup().get();
        Image_Cool_Status cool = (Image_Cool_Status) activity.viewPagerAdapter.getItem(5);
        // The url field is replaced before the tab is selected, so the tab's load goes to a path
        // the server does not serve.
        cool.url = "https://images.example/imagestatus/missing_imagestatus.php";
        activity.tabLayout.getTabAt(5).select();
        // The wait ends once the spinner exists and is GONE; the toast then reports the failure.
        ContentServer.await(() -> cool.progressBar != null && cool.progressBar.getVisibility() == View.GONE);
        assertEquals("Status Not Loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allViewDownloadsIntoStatusDownloadAndShares() throws IOException {
        Image_Status_All_View activity = Robolectric.buildActivity(Image_Status_All_View.class,
                new Intent(app, Image_Status_All_View.class).putExtra("imagestatus", picture("love", 1))).setup().get();
        // The picture must be on screen before the menu actions, which save what was loaded.
        ContentServer.await(() -> activity.imagestatus_download_view.getDrawable() != null);
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // clickMenuItem returns true only if the screen handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.download));
        assertEquals(iUtils.saveFolder(), saved(activity, 0).getParentFile());

        shadowOf(activity).clickMenuItem(R.id.share);
        // Sharing saves the picture again as the second insert, and the shared Uri's last segment
        // names that file.
        File file = saved(activity, 1);
        assertEquals(file.getName(), shared(activity).getLastPathSegment());
    }

    @Test
    public void allViewSaysWhenItCannotSave() throws IOException {
        Image_Status_All_View activity = Robolectric.buildActivity(Image_Status_All_View.class,
                new Intent(app, Image_Status_All_View.class).putExtra("imagestatus", picture("love", 1))).setup().get();
        saysWhenItCannotSave(activity, R.id.download, R.id.share);
    }

    /** Unmounted storage, then a file where the save folder belongs: each save fails and says so. */
    static void saysWhenItCannotSave(Activity activity, int unmountedItem, int blockedItem) throws IOException {
        // With storage unmounted, the first item's save fails with the toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        shadowOf(activity).clickMenuItem(unmountedItem);
        assertEquals("Status Not Saved", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The parent is made first so createNewFile can put a plain file where the save folder
        // belongs, which blocks the second save.
        iUtils.saveFolder().getParentFile().mkdirs();
        assertTrue(iUtils.saveFolder().createNewFile()); // a file where the folder belongs
        shadowOf(activity).clickMenuItem(blockedItem);
        assertEquals("Status Not Saved", ShadowToast.getTextOfLatestToast());
        // Neither failed save made a media-store insert.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void viewpagerPagesDownloadsSharesAndItsPopupDownloads() {
        String[] urls = {picture("royal", 1), picture("royal", 2)};
        Image_Status_ImageViewpager activity = Robolectric.buildActivity(Image_Status_ImageViewpager.class,
                new Intent(app, Image_Status_ImageViewpager.class).putExtra("url", urls).putExtra("position", 0)).setup().get();
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // Page 1 is selected and the looper idled, so the save acts on royal-2.png.
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected file name for royal-2.png is royal2png.jpg.
        File second = new File(iUtils.saveFolder(), "royal2png.jpg");
        activity.floatingActionsave.performClick();
        // The save waits for the storage request's answer.
        assertNull(ShadowDialog.getLatestDialog());
        allow(activity);
        // The save runs in the background; the wait ends once the file has bytes.
        ContentServer.await(() -> second.length() > 0);

        activity.floatingActionwallpaper.performClick();
        // The wallpaper button shares the current page's saved file.
        assertEquals("royal2png.jpg", shared(activity).getLastPathSegment());

        File first = new File(iUtils.saveFolder(), "royal1png.jpg");
        activity.viewPager.setCurrentItem(0);
        activity.openOptionMenu(activity.viewPager, 0);
        // The popup's content view is searched for the ListView that holds its items.
        ListView items = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals("Download", items.getAdapter().getItem(0).toString());
        // Position 0 is the "Download" item checked above.
        items.performItemClick(null, 0, 0);
        allow(activity);
        // The download ends in onPostExecute, which closes the progress dialog; waiting for it keeps
        // its message from running in a later test.
        ContentServer.await(() -> first.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void allow(Activity activity) {
        // Answers with code 99, the code the screen used for its storage request.
        activity.onRequestPermissionsResult(99, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static ListView list(View view) {
        // Depth-first, returns the first ListView in view or its descendants, or null if there is
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void viewpagerReportsAFailedDownloadAndSharesNothing() {
        // The server has no none.png, so the download fails.
        String[] urls = {"https://images.example/imagestatus/pictures/none.png"};
        Image_Status_ImageViewpager activity = Robolectric.buildActivity(Image_Status_ImageViewpager.class,
                new Intent(app, Image_Status_ImageViewpager.class).putExtra("url", urls).putExtra("position", 0)).setup().get();
        activity.floatingActionwallpaper.performClick();
        // The failure toast is awaited, and no share chooser may follow it.
        ContentServer.await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
