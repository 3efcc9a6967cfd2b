/*
 * Chooses the screen to open at launch from the ad-consent state and a first-run flag. If
 * ConsentManager already allows ads, onCreate sets up ads and routes on at once without showing
 * its layout. Otherwise it shows the policy layout and asks ConsentManager to gather consent, and
 * the callback then runs proceedAfterConsent. On both paths the first run goes to IntroActivity
 * and stores IS_FIRST_TIME as false, while later runs go to PermissionActivity. This activity then
 * finishes.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.App;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.slide.IntroActivity;
import com.google.android.gms.ads.MobileAds;

import unnamed.BaseActivity;
import unnamed.ConsentInfo;
import unnamed.ConsentManager;

public class PrivacyPolicy extends BaseActivity {

    public SharedPreferences prefs;
    public ConsentManager consentInfo;

    private void proceedAfterConsent(ConsentInfo info) {
        // Consent may still not allow ads after gathering, so ads start only when allowed, while
        // routing continues either way.
        if (consentInfo.canRequestAds()) initAds();

        boolean isFirstTime = prefs.getBoolean("IS_FIRST_TIME", true);
        if (!isFirstTime) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
        } else {
            // Stored before leaving so the next launch takes the PermissionActivity branch.
            prefs.edit().putBoolean("IS_FIRST_TIME", false).apply();
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        consentInfo = ConsentManager.getInstance(getApplicationContext());

        // Ads already allowed: skip the policy screen and move on.
        if (consentInfo.canRequestAds()) {
            initAds();
            boolean isFirstTime = prefs.getBoolean("IS_FIRST_TIME", true);
            if (!isFirstTime) {
                startActivity(new Intent(this, PermissionActivity.class));
                finish();
            } else {
                prefs.edit().putBoolean("IS_FIRST_TIME", false).apply();
                startActivity(new Intent(this, IntroActivity.class));
                finish();
            }
            return;
        }

        setContentView(R.layout.activity_privacy_policy);

        consentInfo.gatherConsent(this, info -> proceedAfterConsent(info));
    }

    public final void initAds() {
        MobileAds.initialize(this);
        // The cast requires the application class to be App, which then finishes the ad setup.
        App app = (App) getApplication();
        app.setupAds(this);
    }
}
