// Stand-in for the ads SDK's interstitial: once loaded, showing it reports it dismissed at once
// (nothing is drawn) and it must be loaded again before the next show.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private static InterstitialAd loaded;

    public static void load(Context context) {
        loaded = new InterstitialAd();
    }

    public static boolean isLoaded() {
        return loaded != null;
    }

    /** Shows the loaded ad, if any, then runs onDismissed; returns whether an ad was shown. */
    public static boolean show(Activity activity, Runnable onDismissed) {
        boolean shown = loaded != null;
        loaded = null;
        onDismissed.run();
        return shown;
    }
}
