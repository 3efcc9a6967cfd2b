/*
 * Robolectric tests for PrivacyPolicy, the launch screen that asks for ads consent, starts ads
 * when consent is given and sends the user on. The first launch shows the consent dialog and opens
 * IntroActivity whatever the answer, clearing IS_FIRST_TIME in "Settings". A later launch asks
 * nothing and opens PermissionActivity. InterstitialAd and AdHelper are reached through static
 * calls, so their state can outlive a single test.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.MobileAds;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.PermissionActivity;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.PrivacyPolicy;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.slide.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.InterstitialAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    @Before
    public void noAdLoaded() {
        // Showing uses up any interstitial left loaded, so each test starts with none; the action
        // passed in does nothing.
        InterstitialAd.show(null, () -> { });
    }

    private PrivacyPolicy launch() {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // Lets the consent dialog and other posted launch work appear before the test looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchAsksConsentThenOpensIntroOnceAndLaterPermission() {
        // The application class in use is App, which the setupAds test below casts to.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        PrivacyPolicy first = launch();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Accepting starts MobileAds and loads an interstitial as well as moving on to the intro.
        assertTrue(MobileAds.isStarted());
        assertTrue(InterstitialAd.isLoaded());
        assertFalse(settings().getBoolean("IS_FIRST_TIME", true));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // consent is kept: the second launch asks nothing and goes to the permission screen
        ShadowDialog.reset();
        PrivacyPolicy second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PermissionActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedConsentStillNavigatesWithoutAds() {
        PrivacyPolicy activity = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Declining loads no interstitial, yet navigation still goes on.
        assertFalse(InterstitialAd.isLoaded());
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialShowsOnceBeforeTheAction() {
        PrivacyPolicy activity = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        List<String> ran = new ArrayList<>();
        ((App) activity.getApplication()).setupAds(activity);
        assertTrue(InterstitialAd.isLoaded());
        // showInterstitial runs the action once and synchronously, since the count is checked
        // right after the call.
        AdHelper.showInterstitial(activity, () -> ran.add("action"));
        assertEquals(1, ran.size());
        // shown and not reloaded, as ads may not be requested
        assertFalse(InterstitialAd.isLoaded());
    }
}
