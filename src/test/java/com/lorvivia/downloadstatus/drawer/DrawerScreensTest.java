/*
 * Covers three drawer screens, each started with the Intent Home's drawer sends: the
 * direct-message form, the contact page and the remove-ads purchase screen. The purchase tests
 * call onPurchasesUpdated directly with BillingResults and with Purchases built from JSON, so no
 * store connection is needed. They then read "ha_kareli" in the "Purchase_kareli" preferences to
 * see whether the purchase was accepted.
 */
package com.lorvivia.downloadstatus.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorvivia.downloadstatus.HomeTest;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.directmessage;
import com.lorvivia.downloadstatus.contactus.Contact_Us;
import com.lorvivia.downloadstatus.removeadd.Remove_Add;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    // Started as Home's drawer starts it.
    private static <T extends Activity> T start(Class<T> screen, int item) {
        return Robolectric.buildActivity(screen, HomeTest.fromDrawer(item)).setup().get();
    }

    /**
     * Returns "false" when the value was never written, so an untouched preferences file also
     * reads as unpaid.
     */
    private static String flag(Activity activity) {
        return activity.getSharedPreferences("Purchase_kareli", Activity.MODE_PRIVATE)
                .getString("ha_kareli", "false");
    }

    @Test
    public void directMessageOpensChatWithNumberAndMessage() {
        directmessage activity = start(directmessage.class, R.id.directmessage);
        View send = activity.findViewById(R.id.sendmessage);

        ((EditText) activity.findViewById(R.id.messagetext)).setText("Hello");
        // With a message but no number, the send shows the enter-number toast and starts nothing.
        send.performClick();
        assertEquals(activity.getString(R.string.directmessage_enter_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.isdCode)).setText("+91");
        ((EditText) activity.findViewById(R.id.numberEntry)).setText("98765 43210");
        send.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("Hello", chat.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("919876543210@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void contactUsShowsContactText() {
        Contact_Us activity = start(Contact_Us.class, R.id.contact_us);
        TextView text = activity.findViewById(R.id.text_slideshow);
        assertEquals(activity.getString(R.string.contact_us_text), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void removeAddWithoutStoreStaysUnpaid() {
        Remove_Add activity = start(Remove_Add.class, R.id.remove_add);
        Button buy = activity.findViewById(R.id.remove_add_buy);
        assertEquals(activity.getString(R.string.remove_add_buy), buy.getText().toString());

        // No store is reachable here, so the buy click ends, once the main looper runs, with the
        // unavailable text and the flag still "false".
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.remove_add_unavailable),
                ((TextView) activity.findViewById(R.id.remove_add_text)).getText().toString());
        assertEquals("false", flag(activity));
    }

    // Cancelled, pending, and unacknowledged (acknowledging needs the store) leave the flag unset.
    @Test
    public void onlyCompletedAcknowledgedPurchaseSetsFlag() throws Exception {
        Remove_Add activity = start(Remove_Add.class, R.id.remove_add);
        // A cancel comes with a null purchase list and must not set the flag.
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(new Purchase("{\"purchaseState\":4,\"acknowledged\":true}", "")));
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(
                new Purchase("{\"purchaseState\":0,\"acknowledged\":false,\"purchaseToken\":\"t\"}", "")));
        // The main looper is run so any posted work finishes before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false", flag(activity));

        // Completed and already acknowledged: only this call sets the flag to "true".
        activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(new Purchase("{\"purchaseState\":0,\"acknowledged\":true}", "")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", flag(activity));
    }

    private static BillingResult result(int code) {
        // Only the response code is set, which is all onPurchasesUpdated is given to check here.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}
