// Stand-in for the consent service: a dialog asks for ad consent once; the answer is kept in
// preferences, as the real service keeps it, so later launches are not asked again.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentManager {
    public interface OnConsentListener {
        void onConsent(ConsentInfo info);
    }

    private static final String PREFS = "consent";
    private static final String KEY = "answer";
    private final SharedPreferences prefs;

    private ConsentManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentManager getInstance(Context context) {
        return new ConsentManager(context);
    }

    public boolean canRequestAds() {
        return prefs.getBoolean(KEY, false);
    }

    public boolean isPrivacyOptionsRequired() {
        return prefs.contains(KEY);
    }

    /** Asks only when no answer is kept yet; the listener gets the answer either way. */
    public void gatherConsent(Activity activity, OnConsentListener listener) {
        if (prefs.contains(KEY)) {
            listener.onConsent(new ConsentInfo(canRequestAds()));
            return;
        }
        showForm(activity, listener);
    }

    public void showPrivacyOptionsForm(Activity activity, OnConsentListener listener) {
        showForm(activity, listener);
    }

    private void showForm(Activity activity, OnConsentListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Ads consent")
                .setMessage("May this app show personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Consent", (d, w) -> answer(true, listener))
                .setNegativeButton("Do not consent", (d, w) -> answer(false, listener))
                .show();
    }

    private void answer(boolean consented, OnConsentListener listener) {
        prefs.edit().putBoolean(KEY, consented).commit();
        listener.onConsent(new ConsentInfo(consented));
    }
}
