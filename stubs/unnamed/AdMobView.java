// Stand-in for the ads SDK's banner view: a plain grey box, sized as the banner, that shows where
// the banner goes.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdMobView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private boolean paused;

    public AdMobView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }

    public void loadAd(AdRequest request) {
        setText("Ad (" + adUnitId + ")");
        setMinHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void destroy() { setText(""); }
}
