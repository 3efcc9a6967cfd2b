package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities;

import android.graphics.Color;
import android.os.Bundle;

import com.arbelkilani.clock.Clock;

import unnamed.BaseActivity;
import unnamed.ClockThemeApplier;

/** Full-screen black screen showing the clock for extra clockNum; a tap closes it. */
public class AmoledScreen extends BaseActivity {
    public Clock clock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clock = new Clock(this);
        clock.setBackgroundColor(Color.BLACK);
        // The clock shown is the one applyPreset returns, not necessarily the view built above.
        // Preset 1 is used when the extra is absent.
        clock = new ClockThemeApplier().applyPreset(clock, this, getIntent().getIntExtra("clockNum", 1));
        clock.setOnClickListener(v -> finish());
        setContentView(clock);
    }
}
