package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.BaseActivity;

/** The hub after the gate: opens the four clock galleries and the settings. */
public class Splash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout hub = new LinearLayout(this);
        hub.setOrientation(LinearLayout.VERTICAL);
        // Buttons appear top to bottom in the order of these calls.
        addEntry(hub, "Digital clocks", DigitalClocksAll.class);
        addEntry(hub, "Emoji clocks", EmojiClocksAll.class);
        addEntry(hub, "GIF clocks", GifClocks.class);
        addEntry(hub, "Picture clocks", PictureClock.class);
        addEntry(hub, "Settings", MainSettings.class);
        setContentView(hub);
    }

    private void addEntry(LinearLayout hub, String label, Class<? extends Activity> screen) {
        Button button = new Button(this);
        button.setText(label);
        // An explicit Intent with no flags starts a new screen and leaves this hub on the back
        // stack, so Back returns here.
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        hub.addView(button);
    }
}
