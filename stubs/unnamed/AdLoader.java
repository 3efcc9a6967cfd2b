// Stand-in for the ads SDK's native ad loader: loading hands the listener one plain ad.
package unnamed;

import android.app.Activity;

public class AdLoader {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAdData ad);
    }

    public static class Builder {
        private final Activity activity;
        private final String adUnitId;
        private OnNativeAdLoadedListener listener;

        public Builder(Activity activity, String adUnitId) {
            this.activity = activity;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Always succeeds with a made-up ad and no network request, unlike the SDK's AdLoader, whose
     * loads can fail.
     */
    public void loadAd(AdRequest request) {
        if (builder.listener == null) return;
        NativeAdData ad = new NativeAdData("Ad: " + builder.adUnitId);
        builder.activity.getWindow().getDecorView().post(() -> builder.listener.onNativeAdLoaded(ad));
    }
}
