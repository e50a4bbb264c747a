/*
 * Checks the five-tab text-status screen against ContentServer, which each test starts together
 * with DeviceStorage. Each tab loads its category into a RecyclerView backed by
 * Adapter_All_TextStatus. The tests check newest-first order, the tab titles, and a single load
 * after a tab's view is rebuilt. With the server stopped, each tab must stay empty and show a
 * toast. The row buttons copy the text, render a JPEG under Downloads/Status Download, share, and
 * open Viewstatus. A save must not overwrite a file already at its name, and it must report
 * failure when the folder cannot be used.
 */
package com.lorvivia.downloadstatus.textstatus;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.HomeTest;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.host.ContentServer;
import com.lorvivia.downloadstatus.host.DeviceStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextStatusTest {
    /**
     * This is the suffix that copying appends after the status text. The copy test compares the
     * whole clipboard text against "\n\n" + status + LINK.
     */
    private static final String LINK = "\n\n Status Download App : \n https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus";

    @Before
    public void server() {
        // The server runs before every test; the unreachable-server test stops it again before it
        // opens the screen.
        ContentServer.start();
        DeviceStorage.setUp();
    }

    /** Home's drawer item starts the screen with a plain Intent. */
    private TextStatus_Whatsapp open() {
        Context app = RuntimeEnvironment.getApplication();
        // The screen is started with the same Intent that HomeTest.fromDrawer builds for Home's
        // drawer item.
        return Robolectric.buildActivity(TextStatus_Whatsapp.class, HomeTest.fromDrawer(R.id.textstatus)).setup().get();
    }

    private static RecyclerView list(TextStatus_Whatsapp activity, int tab) {
        // getItem gives the tab's fragment. Its getView is null until that page has been created,
        // so callers select the tab and idle first, or use tab 0, which is shown at launch.
        return activity.viewPagerAdapter.getItem(tab).getView().findViewById(R.id.recyclerview2);
    }

    @Test
    public void eachTabListsItsCategoryNewestFirstAndOnceAfterComingBack() {
        TextStatus_Whatsapp activity = open();
        TabLayout tabs = activity.binding.htabTabs;
        // Each category is expected newest first, so "third" comes before "first". The escaped
        // quotes check that quotes in a status come through unchanged.
        String[] titles = {"Attitude Status", "FriendShip Status", "Love Status", "Cool Status", "Quotes Status"};
        String[][] texts = {{"Attitude third", "Attitude second", "Attitude first"}, {"Friends second", "Friends first"},
                {"Love second", "Love first"}, {"Cool second", "Cool first"}, {"Quote \"second\"", "Quote first"}};
        assertEquals(5, tabs.getTabCount());
        // Back to the first tab at the end: its view was dropped on the way and is made again.
        for (int tab : new int[]{0, 1, 2, 3, 4, 0}) {
            tabs.getTabAt(tab).select();
            // Runs the work posted by the tab change, so the selected page's fragment view gets
            // created.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            RecyclerView list = list(activity, tab);
            // Loading ends later than the selection, so the test waits until an adapter is set and
            // a row is laid out before it asserts.
            ContentServer.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // The whole array is compared, so a second load that appended rows after returning to
            // tab 0 would fail here.
            assertArrayEquals(texts[tab], ((Adapter_All_TextStatus) list.getAdapter()).texts);
            assertEquals(texts[tab][0], ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.textstatus)).getText().toString());
            // The progress bar must be hidden once the list has loaded.
            assertEquals(View.GONE, activity.viewPagerAdapter.getItem(tab).getView().findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void unreachableServerLeavesEachListEmptyAndSaysSo() {
        // The server is stopped before launch, so every tab's load fails, including that of tab 0
        // shown at start.
        ContentServer.stop();
        TextStatus_Whatsapp activity = open();
        for (int tab = 0; tab < 5; tab++) {
            activity.binding.htabTabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            View bar = activity.viewPagerAdapter.getItem(tab).getView().findViewById(R.id.progress_bar);
            // A hidden progress bar is the only sign that the failed load has ended.
            ContentServer.await(() -> bar.getVisibility() == View.GONE);
            assertNull(list(activity, tab).getAdapter());
        }
        // Five toasts means one per tab. Selecting tab 0 again in the first pass does not add
        // another toast.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Status Not Loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowCopiesSavesSharesAndOpensTheStatus() throws IOException {
        TextStatus_Whatsapp activity = open();
        RecyclerView list = list(activity, 0);
        ContentServer.await(() -> list.getChildCount() > 0);
        // Row 0 of tab 0 is "Attitude third", the newest status in that category.
        View row = list.getChildAt(0);

        // The button with id download copies the status to the clipboard, as the next assertion
        // shows.
        row.findViewById(R.id.download).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("\n\nAttitude third" + LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.save).performClick();
        // The file is named after the row position, so row 0 becomes 0.jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Status Download/0.jpg");
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // The first two bytes must be the JPEG start marker 0xFFD8, so the status is rendered as
        // an image, not written as text.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        assertEquals(saved.getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA));

        // btn3 shares: a chooser wrapping a text send whose EXTRA_TEXT begins with the status and
        // a blank line.
        row.findViewById(R.id.btn3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("\n\nAttitude third\n\n"));

        row.findViewById(R.id.textstatus).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Viewstatus.class.getName(), view.getComponent().getClassName());
        // Building Viewstatus from the captured Intent checks that its extras carry the status
        // text through.
        Viewstatus status = Robolectric.buildActivity(Viewstatus.class, view).setup().get();
        assertEquals("Attitude third", status.binding.textstatus.getText().toString());
    }

    private static View firstRow(TextStatus_Whatsapp activity) {
        RecyclerView list = list(activity, 0);
        // The helper waits for tab 0's first row, which loads without any tab selection.
        ContentServer.await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void saveKeepsAnEarlierSaveOfTheSamePosition() throws IOException {
        // Row 0 of another category, saved earlier.
        File earlier = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Status Download/0.jpg");
        // The folder is created so that the earlier file exists before the screen saves into it.
        earlier.getParentFile().mkdirs();
        Files.write(earlier.toPath(), "earlier".getBytes(StandardCharsets.US_ASCII));
        TextStatus_Whatsapp activity = open();
        firstRow(activity).findViewById(R.id.save).performClick();
        // The earlier file keeps its contents, and the new save takes the next free name, 0_1.jpg.
        assertEquals("earlier", new String(Files.readAllBytes(earlier.toPath()), StandardCharsets.US_ASCII));
        assertTrue(new File(earlier.getParentFile(), "0_1.jpg").length() > 0);
    }

    @Test
    public void saveThatCannotOpenItsFileSaysSo() throws IOException {
        // A file stands where the Status Download folder goes, so the status file cannot be opened.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Status Download").createNewFile());
        TextStatus_Whatsapp activity = open();
        firstRow(activity).findViewById(R.id.save).performClick();
        // Only a toast may follow: nothing is inserted into the content resolver.
        assertEquals("Status Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
