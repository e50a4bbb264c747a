/*
 * Handles VIdeoViewerActivity's two buttons. Back only finishes the activity. Download vibrates
 * for 20 ms and then takes the first path that applies: the purchase flag is set, or a rewarded ad
 * is already loaded, or the device is online and a new ad is requested, or it is offline and the
 * video is saved directly.
 */
package callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorvivia.downloadstatus.activity.VIdeoViewerActivity;

/**
 * VIdeoViewerActivity's back (0) and download (1) buttons. Download takes the same gate as the
 * share and repost buttons and ends in saveVideo.
 */
public final class ClickListener implements View.OnClickListener {
    public final VIdeoViewerActivity activity;
    /**
     * Only 0 is tested, so any other value acts as the download button.
     */
    public final int button;

    public ClickListener(VIdeoViewerActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Back finishes the activity right away, before the vibration, the purchase check and any
        // ad work.
        if (button == 0) {
            activity.finish();
            return;
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20);
        }
        SharedPreferences preferences = activity.getSharedPreferences("Purchase_kareli", Context.MODE_PRIVATE);
        // A missing key reads as "false", so only the exact string "true" skips the ad.
        String purchase = preferences.getString("ha_kareli", "false");
        if (purchase.equals("true")) {
            activity.saveVideo();
        } else if (activity.rewardedAd != null) {
            activity.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d(activity.logTag, "The user earned the reward.");
                    // The ad is cleared from the activity before saving, so a later tap won't try
                    // to show the same one again.
                    activity.rewardedAd = null;
                    activity.saveVideo();
                }
            });
            // The callback is registered right after show(). The activity finishes as soon as the
            // ad covers the screen.
            activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(activity.logTag, "Ad was shown.");
                    activity.finish();
                }
            });
        } else if (activity.isNetworkConnected()) {
            // The dialog is kept on the activity so that ShareLoadCallback can dismiss it when the
            // load fails. The user can't cancel it.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage("Please Wait Few Seconds..");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            activity.progressDialog.setMax(100);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            activity.startProgressSimulation();
            // The "download" tag sends ShareLoadCallback's runAction to its default branch, which
            // is saveVideo.
            RewardedAd.load(activity, "YOUR_AD_UNIT_ID", new AdRequest.Builder().build(),
                    new ShareLoadCallback(activity, "download"));
        } else {
            // With no network no ad can load, so the save goes ahead without one.
            activity.saveVideo();
        }
    }
}
