package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;

import unnamed.BaseActivity;

/** Shows the app's help text. */
public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // setPadding takes pixels, not dp, so the visible margin changes with screen density.
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.help_text);
        setContentView(text);
    }
}
