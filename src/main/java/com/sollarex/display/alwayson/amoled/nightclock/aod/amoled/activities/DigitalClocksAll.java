/*
 * Shows a grid of fourteen preset clock faces and, when one is tapped, opens AllClocksShow with
 * that face's preset number. onCreate inflates the layout, starts the banner ad through loadBanner
 * and then styles each Clock view with ClockThemeApplier. showClock later maps the tapped view
 * back to the same preset number. The first tap goes through AdGate with openClockShow as the
 * callback, and that callback clears showAdOnClick, so later taps on the same instance start
 * AllClocksShow directly. The lifecycle overrides pass pause, resume and destroy on to the banner
 * view.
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

public class DigitalClocksAll extends BaseActivity {

    /**
     * Reused for every face in turn, so after onCreate it holds only what applyPreset returned for
     * clock18.
     */
    public Clock clock;
    public SharedPreferences prefs;

    /**
     * Starts true for each new instance and turns false once openClockShow has run.
     */
    public Boolean showAdOnClick = true;

    public FrameLayout adViewContainer;
    public AdMobView adView;

    /**
     * Callback handed to AdGate. Clearing the flag here means this instance routes a tap through
     * the gate only until this callback first runs.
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

        setContentView(R.layout.activity_digital_clocks_all);
        prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        // Must come after setContentView, because loadBanner looks up ad_view_container in the
        // inflated layout.
        loadBanner(this, getString(R.string.admob_banner));


        clock = findViewById(R.id.clock1);
        // Each preset number set here must match the one showClock gives the same view id, or the
        // opened clock would differ from its thumbnail. For example, clock1 is styled with 15, and
        // showClock also sends 15 for clock1.
        clock = new ClockThemeApplier().applyPreset(clock, this, 15);

        clock = findViewById(R.id.clock2);
        clock = new ClockThemeApplier().applyPreset(clock, this, 16);

        clock = findViewById(R.id.clock3);
        clock = new ClockThemeApplier().applyPreset(clock, this, 17);

        clock = findViewById(R.id.clock4);
        clock = new ClockThemeApplier().applyPreset(clock, this, 18);

        clock = findViewById(R.id.clock9);
        clock = new ClockThemeApplier().applyPreset(clock, this, 23);

        clock = findViewById(R.id.clock10);
        clock = new ClockThemeApplier().applyPreset(clock, this, 24);

        clock = findViewById(R.id.clock11);
        clock = new ClockThemeApplier().applyPreset(clock, this, 25);

        clock = findViewById(R.id.clock12);
        clock = new ClockThemeApplier().applyPreset(clock, this, 26);

        clock = findViewById(R.id.clock13);
        clock = new ClockThemeApplier().applyPreset(clock, this, 27);

        clock = findViewById(R.id.clock14);
        clock = new ClockThemeApplier().applyPreset(clock, this, 28);

        clock = findViewById(R.id.clock15);
        clock = new ClockThemeApplier().applyPreset(clock, this, 29);

        clock = findViewById(R.id.clock16);
        clock = new ClockThemeApplier().applyPreset(clock, this, 30);

        clock = findViewById(R.id.clock17);
        clock = new ClockThemeApplier().applyPreset(clock, this, 53);

        clock = findViewById(R.id.clock18);
        clock = new ClockThemeApplier().applyPreset(clock, this, 54);
    }

    @Override
    public void onDestroy() {
        // adView stays null until loadBanner has created it, so every lifecycle override checks it
        // first.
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

    public void showClock(View view){
        //default value
        int clockNumber = 1;
        // A view id that matches no case keeps clockNumber at 1. A tap on clock9 yields 23, the
        // same preset onCreate applied to it.
        switch (view.getId()) {
            case R.id.clock1:
                clockNumber = 15;
                break;
            case R.id.clock2:
                clockNumber = 16;
                break;
            case R.id.clock3:
                clockNumber = 17;
                break;
            case R.id.clock4:
                clockNumber = 18;
                break;
            case R.id.clock9:
                clockNumber = 23;
                break;
            case R.id.clock10:
                clockNumber = 24;
                break;
            case R.id.clock11:
                clockNumber = 25;
                break;
            case R.id.clock12:
                clockNumber = 26;
                break;
            case R.id.clock13:
                clockNumber = 27;
                break;
            case R.id.clock14:
                clockNumber = 28;
                break;
            case R.id.clock15:
                clockNumber = 29;
                break;
            case R.id.clock16:
                clockNumber = 30;
                break;
            case R.id.clock17:
                clockNumber = 53;
                break;
            case R.id.clock18:
                clockNumber = 54;
                break;
        }
        if (showAdOnClick) {
            // The lambda can only capture an effectively final local, and clockNumber is
            // reassigned in the switch, so a copy is taken.
            int finalClockNumber = clockNumber;
            AdGate.showThen(this, () -> openClockShow(finalClockNumber));
        } else {
            // Same launch as openClockShow but leaves the flag alone, since it is already false on
            // this path.
            Intent intent = new Intent(this, AllClocksShow.class);
            intent.putExtra("clockNumber", clockNumber);
            startActivity(intent);
        }
    }

    /**
     * Returns an adaptive banner size from a width in dp, found by dividing pixels by display
     * density. On API 30 and above it prefers the container's width and falls back to the window
     * bounds while that width is still 0, as it is when called from onCreate before layout. For
     * example, 1080 px at density 2.625 gives 411 dp. Older versions use the default display's
     * width.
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
        // Assigned before computeAdSize runs, because computeAdSize reads this field on API 30 and
        // above.
        adViewContainer = activity.findViewById(R.id.ad_view_container);
        Bundle extras = new Bundle();
        adView = new AdMobView(activity);
        adView.setAdUnitId(adUnitId);
        adViewContainer.addView(adView);
        AdRequest request =
                new AdRequest.Builder()
                        .addExtras(AdMobAdapter.class, extras)
                        .build();
        // The size is set after the view has joined the container and before loadAd is called.
        AdSize adSize = computeAdSize(activity);
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }
}
