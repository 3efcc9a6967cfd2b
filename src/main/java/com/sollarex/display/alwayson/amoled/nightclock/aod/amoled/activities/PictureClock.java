/*
 * Shows ten picture-style clock presets, numbered 61 to 70, next to a preview of the image the
 * user saved, and opens AllClocksShow for the one tapped. onCreate inflates the layout, starts the
 * banner and styles each Clock view. onResume reloads the saved image from the Settings
 * preferences each time the screen returns. Both launch paths send the preset number together with
 * a picClock extra. The first tap goes through AdGate, and after openClockShow has run, later taps
 * on this instance launch directly.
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
import android.widget.ImageView;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;
import com.arbelkilani.clock.Clock;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;

import unnamed.AdGate;
import unnamed.AdMobView;
import unnamed.BaseActivity;
import unnamed.ClockThemeApplier;
import unnamed.AdRequest;
import unnamed.AdSize;

public class PictureClock extends BaseActivity {

    public Clock clock;
    /**
     * Cleared by openClockShow, after which showClock skips AdGate for this instance.
     */
    public boolean showAdOnClick = true;
    public FrameLayout adViewContainer;
    public AdMobView adView;

    /**
     * Adds the picClock extra as well as clockNumber. The direct path in showClock builds the same
     * two extras, so both launches look the same to AllClocksShow.
     */
    private void openClockShow(int clockNumber) {
        Intent intent = new Intent(this, AllClocksShow.class);
        intent.putExtra("clockNumber", clockNumber);
        intent.putExtra("picClock", "picClock");
        startActivity(intent);
        showAdOnClick = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_picture_clock);
        // Placed after setContentView, because loadBanner looks up ad_view_container in this
        // layout.
        loadBanner(this, getString(R.string.admob_banner));

        clock = findViewById(R.id.clock1);
        // These views are clock1 to clock10, but showClock switches on c1 to c10, so the pairs
        // line up only by number. For example, clock1 is styled with 61 and c1 sends 61.
        clock = new ClockThemeApplier().applyPreset(clock, this, 61);

        clock = findViewById(R.id.clock2);
        clock = new ClockThemeApplier().applyPreset(clock, this, 62);

        clock = findViewById(R.id.clock3);
        clock = new ClockThemeApplier().applyPreset(clock, this, 63);

        clock = findViewById(R.id.clock4);
        clock = new ClockThemeApplier().applyPreset(clock, this, 64);

        clock = findViewById(R.id.clock5);
        clock = new ClockThemeApplier().applyPreset(clock, this, 65);

        clock = findViewById(R.id.clock6);
        clock = new ClockThemeApplier().applyPreset(clock, this, 66);

        clock = findViewById(R.id.clock7);
        clock = new ClockThemeApplier().applyPreset(clock, this, 67);

        clock = findViewById(R.id.clock8);
        clock = new ClockThemeApplier().applyPreset(clock, this, 68);

        clock = findViewById(R.id.clock9);
        clock = new ClockThemeApplier().applyPreset(clock, this, 69);

        clock = findViewById(R.id.clock10);
        clock = new ClockThemeApplier().applyPreset(clock, this, 70);

    }

    @Override
    public void onDestroy() {
        // adView is created in loadBanner, so each lifecycle method checks it for null first.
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

        // Looked up on every resume, so an image_path saved while this screen was hidden is shown
        // on return.
        ImageView picture = findViewById(R.id.pictureClock);

        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        // Null when no image has been saved; the drawable passed to error(...) is then shown in its
        // place.
        String image = prefs.getString("image_path", null);

        Glide.with(this)
                        .load(image)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .error(R.drawable.gallery).into(picture);
    }

    public void showClock(View view){
        //default value
        int clockNumber = 1;
        // c1000 sends 1000, a number that none of the onCreate presets uses. Any other unmatched
        // id keeps the default of 1.
        switch (view.getId()){
            case R.id.c1:
                clockNumber = 61;
                break;
            case R.id.c2:
                clockNumber = 62;
                break;
            case R.id.c3:
                clockNumber = 63;
                break;
            case R.id.c4:
                clockNumber = 64;
                break;
            case R.id.c5:
                clockNumber = 65;
                break;
            case R.id.c6:
                clockNumber = 66;
                break;
            case R.id.c7:
                clockNumber = 67;
                break;
            case R.id.c8:
                clockNumber = 68;
                break;
            case R.id.c9:
                clockNumber = 69;
                break;
            case R.id.c10:
                clockNumber = 70;
                break;
            case R.id.c1000:
                clockNumber = 1000;
                break;
        }
        if (showAdOnClick) {
            int finalClockNumber = clockNumber;
            // A copy is needed because the lambda cannot capture clockNumber, which the switch
            // reassigns.
            AdGate.showThen(this, () -> openClockShow(finalClockNumber));
        } else {
            Intent intent = new Intent(this, AllClocksShow.class);
            intent.putExtra("clockNumber", clockNumber);
            intent.putExtra("picClock", "picClock");
            startActivity(intent);
        }
    }

    /**
     * Returns an adaptive banner size for a width in dp. On API 30 and above it divides the
     * container's pixel width by density, and uses the window bounds width while the container is
     * still 0 before layout. For example, 720 px at density 2.0 gives 360 dp. Older versions
     * divide the default display's widthPixels by its density.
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
        // Must be assigned before computeAdSize, which reads it on the newer branch.
        adViewContainer = activity.findViewById(R.id.ad_view_container);
        Bundle extras = new Bundle();
        adView = new AdMobView(activity);
        adView.setAdUnitId(adUnitId);
        adViewContainer.addView(adView);
        AdRequest request =
                new AdRequest.Builder()
                        .addExtras(AdMobAdapter.class, extras)
                        .build();
        AdSize adSize = computeAdSize(activity);
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }
}
