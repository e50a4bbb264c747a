package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorvivia.downloadstatus.activity.VIdeoViewerActivity;

/**
 * An ad loaded for one tap of VIdeoViewerActivity, tagged by the button: "share", "repost" or
 * (from ClickListener) "download". The loaded ad is shown and the tagged action runs on its
 * reward; when no ad loads, the progress dialog is closed and the action runs without one.
 */
public final class ShareLoadCallback extends RewardedAdLoadCallback {
    public final VIdeoViewerActivity activity;
    public final String from;

    public ShareLoadCallback(VIdeoViewerActivity activity, String from) {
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
            case "share":
                activity.shareVideo();
                return;
            case "repost":
                activity.shareToTargetApp();
                return;
            default:
                activity.saveVideo();
                return;
        }
    }
}
