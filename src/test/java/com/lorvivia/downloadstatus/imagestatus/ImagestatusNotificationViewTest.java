/*
 * Robolectric tests for the activity that shows one image status opened from a notification.
 * Before each test, host() starts ContentServer and sets up DeviceStorage, and open() builds the
 * activity with the extra that MainActivity passes on. The tests check that the picture loads,
 * that download and share write files under iUtils.saveFolder(), that failures to save are
 * reported, and that both Up and Back start Home and finish the activity.
 */
package com.lorvivia.downloadstatus.imagestatus;

import androidx.appcompat.app.ActionBar;

import com.lorvivia.downloadstatus.MainActivityTest;
import com.lorvivia.downloadstatus.Home;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.host.ContentServer;
import com.lorvivia.downloadstatus.host.DeviceStorage;
import com.lorvivia.downloadstatus.utils.iUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagestatusNotificationViewTest {

    /**
     * Runs before every test, so the server and storage are ready before open() builds the
     * activity.
     */
    @Before
    public void host() {
        ContentServer.start();
        DeviceStorage.setUp();
    }

    /** Launched as MainActivity hands an "imagestatus" extra on. */
    private static Imagestatus_notification_view open() {
        return Robolectric.buildActivity(Imagestatus_notification_view.class,
                MainActivityTest.handedOn("imagestatus", ImageStatusTest.picture("quotes", 1))).setup().get();
    }

    @Test
    public void showsThePictureDownloadsAndShares() throws IOException {
        Imagestatus_notification_view activity = open();
        // Waits through ContentServer.await until the image view has a drawable, so the menu
        // actions act on a loaded picture.
        ContentServer.await(() -> activity.imageView.getDrawable() != null);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.download));
        // clickMenuItem returns true only when the item was handled, and the first saved file must
        // sit directly in the save folder.
        assertEquals(iUtils.saveFolder(), ImageStatusTest.saved(activity, 0).getParentFile());

        shadowOf(activity).clickMenuItem(R.id.share);
        File file = ImageStatusTest.saved(activity, 1);
        // Share writes its own copy at index 1, and the shared URI's last segment must be that
        // copy's file name.
        assertEquals(file.getName(), ImageStatusTest.shared(activity).getLastPathSegment());
    }

    @Test
    public void saysWhenItCannotSave() throws IOException {
        ImageStatusTest.saysWhenItCannotSave(open(), R.id.share, R.id.download);
    }

    @Test
    public void upAndBackOpenHome() {
        Imagestatus_notification_view up = open();
        // DISPLAY_HOME_AS_UP must be set for the Up arrow to show, and clicking android.R.id.home
        // is what tapping that arrow delivers.
        assertTrue((up.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(Home.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        assertTrue(up.isFinishing());

        // A fresh activity is built because the first one is already finishing.
        Imagestatus_notification_view back = open();
        back.onBackPressed();
        assertEquals(Home.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
