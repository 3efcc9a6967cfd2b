package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.app.Activity;
import android.app.Application;

import unnamed.InterstitialAd;

/** The Application: sets up the app's ad handling once ads may be requested. */
public class App extends Application {

    /** Loads the interstitial that AdGate and AdHelper show before their action. */
    public void setupAds(Activity activity) {
        // This needs an Activity, so it can only run once one exists and is passed in.
        InterstitialAd.load(activity);
    }
}
