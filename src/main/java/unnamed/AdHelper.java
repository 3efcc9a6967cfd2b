package unnamed;

import android.app.Activity;

/** The interstitial before an action: hands on to AdGate. */
public class AdHelper {
    public static void showInterstitial(Activity activity, Runnable action) {
        AdGate.showThen(activity, action);
    }
}
