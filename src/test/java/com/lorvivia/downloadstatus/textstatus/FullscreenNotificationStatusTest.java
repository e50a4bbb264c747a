/*
 * Checks the fullscreen text-status screen, launched with the Intent that
 * MainActivityTest.handedOn builds, through its menu and navigation. Saving writes a non-empty
 * snapshot file directly under the external Download folder and records its path in the content
 * resolver. Sharing starts an Intent that wraps a stream send, and colour change and copy alter
 * the view and the clipboard. Up and Back both start Home and finish the screen.
 * DeviceStorage.setUp runs before each test, so it comes before any launch. The last test makes
 * the Download path a plain file, and then save and share only show a toast.
 */
package com.lorvivia.downloadstatus.textstatus;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.ActionBar;

import com.lorvivia.downloadstatus.MainActivityTest;
import com.lorvivia.downloadstatus.Home;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.host.DeviceStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullscreenNotificationStatusTest {

    @Before
    public void storage() {
        DeviceStorage.setUp();
    }

    /** Launched as MainActivity hands a "status" extra on. */
    private static ActivityController<fullscreen_notification_status> open() {
        // setup() runs the activity through create, start and resume, so its views and options
        // menu exist before any assertion.
        return Robolectric.buildActivity(fullscreen_notification_status.class,
                MainActivityTest.handedOn("status", "Good morning")).setup();
    }

    @Test
    public void showsTheStatusAndItsMenuSavesSharesColoursAndCopies() {
        fullscreen_notification_status activity = open().get();
        assertEquals("Good morning", activity.textstatus_view.getText().toString());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.text_download));
        // Each ContentResolver.insert is recorded in order; the first one belongs to the save, and
        // its DATA column holds the path of the written file.
        String saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA);
        assertTrue(new File(saved).length() > 0);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"), new File(saved).getParentFile());

        shadowOf(activity).clickMenuItem(R.id.text_share);
        // The started Intent carries the real send in EXTRA_INTENT, the way a chooser Intent does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image goes out as a content URI, not as a file path.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        shadowOf(activity).clickMenuItem(R.id.color_change);
        // A single tap of color_change must give exactly this ARGB colour; the effect of further
        // taps is not checked.
        assertEquals(0xFFF05DF7, ((ColorDrawable) activity.textstatus_view.getBackground()).getColor());

        shadowOf(activity).clickMenuItem(R.id.text_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the start is checked: two newlines, the status, then two newlines. Any text
        // appended after that is free.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("\n\nGood morning\n\n"));
    }

    @Test
    public void upAndBackOpenHome() {
        fullscreen_notification_status up = open().get();
        // The up arrow must be enabled, which shows as its bit in the action bar's display
        // options.
        assertTrue((up.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(Home.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        assertTrue(up.isFinishing());

        // This is a new instance, because the first one is already finishing.
        fullscreen_notification_status back = open().get();
        back.onBackPressed();
        assertEquals(Home.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    @Test
    public void saveOrShareThatCannotOpenItsFileSaysSo() throws IOException {
        // A file stands where the Download folder goes, so the snapshot file cannot be opened.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download").createNewFile());
        fullscreen_notification_status activity = open().get();
        // The toast is checked after each click, so each item must report the failure on its own.
        for (int item : new int[]{R.id.text_download, R.id.text_share}) {
            shadowOf(activity).clickMenuItem(item);
            assertEquals("Status Not Saved", ShadowToast.getTextOfLatestToast());
        }
        // There must be exactly two toasts, one per click, with none shown at launch.
        assertEquals(2, ShadowToast.shownToastCount());
        // Neither action may fall through: nothing is inserted and no share is started.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
