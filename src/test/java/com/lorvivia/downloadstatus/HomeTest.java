/*
 * Drives Home under Robolectric and checks the drawer items with the screens they start, the up
 * button, and the prompts picked by the launch counter in the "review" preferences. It also covers
 * the help and exit dialogs and the install-status receiver that the update check registers.
 * Helpers seed the counter and build Home, run the main looper so posted work completes, step the
 * drawer animation frame by frame, and read back the last intent Home started.
 */
package com.lorvivia.downloadstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.activity.directmessage;
import com.lorvivia.downloadstatus.bussineswhatsapp.Bussiness_Whatsapp;
import com.lorvivia.downloadstatus.contactus.Contact_Us;
import com.lorvivia.downloadstatus.removeadd.Remove_Add;
import com.lorvivia.downloadstatus.savestatus.Save_Status;
import com.lorvivia.downloadstatus.textstatus.TextStatus_Whatsapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The store page that every rating, feedback and share path must produce exactly.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus";

    /** Starts Home as the given launch; earlier launches are counted in the "review" prefs. */
    static ActivityController<Home> launch(int earlierLaunches) {
        // commit writes synchronously, so Home reads the seeded count when setup runs onCreate;
        // launch(2) makes the run the third launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("review", 0).edit().putInt("coin", earlierLaunches).commit();
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        // Runs whatever Home posted to the main looper during setup before the tests look at it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The Intent Home's drawer sends for an item, as a user picking it would. */
    public static Intent fromDrawer(int item) {
        // Each call builds a fresh Home, so earlier calls don't mix into the result.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return lastStarted(home);
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Finds the toolbar's navigation ImageButton by matching its content description with
            // the toolbar's navigation description.
            if (child instanceof ImageButton && toolbar.getNavigationContentDescription().equals(child.getContentDescription())) {
                return child;
            }
        }
        // Fails the test when the toolbar has no such button, for example if the drawer toggle was
        // not attached.
        throw new AssertionError("no navigation button");
    }

    /** The screen Home started last, leaving out the status tabs' permission requests. */
    private static Intent lastStarted(Home home) {
        List<Intent> started = MainActivityTest.started(shadowOf(home));
        // Returns null when Home started nothing that the filter keeps.
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    /** Runs the frames that slide the drawer. */
    private static void animate(DrawerLayout drawer) {
        // Thirty frames of 20 ms advance 600 ms of looper time, with computeScroll after each
        // frame to move the drawer's scroller.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets handlers posted by the click run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void drawerOpensEachScreenAndClosesAfterEveryItem() {
        Home home = launch(0).get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The navigation icon is the drawer toggle's arrow drawable, which shows the toggle is
        // attached to the toolbar.
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        assertTrue(navigationButton(toolbar).isShown());
        TabLayout tabs = home.findViewById(R.id.htab_tabs);
        assertEquals("Image Status", tabs.getTabAt(0).getText().toString());
        assertEquals("Video Status", tabs.getTabAt(1).getText().toString());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Each row pairs a drawer item with the activity it should start. Rows with null are
        // checked by item below: rating opens the store page, share_app opens a chooser carrying
        // the store link, and nav_home starts nothing.
        Object[][] items = {
                {R.id.save_status, Save_Status.class}, {R.id.B_WA_Status, Bussiness_Whatsapp.class},
                {R.id.textstatus, TextStatus_Whatsapp.class}, {R.id.contact_us, Contact_Us.class},
                {R.id.remove_add, Remove_Add.class}, {R.id.directmessage, directmessage.class},
                {R.id.rating, null}, {R.id.share_app, null}, {R.id.nav_home, null}};
        for (Object[] item : items) {
            // The drawer is reopened for every item because each pick must close it again.
            navigationButton(toolbar).performClick(); // the drawer toggle
            animate(drawer);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            // Read right after the pick, before the closing animation runs.
            Intent started = lastStarted(home);
            animate(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            if (item[1] != null) {
                // Compares class names because the started intent carries only the component name.
                assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            } else if ((Integer) item[0] == R.id.rating) {
                assertEquals(STORE, started.getDataString());
            } else if ((Integer) item[0] == R.id.share_app) {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                // The chooser wraps the actual send intent in EXTRA_INTENT.
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
            } else {
                assertNull(started);
            }
        }
    }

    @Test
    public void upOpensTheDrawer() {
        Home home = launch(0).get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Returning true tells the caller the up action was handled; the drawer then slides open
        // over the animated frames.
        assertTrue(home.onSupportNavigateUp());
        animate(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void launchCounterPicksThePrompt() {
        // Launches 1 and 2 show nothing.
        launch(0);
        assertNull(ShadowDialog.getLatestDialog());
        // Home stores the launch count plus one, so seeding 0 leaves 1.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("review", 0).getInt("coin", 0));

        // Launch 3: the chat prompt; ok shares into the messaging app's chat.
        Home home = launch(2).get();
        AlertDialog chat = latestDialog();
        assertTrue(message(chat).contains("Send Hi Message"));
        click(chat.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent intent = lastStarted(home);
        assertEquals("com.whatsapp", intent.getPackage());
        // The jid extra names the chat that the positive button opens inside the messaging app.
        assertEquals("915550100123@s.whatsapp.net", intent.getStringExtra("jid"));

        // Launch 7: the feedback prompt opens the store page; cancel only dismisses.
        home = launch(6).get();
        AlertDialog feedback = latestDialog();
        assertTrue(feedback.isShowing());
        click(feedback.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(STORE, lastStarted(home).getDataString());

        // Launch 25: the follow prompt.
        home = launch(24).get();
        AlertDialog follow = latestDialog();
        assertEquals("Connect With Instagram To Click Ok And Follow Into Instagram Page.", message(follow));
        click(follow.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(follow.isShowing());
        // The negative button only dismisses the dialog and starts no intent.
        assertNull(lastStarted(home));
    }

    @Test
    public void reviewRequestOnLaunchFiveFailsCleanlyWithoutAStore() {
        ActivityController<Home> controller = launch(4);
        // Launch 5 creates the review manager. With no store in the test environment, the request
        // yields no review info and no dialog appears.
        assertNotNull(controller.get().manager);
        assertNull(controller.get().reviewInfo);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void helpMenuAndBackDialogs() {
        ActivityController<Home> controller = launch(0);
        Home home = controller.get();
        MenuItem help = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.help);
        assertTrue(home.onOptionsItemSelected(help));
        assertEquals("How To Use?", ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        home.onBackPressed();
        // The test keeps this reference across both back presses and clicks through it the second
        // time too, which expects Home to reuse the same dialog.
        AlertDialog exit = home.alertDialog;
        assertTrue(exit.isShowing());
        // The message button opens the store page, stay dismisses without finishing, and exit
        // finishes Home.
        click(exit.findViewById(R.id.getusermessage));
        assertEquals(STORE, lastStarted(home).getDataString());
        click(exit.findViewById(R.id.stay));
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        click(exit.findViewById(R.id.exit));
        // isFinishing turns true once exit calls finish; stay must leave it false.
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateCheckListensUntilDestroyed() throws Exception {
        // A new process starts without the update library's cached manager, which would still
        // hold an earlier test's application.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.play.core.appupdate.zzb"), "zza", null);
        ActivityController<Home> controller = launch(0);
        // Exactly one receiver for the install-status action exists while Home lives, and none
        // after destroy.
        assertEquals(1, installStatusReceivers());
        controller.pause().stop().destroy();
        assertEquals(0, installStatusReceivers());
    }

    private static int installStatusReceivers() {
        int count = 0;
        // Counts only receivers whose filter includes the update library's install-status action
        // and ignores all others.
        List<ShadowApplication.Wrapper> receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
        for (ShadowApplication.Wrapper wrapper : receivers) {
            if (wrapper.getIntentFilter().hasAction("com.google.android.play.core.install.ACTION_INSTALL_STATUS")) {
                count++;
            }
        }
        return count;
    }
}
