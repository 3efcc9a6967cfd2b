// Stand-in for the ads SDK's native-ad MediaView: a plain box that shows the ad's media drawable.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a Drawable as background; the SDK's takes MediaContent, which may be video.
     */
    public void setMediaContent(Drawable content) {
        setBackground(content);
    }
}
