// Stand-in for the ads SDK's rewarded ad: it loads at once, and on show reports shown, then
// dismissed (no reward is earned or granted).
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedAd {
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(Object reward);
    }

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener is never called here, whereas the ads SDK calls it when a reward is earned.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        callback.onAdDismissedFullScreenContent();
    }
}
