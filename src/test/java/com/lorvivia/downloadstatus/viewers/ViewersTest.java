/*
 * Checks the image and video status viewers, each started with a status content URI, a "type"
 * extra and a "pack" extra, through their download, share and re-post buttons. Each action passes
 * a gate. The first action uses the rewarded ad loaded at start and runs on the next main-looper
 * idle. A later action shows a ProgressDialog while another ad loads. When offline, or after
 * purchase() writes the preference, the action runs at once. Helpers serve the status bytes
 * through the shadow ContentResolver, find saved copies in iUtils.saveFolder and unwrap the
 * chooser's ACTION_SEND. The gallery viewers are checked to report a save of a missing file.
 */
package com.lorvivia.downloadstatus.viewers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.ImageViewerActivity;
import com.lorvivia.downloadstatus.activity.VIdeoViewerActivity;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager_11;
import com.lorvivia.downloadstatus.utils.iUtils;

import com.lorvivia.downloadstatus.host.DeviceStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import callbacks.ShareLoadCallback;
import listeners.ActionAdLoadListener;

/** The two status viewers, started as Android would, with each action behind the purchase gate. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    /**
     * Every screen is started with this "pack". Re-post sends must target it, while plain share
     * sends carry no package.
     */
    private static final String PACK = "com.whatsapp";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DeviceStorage.setUp();
    }

    @Test
    public void imageViewerShowsTheStatusAndRunsEachActionBehindTheGate() throws Exception {
        // An 8 by 8 PNG gives the viewer bytes that decode to an image, and saved() later compares
        // the saved copy against these same bytes.
        BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        Uri uri = status("a.jpg", png.toByteArray());
        ImageViewerActivity a = start(ImageViewerActivity.class, "image", uri);
        ImageView image = a.findViewById(R.id.imageView);
        // The image arrives later than start, so the test polls up to 250 times at 20 ms each,
        // about 5 s. It idles the main looper on each pass so the result can be delivered.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());

        // The ad loaded at start: the save waits for its reward.
        a.findViewById(R.id.btn_download).performClick();
        // Before the idle nothing is saved; the idle delivers the reward, and the save runs from
        // it.
        assertFalse(saved("a.jpg", png.toByteArray()));
        idle();
        assertTrue(saved("a.jpg", png.toByteArray()));

        // No ad left: a dialog while one loads for "share", the share on its reward.
        a.findViewById(R.id.btn_share).performClick();
        assertTrue(progressShowing());
        // The share must wait for the new ad, so nothing is started while the dialog shows.
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        assertSent(a, "image/jpeg", uri, null);

        // Repost to a package that is not there: reported, nothing sent.
        a.findViewById(R.id.btn_re_post).performClick();
        idle();
        // PACK is not installed in this test yet, so re-post only shows this toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Both network types report disconnected. The following share is sent without an idle, so
        // no ad gate applies offline.
        offline();
        a.findViewById(R.id.btn_share).performClick();
        assertSent(a, "image/jpeg", uri, null);

        install();
        // With the package installed and the purchase preference set, re-post sends at once,
        // addressed to PACK.
        purchase();
        a.findViewById(R.id.btn_re_post).performClick();
        assertSent(a, "image/jpeg", uri, PACK);
        stopProgress(a);
    }

    @Test
    public void videoViewerPlaysTheStatusAndRunsEachActionBehindTheGate() throws Exception {
        // The package is installed first, so the gated re-post can reach PACK.
        install();
        byte[] bytes = "a status video".getBytes("UTF-8");
        Uri uri = status("b.mp4", bytes);
        VIdeoViewerActivity a = start(VIdeoViewerActivity.class, "video", uri);
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.video_view));
        assertEquals(uri.toString(), video.getVideoPath());
        // Robolectric does not prepare media, so the test fires the prepared listener itself, and
        // the screen starts playback from it.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The ad loaded at start: repost waits for its reward, then sends to the pack, not saves.
        a.findViewById(R.id.btn_re_post).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        assertSent(a, "video/mp4", uri, PACK);
        // Re-post only sends; it must not leave a copy in the save folder.
        assertFalse(saved("b.mp4", bytes));

        // No ad left: a dialog while one loads for the download, the save on its reward.
        a.findViewById(R.id.btn_download).performClick();
        // The second action finds no ad left and shows the dialog; the save waits for the idle.
        assertTrue(progressShowing());
        assertFalse(saved("b.mp4", bytes));
        idle();
        assertTrue(saved("b.mp4", bytes));

        offline();
        a.findViewById(R.id.btn_share).performClick();
        assertSent(a, "video/mp4", uri, null);

        purchase();
        a.findViewById(R.id.btn_re_post).performClick();
        assertSent(a, "video/mp4", uri, PACK);
        stopProgress(a);
    }

    @Test
    public void aFailedAdLoadClosesTheDialogAndRunsTheTaggedAction() throws Exception {
        install();
        // A single byte is enough here, because only the Intents are checked, not the image.
        Uri image = status("c.jpg", new byte[1]);
        ImageViewerActivity a = start(ImageViewerActivity.class, "image", image);
        // Clearing the ad forces the click down the load-and-wait path.
        a.rewardedAd = null;
        a.findViewById(R.id.btn_share).performClick();
        // The test fires the load failure itself, tagged "share". The dialog must close and the
        // tagged action must still run.
        new ActionAdLoadListener(a, "share").onAdFailedToLoad(null);
        assertFalse(a.progressDialog.isShowing());
        assertSent(a, "image/jpeg", image, null);
        stopProgress(a);

        Uri video = status("d.mp4", new byte[1]);
        VIdeoViewerActivity v = start(VIdeoViewerActivity.class, "video", video);
        v.rewardedAd = null;
        v.findViewById(R.id.btn_re_post).performClick();
        // The video screen uses ShareLoadCallback with the tag "repost" for the same failure path.
        new ShareLoadCallback(v, "repost").onAdFailedToLoad(null);
        assertFalse(v.progressDialog.isShowing());
        assertSent(v, "video/mp4", video, PACK);
        stopProgress(v);
    }

    @Test
    public void imageViewerHandsItsTypeToTheSave() throws Exception {
        // Purchase comes first, so the download runs on the tap with no ad step.
        purchase();
        ImageViewerActivity a = start(ImageViewerActivity.class, "image", status("e.jpg", new byte[1]));
        a.findViewById(R.id.btn_download).performClick();
        assertTrue(saved("e.jpg", new byte[1]));
        // The shadow scanner's recorded paths must include the string "image", the screen's "type"
        // extra.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("image"));
    }

    @Test
    public void galleryViewersReportASaveThatFailed() {
        // The status is gone by the time Save is tapped.
        String[] gone = {new File(app.getFilesDir(), "gone.jpg").getAbsolutePath()};
        // The gallery viewer takes a String array under "url" and is given one path to a file that
        // does not exist.
        Whatsapp_Saver_ImageViewpager files = Robolectric.buildActivity(Whatsapp_Saver_ImageViewpager.class,
                new Intent(app, Whatsapp_Saver_ImageViewpager.class).putExtra("url", gone)).setup().get();
        files.findViewById(R.id.save).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        // A failed save must insert nothing.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());

        // This is a document URI whose file is missing; the shadow ContentResolver has no stream
        // registered for it.
        String[] goneUri = {"content://com.android.externalstorage.documents/document/primary%3Agone.jpg"};
        Whatsapp_Saver_ImageViewpager_11 tree = Robolectric.buildActivity(Whatsapp_Saver_ImageViewpager_11.class,
                new Intent(app, Whatsapp_Saver_ImageViewpager_11.class).putExtra("url", goneUri)).setup().get();
        // Clears the first viewer's toast, so the next assertion can only pass on the tree
        // viewer's own report.
        ShadowToast.reset();
        tree.findViewById(R.id.save).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }

    /** A status as the documents provider names it; the content resolver serves its bytes. */
    private Uri status(String name, final byte[] bytes) {
        // The encoded slashes (%2F) keep the whole path to the .Statuses file inside one document
        // id.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2F"
                + "com.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F" + name);
        // The supplier gives a fresh stream on each open, so display and save each read all the
        // bytes.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    private <T extends Activity> T start(Class<T> screen, String extra, Uri uri) {
        // The URI string goes under the key given in extra ("image" or "video"). The same word is
        // sent as "type", along with PACK as "pack".
        Intent intent = new Intent(app, screen).putExtra(extra, uri.toString()).putExtra("type", extra)
                .putExtra("pack", PACK);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the work posted during setup, such as the ad load at start, before the test taps
        // anything.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean saved(String name, byte[] bytes) throws Exception {
        File[] files = iUtils.saveFolder().listFiles();
        // listFiles gives null when the folder does not exist yet; that counts as nothing saved.
        for (File file : files == null ? new File[0] : files) {
            // The name is matched by its ending, since a saved copy may carry a prefix. A match
            // must also have the same bytes.
            if (file.getName().endsWith(name)) {
                assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
                return true;
            }
        }
        return false;
    }

    private static void assertSent(Activity activity, String type, Uri uri, String pack) {
        // The next started Intent must be a chooser wrapping one ACTION_SEND with the given type
        // and stream. pack is null for a plain share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(pack, send.getPackage());
    }

    private static boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only if it is a ProgressDialog that is still showing.
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    private void install() {
        // A PackageInfo holding only the name is enough for the shadow package manager to list the
        // package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = PACK;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The test's own call: what only a completed purchase does in the app. */
    private void purchase() {
        // commit writes before it returns, so the next tap already sees the preference.
        app.getSharedPreferences("Purchase_kareli", Context.MODE_PRIVATE).edit().putString("ha_kareli", "true").commit();
    }

    /** Ends the screens' timed progress threads, so none posts into a later test. */
    private static void stopProgress(Activity activity) throws InterruptedException {
        if (activity instanceof ImageViewerActivity) {
            ((ImageViewerActivity) activity).progress = 100;
        } else {
            ((VIdeoViewerActivity) activity).progress = 100;
        }
        // The pause lets the threads see progress 100 and stop; the idle then runs whatever they
        // posted before that.
        Thread.sleep(300);
        idle();
    }
}
