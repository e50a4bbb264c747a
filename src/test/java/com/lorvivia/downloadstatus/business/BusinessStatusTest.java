/*
 * Tests the business-status screen Bussiness_Whatsapp, whose pager holds an image tab and a video
 * tab. Each test starts with write permission granted on the application and the
 * ExternalStorageProvider registered, and writes files with the StatusTestSupport helpers. Access
 * to the status folder comes either from the document-tree picker, whose chosen Uri is saved under
 * "whatsappb" in "whatsapp_prefb", or from granted(), which presets that value. One test forces
 * SDK_INT to 29 to list Common_BWA's folders directly, and restores the real value in finally.
 */
package com.lorvivia.downloadstatus.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.externalstorage.ExternalStorageProvider;
import com.lorvivia.downloadstatus.HomeTest;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager_11;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_VideoPlay;
import com.lorvivia.downloadstatus.bussineswhatsapp.Bussiness_Whatsapp;
import com.lorvivia.downloadstatus.bussineswhatsapp.WabVideoFragment;
import com.lorvivia.downloadstatus.fragment.Common_BWA;
import com.lorvivia.downloadstatus.utils.iUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static com.lorvivia.downloadstatus.status.StatusTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's business-status screen, started with a plain Intent as Home's drawer does. */
@RunWith(RobolectricTestRunner.class)
public class BusinessStatusTest {
    /**
     * The business app's .Statuses folder under external storage; tests put image and video files
     * here for the tabs to list.
     */
    private File statuses;

    @Before
    public void setUp() {
        // Granted by default; the tests of the request flow deny it again before starting the
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered so tree Uris built for the statuses folder resolve and a picker result can be
        // persisted.
        ExternalStorageProvider.register();
        statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
    }

    private Bussiness_Whatsapp start() {
        // fromDrawer gives the Intent Home's drawer sends for this menu item.
        return Robolectric.buildActivity(Bussiness_Whatsapp.class, HomeTest.fromDrawer(R.id.B_WA_Status)).setup().get();
    }

    private static View tab(Bussiness_Whatsapp screen, int position) {
        // requireView throws if the tab's fragment has no view, so this only works once setup()
        // has attached the pager's fragments.
        return screen.viewPagerAdapter.getItem(position).requireView();
    }

    private Bussiness_Whatsapp granted() {
        // Stores the tree Uri the picker would return, so the screen starts as if access was
        // already given; commit() writes before the activity built next reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("whatsapp_prefb", 0).edit()
                .putString("whatsappb", ExternalStorageProvider.treeUri(statuses).toString()).commit();
        return start();
    }

    @Test
    public void grantPromptOpensPickerAtBusinessFolderThenTabsFill() throws Exception {
        // One image and one video, so each tab should end with exactly one row.
        status(statuses, "a.jpg", 1);
        status(statuses, "b.mp4", 2);
        Bussiness_Whatsapp screen = start();
        assertEquals("Image Status", screen.tabLayout.getTabAt(0).getText());
        assertEquals("Video Status", screen.tabLayout.getTabAt(1).getText());
        // Each tab shows its own grant prompt, and each is clicked and answered in turn.
        for (int position = 0; position < 2; position++) {
            View prompt = tab(screen, position).findViewById(R.id.grantpermissionand11);
            assertEquals(View.VISIBLE, prompt.getVisibility());
            prompt.performClick();
            ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
            // The picker must open at the business folder's document id, percent-encoded with ":"
            // as %3A and "/" as %2F, while spaces stay as they are.
            assertTrue(picker.intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                    .endsWith("/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses"));
            // Returns a tree Uri for the same folder, as if the user had picked it.
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(ExternalStorageProvider.treeUri(statuses)));
            // The grant kept must carry both read and write; releasing it at the end of each pass
            // makes the next pass check its own grant.
            UriPermission kept = screen.getContentResolver().getPersistedUriPermissions().get(0);
            assertTrue("after a restart the tree must still pass canWrite", kept.isReadPermission() && kept.isWritePermission());
            screen.getContentResolver().releasePersistableUriPermission(kept.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The tabs load off the main thread, so the lists are polled until each shows its one
        // file.
        waitFor(() -> count(tab(screen, 0), R.id.recycler_view) == 1 && count(tab(screen, 1), R.id.recycler_view) == 1);
        // The picked tree is saved for the next launch.
        assertEquals(ExternalStorageProvider.treeUri(statuses).toString(), screen.getSharedPreferences("whatsapp_prefb", 0).getString("whatsappb", ""));
    }

    /** Taps Allow (or Deny) on the storage request the screen has open. */
    private static void answer(Activity screen, boolean allow) {
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric delivers the permission request as a started-for-result Intent; returning a
        // result with the names and results extras feeds the answer back to the screen, so the
        // asking tab gets it. Granting on the application first makes later permission checks
        // match the answer.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void storageAllowedInSystemDialogFillsTheAskingTab() throws Exception {
        status(statuses, "a.jpg", 1);
        status(statuses, "b.mp4", 2);
        // Denied again so each tab asks for storage when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bussiness_Whatsapp screen = granted();
        // The first answer goes to the request the screen has open, the image tab's.
        answer(screen, true);
        assertEquals(1, count(tab(screen, 0), R.id.recycler_view));
        // The system cancelled the video tab's request, made while the image tab's was open: ask again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((WabVideoFragment) screen.viewPagerAdapter.getItem(1)).checkPermission();
        answer(screen, true);
        assertEquals(1, count(tab(screen, 1), R.id.recycler_view));
    }

    @Test
    public void storageDeniedForGoodEndsTheAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bussiness_Whatsapp screen = granted();
        // Each tab: Deny, then Deny its ask again, made with no rationale as after "don't ask again".
        answer(screen, false);
        answer(screen, false);
        ((WabVideoFragment) screen.viewPagerAdapter.getItem(1)).checkPermission();
        // The video tab, asked again, is denied twice in the same way.
        answer(screen, false);
        answer(screen, false);
        // After those four denials the next started-for-result Intent is something other than
        // another permission request.
        assertNotEquals("a request denied at once must not be made again", PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void recreatedScreenKeepsTabsThatOpenThePicker() {
        // recreate() tears down and rebuilds the activity, so the tabs come back through the
        // fragment manager; the size check shows exactly two fragments, not duplicates.
        Bussiness_Whatsapp screen = Robolectric.buildActivity(Bussiness_Whatsapp.class, HomeTest.fromDrawer(R.id.B_WA_Status)).setup().recreate().get();
        assertEquals(2, screen.getSupportFragmentManager().getFragments().size());
        for (Fragment restored : screen.getSupportFragmentManager().getFragments()) {
            // Each restored tab's prompt must still start the tree picker after the rebuild.
            restored.requireView().findViewById(R.id.grantpermissionand11).performClick();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        }
    }

    @Test
    public void swipeRefreshReloads() throws Exception {
        status(statuses, "a.jpg", 1);
        Bussiness_Whatsapp screen = granted();
        // One image is listed before the pull.
        assertEquals(1, count(tab(screen, 0), R.id.recycler_view));
        status(statuses, "c.jpg", 3);
        status(statuses, "d.mp4", 4);
        // Both tabs are pulled; the wait for two toasts, one per tab, means both reloads have
        // ended.
        swipe(tab(screen, 0), R.id.swipeRecyclerViewlayout);
        swipe(tab(screen, 1), R.id.swipeRecyclerViewlayout);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The image tab now lists a.jpg and c.jpg, and the video tab lists d.mp4.
        assertEquals(2, count(tab(screen, 0), R.id.recycler_view));
        assertEquals(1, count(tab(screen, 1), R.id.recycler_view));
    }

    @Test
    public void itemsOpenSaveAndShare() throws Exception {
        status(statuses, "a.jpg", 1);
        File video = status(statuses, "b.mp4", 2);
        Bussiness_Whatsapp screen = granted();
        // Tapping the image row opens the viewer, and its save puts a.jpg into
        // iUtils.saveFolder().
        item(tab(screen, 0), R.id.recycler_view, 0).performClick();
        Whatsapp_Saver_ImageViewpager_11 viewer = open(Whatsapp_Saver_ImageViewpager_11.class, screen);
        viewer.findViewById(R.id.save).performClick();
        assertTrue(new File(iUtils.saveFolder(), "a.jpg").exists());
        item(tab(screen, 0), R.id.recycler_view, 0).findViewById(R.id.share).performClick();
        assertEquals("image/jpg", shared(screen).getType());

        View row = item(tab(screen, 1), R.id.recycler_view, 0);
        row.findViewById(R.id.save).performClick();
        // The saved video must be a byte-for-byte copy of the status file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(iUtils.saveFolder(), "b.mp4").toPath()));
        row.findViewById(R.id.share).performClick();
        Intent share = shared(screen);
        // The shared Uri ends in the encoded "/b.mp4" segment of the document path.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("%2Fb.mp4"));
        assertEquals("video/mp4", share.getType());
        row.performClick();
        // Tapping the row itself opens the video player on the same document.
        assertTrue(open(Whatsapp_Saver_VideoPlay.class, screen).path.endsWith("%2Fb.mp4"));
    }

    @Test
    public void upTo29StatusesListNewestFirstOrItsMessage() throws Exception {
        // The real SDK level is kept so finally can restore it whatever the assertions do.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // Both folders are emptied and removed, so the first start finds neither; listFiles
            // gives null for a missing folder, hence the empty-array fallback.
            for (File folder : new File[]{Common_BWA.STATUS_DIRECTORY, Common_BWA.STATUS_DIRECTORY_NEW}) {
                File[] files = folder.listFiles();
                for (File file : files != null ? files : new File[0]) file.delete();
                folder.delete();
            }
            Bussiness_Whatsapp screen = start();
            // Each tab shows the same missing-folder string in its own message view.
            String message = screen.getString(R.string.cant_find_whatsapp_dir);
            assertEquals(message, ((TextView) tab(screen, 0).findViewById(R.id.messageTextImage)).getText().toString());
            assertEquals(message, ((TextView) tab(screen, 1).findViewById(R.id.messageTextVideo)).getText().toString());

            // The "new" files get the higher last argument and are expected to be listed first:
            // new.jpg before old.jpg, new.mp4 before old.mp4.
            File old = status(Common_BWA.STATUS_DIRECTORY, "old.jpg", 1);
            File newer = status(Common_BWA.STATUS_DIRECTORY, "new.jpg", 3);
            status(Common_BWA.STATUS_DIRECTORY, "old.mp4", 2);
            File video = status(Common_BWA.STATUS_DIRECTORY, "new.mp4", 4);
            Bussiness_Whatsapp listed = start();
            waitFor(() -> count(tab(listed, 0), R.id.recyclerViewImage) == 2 && count(tab(listed, 1), R.id.recyclerViewVideo) == 2);
            item(tab(listed, 0), R.id.recyclerViewImage, 0).findViewById(R.id.ivThumbnail).performClick();
            Whatsapp_Saver_ImageViewpager viewer = open(Whatsapp_Saver_ImageViewpager.class, listed);
            // The viewer gets every image path, newest first, and opens on page 0 because the
            // first cell was tapped.
            assertArrayEquals(new String[]{newer.getAbsolutePath(), old.getAbsolutePath()}, viewer.getIntent().getStringArrayExtra("url"));
            assertEquals(0, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
            item(tab(listed, 1), R.id.recyclerViewVideo, 0).findViewById(R.id.ivThumbnail).performClick();
            // The player's path is Uri.parse of the newest video's absolute path.
            assertEquals(Uri.parse(video.getAbsolutePath()).toString(), open(Whatsapp_Saver_VideoPlay.class, listed).path);

            // A pull's scan changes the shown list and the spinner on the main thread only.
            SwipeRefreshLayout pull = tab(listed, 0).findViewById(R.id.swipeRefreshLayout);
            // The spinner is turned on by hand so the test can see the scan turn it off.
            pull.setRefreshing(true);
            status(Common_BWA.STATUS_DIRECTORY, "newest.jpg", 5);
            swipe(tab(listed, 0), R.id.swipeRefreshLayout);
            Thread.sleep(1000);
            // Even after a second, the main looper has not run, so neither the list nor the
            // spinner has changed; the scan's results reach the views only through the main
            // thread.
            assertTrue(count(tab(listed, 0), R.id.recyclerViewImage) == 2 && pull.isRefreshing());
            waitFor(() -> count(tab(listed, 0), R.id.recyclerViewImage) == 3 && !pull.isRefreshing());
        } finally {
            // Restores the SDK level even when an assertion fails, so later tests see the real
            // value.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
