package callbacks;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorvivia.downloadstatus.activity.VIdeoViewerActivity;

/**
 * The ad requested when VIdeoViewerActivity opens: once loaded it is kept in rewardedAd, where the
 * buttons look for it.
 */
public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final VIdeoViewerActivity activity;

    public AdLoadCallback(VIdeoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        activity.rewardedAd = rewardedAd;
    }
}
