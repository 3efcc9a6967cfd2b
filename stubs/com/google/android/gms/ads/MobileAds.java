// Stand-in for the ads SDK's MobileAds (the ads service is not rebuilt here): initialize(context)
// starts it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean started;

    /**
     * Only sets a flag; the SDK's initialize also starts the ads service.
     */
    public static void initialize(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
