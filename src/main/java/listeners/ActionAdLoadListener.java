package listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorvivia.downloadstatus.activity.ImageViewerActivity;

/**
 * An ad loaded for one tap of ImageViewerActivity, tagged by the button: "download", "share" or
 * "repost". The loaded ad is shown and the tagged action runs on its reward; when no ad loads,
 * the progress dialog is closed and the action runs without one.
 */
public final class ActionAdLoadListener extends RewardedAdLoadCallback {
    public final ImageViewerActivity activity;
    public final String from;

    public ActionAdLoadListener(ImageViewerActivity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                runAction();
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        runAction();
    }

    private void runAction() {
        switch (from) {
            case "download":
                activity.saveImage();
                return;
            case "share":
                activity.shareImage();
                return;
            default:
                activity.shareViaWhatsApp();
                return;
        }
    }
}
