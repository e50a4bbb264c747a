/*
 * Sells a single in-app product and records its purchase in preferences. A tap on the buy button
 * connects the billing client. Only a successful setup leads to launchPurchase, which looks up the
 * product and opens the store's purchase sheet. The outcome arrives in onPurchasesUpdated, which
 * acknowledges a completed purchase if needed before setPurchased writes the flag. Every branch
 * ends in showText, which moves the message onto the UI thread.
 */
package com.lorvivia.downloadstatus.removeadd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorvivia.downloadstatus.R;

import java.util.Collections;
import java.util.List;

/**
 * Offers the one-time purchase that removes the ads. Only a completed, acknowledged purchase sets
 * "ha_kareli" = "true" in the "Purchase_kareli" preferences, which the viewers read. Every failure
 * (no store, no product, purchase not completed) leaves the flag alone and says the store is
 * unavailable.
 */
public class Remove_Add extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Product id sent in the details query. If the store has no in-app product with this id, the
     * query comes back empty and the screen reports the store as unavailable.
     */
    static final String SKU = "remove_ads";

    private BillingClient billingClient;
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_add);
        text = findViewById(R.id.remove_add_text);
        // This activity is the purchases listener, so every purchase result lands in
        // onPurchasesUpdated. The billing library refuses to build a client without
        // enablePendingPurchases.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        findViewById(R.id.remove_add_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is opened on each tap rather than in onCreate, so a tap after a
                // failed or dropped connection tries again.
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult result) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            launchPurchase();
                        } else {
                            showUnavailable();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // A dropped service connection is reported the same way as a failed setup;
                        // nothing retries until the next tap.
                        showUnavailable();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }

    private void launchPurchase() {
        // Asks for exactly one in-app (one-time) product, so at most one details entry comes back.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(SKU))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails) {
                // A null or empty list means the store knows no such product for this app, which
                // is handled like a failed query.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                        || skuDetails == null || skuDetails.isEmpty()) {
                    showUnavailable();
                    return;
                }
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                // Only tells whether the sheet could open; the purchase result arrives later
                // through onPurchasesUpdated.
                if (billingClient.launchBillingFlow(Remove_Add.this, flowParams).getResponseCode()
                        != BillingClient.BillingResponseCode.OK) {
                    showUnavailable();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled purchase also returns a non-OK code, so cancelling shows the unavailable
        // message too.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            showUnavailable();
            return;
        }
        for (Purchase purchase : purchases) {
            // A pending purchase, whose payment is not yet done, shows unavailable and leaves the
            // flag unset.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                showUnavailable();
            } else if (purchase.isAcknowledged()) {
                setPurchased();
            } else {
                // A completed but unacknowledged purchase is acknowledged with its token first.
                // The flag is written only once the store confirms this, and the store refunds
                // purchases left unacknowledged.
                AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult ackResult) {
                        if (ackResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            setPurchased();
                        } else {
                            showUnavailable();
                        }
                    }
                });
            }
        }
    }

    private void setPurchased() {
        // Stored as the string "true", not a boolean, and written with apply, which returns before
        // the write reaches disk.
        getSharedPreferences("Purchase_kareli", Activity.MODE_PRIVATE).edit()
                .putString("ha_kareli", "true").apply();
        showText(R.string.remove_add_done);
    }

    private void showUnavailable() {
        showText(R.string.remove_add_unavailable);
    }

    // Billing may answer on its own thread.
    private void showText(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                text.setText(resId);
            }
        });
    }
}
