package unnamed;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

/** Full-bleed black window without an action bar, for the intro. */
public class WindowHelper {
    public static void setup(AppCompatActivity activity) {
        // getSupportActionBar is null when the theme has no action bar, so it is checked before
        // hiding.
        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().hide();
        activity.getWindow().setStatusBarColor(Color.BLACK);
        activity.getWindow().setNavigationBarColor(Color.BLACK);
    }
}
