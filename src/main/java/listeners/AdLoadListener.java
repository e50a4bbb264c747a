package listeners;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorvivia.downloadstatus.activity.ImageViewerActivity;

/**
 * The ad requested when ImageViewerActivity opens: once loaded it is kept in rewardedAd, where
 * the buttons look for it.
 */
public final class AdLoadListener extends RewardedAdLoadCallback {
    public final ImageViewerActivity activity;

    public AdLoadListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        activity.rewardedAd = rewardedAd;
    }
}
