/*
 * Shows a grid of twenty emoji clock faces and opens AllClocksShow with the preset number of the
 * one tapped. onCreate inflates the layout, starts the banner through loadBanner, and styles each
 * Clock view with a preset from 31 to 50. These presets are assigned in an interleaved order, and
 * each number is used exactly once. showClock repeats the same view-to-preset table to pick the
 * number it sends. The first tap is routed through AdGate with openClockShow as the callback. Once
 * that callback has cleared showAdOnClick, later taps on this instance launch AllClocksShow
 * directly. The banner view follows the activity's pause, resume and destroy.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;
import com.arbelkilani.clock.Clock;
import com.google.ads.mediation.admob.AdMobAdapter;

import unnamed.AdGate;
import unnamed.AdMobView;
import unnamed.BaseActivity;
import unnamed.ClockThemeApplier;
import unnamed.AdRequest;
import unnamed.AdSize;

public class EmojiClocksAll extends BaseActivity {

    /**
     * Overwritten for each face, so after onCreate it refers only to the result for clock20.
     */
    public Clock clock;
    public SharedPreferences prefs;

    /**
     * True for a new instance and false after openClockShow has run once.
     */
    public Boolean showAdOnClick = true;

    public FrameLayout adViewContainer;
    public AdMobView adView;

    /**
     * Runs as the AdGate callback. It passes the preset number under the clockNumber key and then
     * switches later taps to the direct path.
     */
    private void openClockShow(int clockNumber) {
        Intent intent = new Intent(this, AllClocksShow.class);
        intent.putExtra("clockNumber", clockNumber);
        startActivity(intent);
        showAdOnClick = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emoji_clocks_all);
        prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        // Needs the layout from setContentView already in place, because loadBanner finds
        // ad_view_container in it.
        loadBanner(this, getString(R.string.admob_banner));


        clock = findViewById(R.id.clock1);
        // The preset order here is not sequential, for example clock2 gets 41 and clock4 gets 32.
        // showClock must keep the same pairs so a tap opens the face that was previewed.
        clock = new ClockThemeApplier().applyPreset(clock, this, 31);

        clock = findViewById(R.id.clock2);
        clock = new ClockThemeApplier().applyPreset(clock, this, 41);

        clock = findViewById(R.id.clock3);
        clock = new ClockThemeApplier().applyPreset(clock, this, 42);

        clock = findViewById(R.id.clock4);
        clock = new ClockThemeApplier().applyPreset(clock, this, 32);

        clock = findViewById(R.id.clock5);
        clock = new ClockThemeApplier().applyPreset(clock, this, 43);

        clock = findViewById(R.id.clock6);
        clock = new ClockThemeApplier().applyPreset(clock, this, 33);

        clock = findViewById(R.id.clock7);
        clock = new ClockThemeApplier().applyPreset(clock, this, 44);

        clock = findViewById(R.id.clock8);
        clock = new ClockThemeApplier().applyPreset(clock, this, 45);

        clock = findViewById(R.id.clock9);
        clock = new ClockThemeApplier().applyPreset(clock, this, 34);

        clock = findViewById(R.id.clock10);
        clock = new ClockThemeApplier().applyPreset(clock, this, 46);

        clock = findViewById(R.id.clock11);
        clock = new ClockThemeApplier().applyPreset(clock, this, 35);

        clock = findViewById(R.id.clock12);
        clock = new ClockThemeApplier().applyPreset(clock, this, 36);

        clock = findViewById(R.id.clock13);
        clock = new ClockThemeApplier().applyPreset(clock, this, 47);

        clock = findViewById(R.id.clock14);
        clock = new ClockThemeApplier().applyPreset(clock, this, 37);

        clock = findViewById(R.id.clock15);
        clock = new ClockThemeApplier().applyPreset(clock, this, 49);

        clock = findViewById(R.id.clock16);
        clock = new ClockThemeApplier().applyPreset(clock, this, 38);

        clock = findViewById(R.id.clock17);
        clock = new ClockThemeApplier().applyPreset(clock, this, 39);

        clock = findViewById(R.id.clock18);
        clock = new ClockThemeApplier().applyPreset(clock, this, 50);

        clock = findViewById(R.id.clock19);
        clock = new ClockThemeApplier().applyPreset(clock, this, 40);

        clock = findViewById(R.id.clock20);
        clock = new ClockThemeApplier().applyPreset(clock, this, 48);
    }

    @Override
    public void onDestroy() {
        // adView is only created in loadBanner, so each lifecycle override checks it for null
        // before use.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    public void showClock(View view) {
        //default value
        int clockNumber = 31;
        // An unmatched view id keeps the default of 31, the same preset clock1 uses. For example,
        // a tap on clock15 sends 49.
        switch (view.getId()) {
            case R.id.clock1:
                clockNumber = 31;
                break;
            case R.id.clock2:
                clockNumber = 41;
                break;
            case R.id.clock3:
                clockNumber = 42;
                break;
            case R.id.clock4:
                clockNumber = 32;
                break;
            case R.id.clock5:
                clockNumber = 43;
                break;
            case R.id.clock6:
                clockNumber = 33;
                break;
            case R.id.clock7:
                clockNumber = 44;
                break;
            case R.id.clock8:
                clockNumber = 45;
                break;
            case R.id.clock9:
                clockNumber = 34;
                break;
            case R.id.clock10:
                clockNumber = 46;
                break;
            case R.id.clock11:
                clockNumber = 35;
                break;
            case R.id.clock12:
                clockNumber = 36;
                break;
            case R.id.clock13:
                clockNumber = 47;
                break;
            case R.id.clock14:
                clockNumber = 37;
                break;
            case R.id.clock15:
                clockNumber = 49;
                break;
            case R.id.clock16:
                clockNumber = 38;
                break;
            case R.id.clock17:
                clockNumber = 39;
                break;
            case R.id.clock18:
                clockNumber = 50;
                break;
            case R.id.clock19:
                clockNumber = 40;
                break;
            case R.id.clock20:
                clockNumber = 48;
                break;
        }
        if (showAdOnClick) {
            // A copy is needed because the lambda may only capture an effectively final local, and
            // the switch reassigns clockNumber.
            int finalClockNumber = clockNumber;
            AdGate.showThen(this, () -> openClockShow(finalClockNumber));
        } else {
            // The flag is already false here, so this path builds the same intent as openClockShow
            // without clearing the flag again.
            Intent intent = new Intent(this, AllClocksShow.class);
            intent.putExtra("clockNumber", clockNumber);
            startActivity(intent);
        }
    }

    /**
     * Returns an adaptive banner size for the available width in dp. On API 30 and above it uses
     * the container's width in pixels, or the window bounds width while the container still
     * reports 0 before layout, and divides by density. For example, 1440 px at density 3.5
     * truncates to 411 dp. Below API 30 it divides the default display's widthPixels by its
     * density.
     */
    public final AdSize computeAdSize(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            float widthDp = adViewContainer.getWidth();
            if (widthDp == 0f) {
                widthDp = bounds.width();
            }
            int width = (int) (widthDp / getResources().getDisplayMetrics().density);
            return AdSize.forWidth(this, width);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            return AdSize.forWidth(activity, (int) (outMetrics.widthPixels / outMetrics.density));
        }
    }

    @SuppressLint("MissingPermission")
    public void loadBanner(Activity activity, String adUnitId) {
        // Set before computeAdSize, which reads adViewContainer on the newer branch.
        adViewContainer = activity.findViewById(R.id.ad_view_container);
        Bundle extras = new Bundle();
        adView = new AdMobView(activity);
        adView.setAdUnitId(adUnitId);
        adViewContainer.addView(adView);
        AdRequest request =
                new AdRequest.Builder()
                        .addExtras(AdMobAdapter.class, extras)
                        .build();
        // The size is applied after the view is added to its container and before the request is
        // loaded.
        AdSize adSize = computeAdSize(activity);
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }
}
