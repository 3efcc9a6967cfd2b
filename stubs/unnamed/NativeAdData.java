// Stand-in for the ads SDK's native ad: a plain ad with a headline and no other asset.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAdData {
    public static class Image {
        private final Drawable drawable;
        public Image(Drawable drawable) { this.drawable = drawable; }
        public Drawable getDrawable() { return drawable; }
    }

    private final String headline;
    private boolean destroyed;

    public NativeAdData(String headline) {
        this.headline = headline;
    }

    public String getHeadline() { return headline; }
    /**
     * From here down, every asset gives null in this stub; the real native ad gives each asset the
     * ad carries.
     */
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public Image getIcon() { return null; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public String getAdvertiser() { return null; }
    public Double getStarRating() { return null; }
    public Drawable getMediaContent() { return null; }

    public void destroy() { destroyed = true; }
    public boolean isDestroyed() { return destroyed; }
}
