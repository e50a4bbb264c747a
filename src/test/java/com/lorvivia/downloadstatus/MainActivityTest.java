/*
 * Drives MainActivity under Robolectric through its launch paths. A bare launcher Intent makes it
 * request storage with code 99, and it reaches Home only after a grant or a denial the system
 * won't ask again. A launcher Intent with a "url" extra opens Home plus a view of the link and
 * asks for nothing. launcher builds the launch Intent, started reads back what the activity
 * opened, and handedOn combines them so other tests can check notification-style extras.
 */
package com.lorvivia.downloadstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Names MainActivity by package and class, so Robolectric can start it without resolving the
     * Intent through the manifest.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.lorvivia.downloadstatus", MainActivity.class.getName());
    }

    /** The activities a screen started, oldest first, without the system's permission dialog. */
    static List<Intent> started(ShadowActivity shadow) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity hands back the most recent start first, so inserting each at
        // index 0 restores launch order: a Home start followed by a browser view comes back as
        // [Home, view].
        for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
            // Permission requests appear here as ACTION_REQUEST_PERMISSIONS starts, so dropping
            // them leaves only screens the app opened, and an empty list means none was opened.
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                intents.add(0, i);
            }
        }
        return intents;
    }

    /** The Intent MainActivity hands on when launched with one extra, as from a notification. */
    public static Intent handedOn(String extra, String value) {
        // setup() runs the whole create/start/resume sequence, so the launch logic has already
        // started its screen before the list is read; index 0 is the first one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher().putExtra(extra, value)).setup().get();
        return started(shadowOf(main)).get(0);
    }

    @Test
    public void askingForStorageLeadsToHomeOnlyOnceGranted() {
        // the device has a Download folder; the app creates Status Download inside it
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // setup() alone triggers the storage request; its code, 99, is the one every later
        // onRequestPermissionsResult call must carry to be acted on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(99, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Deny: the dialog explains, cannot be cancelled, and its ok asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // The rationale flag set just above is what turns this denial into the explaining dialog
        // rather than a move to Home; the next test leaves it unset.
        activity.onRequestPermissionsResult(99, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(started(shadow).isEmpty());
        // The positive button's work is posted, so the main looper is idled before checking that a
        // new request object, not the first one, was made.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastRequestedPermission() != request);
        assertEquals(99, shadow.getLastRequestedPermission().requestCode);

        // An interrupted request (empty result) counts as a denial too.
        activity.onRequestPermissionsResult(99, new String[0], new int[0]);
        assertTrue(started(shadow).isEmpty());

        // Another request code does nothing.
        activity.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(started(shadow).isEmpty());
        assertFalse(activity.isFinishing());

        // Allow: the save folder is made, Home opens and this screen closes.
        activity.onRequestPermissionsResult(99, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The check needs a directory, so a plain file named "Status Download" would fail it.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Status Download").isDirectory());
        // Home is the first and only non-permission start once the grant arrives.
        assertEquals(Home.class.getName(), started(shadow).get(0).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDenialTheSystemWontAskAgainStillLeadsToHome() {
        // Denied for good, or a version that never grants it: no rationale, no dialog loop.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // The shadow package manager answers false for the rationale here, so this denial counts
        // as final and no dialog is shown.
        activity.onRequestPermissionsResult(99, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Home.class.getName(), started(shadowOf(activity)).get(0).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlExtraOpensHomeAndTheLinkInChrome() {
        // A "status" extra is added next to "url"; the assertions show the url path is taken
        // either way.
        Intent intent = launcher().putExtra("url", "https://example.org/news").putExtra("status", "ignored");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        List<Intent> started = started(shadowOf(controller.get()));
        assertEquals(Home.class.getName(), started.get(0).getComponent().getClassName());
        Intent web = started.get(1);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/news", web.getDataString());
        // With activity checking off, as by default, the Chrome-targeted Intent counts as started
        // even though no Chrome is installed.
        assertEquals("com.android.chrome", web.getPackage());
        // No storage request is made on the url path.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void urlFallsBackToAnyBrowserWithoutChrome() {
        // Activities must resolve now: only a generic browser is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        // The filter matches a view Intent for an https link: ACTION_VIEW, CATEGORY_DEFAULT (added
        // to implicit activity starts) and the https scheme.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        List<Intent> started = started(shadowOf(Robolectric.buildActivity(MainActivity.class,
                launcher().putExtra("url", "https://example.org/x")).setup().get()));
        assertEquals(Home.class.getName(), started.get(0).getComponent().getClassName());
        // Exactly Home and one view Intent, and the view has no package set, so any matching
        // browser can take it.
        assertEquals(2, started.size());
        Intent web = started.get(1);
        assertNull(web.getPackage());
        assertEquals("https://example.org/x", web.getDataString());
    }
}
