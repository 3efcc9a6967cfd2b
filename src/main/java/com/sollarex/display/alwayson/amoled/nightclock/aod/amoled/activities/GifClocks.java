/*
 * Shows six animated GIF clock previews and opens AllClocksShow with a number from 201 to 206 for
 * the one tapped. onCreate binds the six ImageViews and has Glide load a raw GIF resource into
 * each one. showClock maps the tapped view to its number. The first tap is routed through AdGate
 * with openClockShow as the callback. Once that callback has run, the flag sends later taps on
 * this instance straight to AllClocksShow. This screen loads no banner.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;
import com.bumptech.glide.Glide;

import unnamed.AdGate;
import unnamed.BaseActivity;

public class GifClocks extends BaseActivity {

    public ImageView clock1, clock2, clock3, clock4, clock5, clock6;
    public boolean showAdOnClick = true;

    private void openClockShow(int clockNumber) {
        Intent intent = new Intent(this, AllClocksShow.class);
        intent.putExtra("clockNumber", clockNumber);
        startActivity(intent);
        showAdOnClick = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gif_clocks);
        clock1 = findViewById(R.id.clock1);
        clock2 = findViewById(R.id.clock2);
        clock3 = findViewById(R.id.clock3);
        clock4 = findViewById(R.id.clock4);
        clock5 = findViewById(R.id.clock5);
        clock6 = findViewById(R.id.clock6);

        // Glide.with(this) ties each load to this activity's lifecycle.
        Glide.with(this).load(R.raw.gif1).into(clock1);
        Glide.with(this).load(R.raw.gif2).into(clock2);
        Glide.with(this).load(R.raw.gif3).into(clock3);
        Glide.with(this).load(R.raw.gif4).into(clock4);
        Glide.with(this).load(R.raw.gif5).into(clock5);
        Glide.with(this).load(R.raw.gif6).into(clock6);
    }

    public void showClock(View view){
        // -1 is sent if the tapped view matches none of the six ids.
        int clockNumber = -1;
        switch (view.getId()){
            case R.id.clock1:
                clockNumber = 201;
                break;
            case R.id.clock2:
                clockNumber = 202;
                break;
            case R.id.clock3:
                clockNumber = 203;
                break;
            case R.id.clock4:
                clockNumber = 204;
                break;
            case R.id.clock5:
                clockNumber = 205;
                break;
            case R.id.clock6:
                clockNumber = 206;
                break;
        }
        if (showAdOnClick) {
            // Copied into an effectively final local so the lambda can capture it.
            int finalClockNumber = clockNumber;
            AdGate.showThen(this, () -> openClockShow(finalClockNumber));
        } else {
            Intent intent = new Intent(this, AllClocksShow.class);
            intent.putExtra("clockNumber", clockNumber);
            startActivity(intent);
        }
    }
}
