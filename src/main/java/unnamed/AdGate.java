package unnamed;

import android.app.Activity;

/**
 * Shows the interstitial loaded by App.setupAds, if one is loaded, then runs the action; loads the
 * next one when ads may be requested.
 */
public class AdGate {
    public static void showThen(Activity activity, Runnable action) {
        InterstitialAd.show(activity, action);
        if (ConsentManager.getInstance(activity).canRequestAds()) InterstitialAd.load(activity);
    }
}
