/*
 * Walks the app screen by screen inside Robolectric. It picks a first intent, takes each activity
 * through its lifecycle, drains the main looper and captures the window, then moves on to whatever
 * intent that screen started. The intent variable carries the walk from one step to the next, and
 * save turns a view into a PNG file.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app inside Robolectric as the launcher does, or the
 * activity named by -Dactivity with -Dextras=key=value,..., follows every activity each screen
 * starts, saves a PNG of each under target/screens/ and prints each activity's class name. A
 * dialog that asks (consent) is answered with its positive button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first activity that resolves for the launcher intent; if none resolves,
            // get(0) throws and the run ends before any screen is shown.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        } else {
            // A bare name such as MainActivity becomes this package plus .activities.MainActivity;
            // a name that contains a dot is used as the full class name.
            if (!name.contains(".")) name = getClass().getPackage().getName() + ".activities." + name;
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            // With no extras property the split yields one empty piece, which the '=' check skips;
            // each pair splits at its first '=', so a=b=c gives key a and value b=c.
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (!pair.contains("=")) continue;
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                // Only digits with an optional leading minus become int extras, so n=5 is an int
                // and n=5x is a String; a digit run beyond int range makes parseInt throw.
                if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
                else intent.putExtra(key, value);
            }
        }
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        // Follows at most 12 screens, and stops sooner when a screen starts no activity.
        for (int n = 1; intent != null && n <= 12; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            // as on Android, a screen that finishes in onCreate is not started or resumed
            if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
            Activity activity = controller.get();
            // Runs the tasks posted during the lifecycle, so the views and any dialog exist before
            // the capture.
            ShadowLooper.idleMainLooper();
            System.out.println("activity: " + type.getName());
            // Files are numbered by step, so step 3 on MainActivity writes 03-MainActivity.png and
            // a sorted listing shows the order of the walk.
            save(activity.getWindow().getDecorView(), new File(dir, String.format("%02d-%s.png", n, type.getSimpleName())));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(dir, String.format("%02d-%s-dialog.png", n, type.getSimpleName())));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Runs what the click posted, so any activity it starts is queued before the check
                // below.
                ShadowLooper.idleMainLooper();
            }
            // Null when this activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Layout has to follow measure and come before draw; the max with 1 keeps a zero-height
        // view from reaching createBitmap, which rejects a zero size.
        view.layout(0, 0, 1080, Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(1080, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
