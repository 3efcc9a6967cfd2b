/*
 * Robolectric tests drive the AllClocksShow preview screen through its user flows. They cover
 * preset rendering, the native ad slot, menu navigation, the colour picker, the
 * permission-then-rewarded-ad apply flow, Glide image and GIF loading, picking and cropping an
 * image, and releasing the ad on teardown. Each test opens the screen with a clockNumber extra and
 * drains the main looper so posted work has run before it asserts. Stored values are checked in
 * the Settings preferences file.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.arbelkilani.clock.Clock;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.AllClocksShow;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.AmoledScreen;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.ImageCropperActivity;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.MainSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import unnamed.ClockType;
import unnamed.NativeAdData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllClocksShowTest {

    /**
     * Runs the activity through create, start and resume with the given preset number, then drains
     * the main looper so work posted during setup has run. The explicit class name gives the
     * intent its component.
     */
    private AllClocksShow open(int clockNumber) {
        Intent intent = new Intent().putExtra("clockNumber", clockNumber);
        AllClocksShow activity = Robolectric.buildActivity(AllClocksShow.class, intent.setClassName("x", AllClocksShow.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void previewShowsThePresetAndBindsTheNativeAd() {
        AllClocksShow activity = open(15);
        // Preset 15 is expected to render as a numeric clock.
        assertEquals(ClockType.numeric, activity.getClockView().getClockType());
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        NativeAdView ad = (NativeAdView) placeholder.getChildAt(0);
        // Exactly one ad view must sit in the placeholder. Its headline is filled, its body is
        // kept INVISIBLE (still taking space) and its icon is GONE.
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Ad: native", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
    }

    @Test
    public void menuOpensSettingsAndTheAmoledScreen() {
        // Preset 5 is opened here. The same number must reach AmoledScreen under the extra key
        // clockNum, not clockNumber.
        AllClocksShow activity = open(5);
        activity.findViewById(R.id.settings_action).performClick();
        // getNextStartedActivity consumes the recorded intent, so the next call returns the
        // AmoledScreen start.
        assertEquals(MainSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.view_action).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmoledScreen.class.getName(), view.getComponent().getClassName());
        assertEquals(5, view.getIntExtra("clockNum", 0));

        // The captured intent is replayed to start AmoledScreen itself. There preset 5 renders as
        // an analogue clock, and a tap on the clock finishes the screen.
        AmoledScreen screen = Robolectric.buildActivity(AmoledScreen.class, view).setup().get();
        assertEquals(ClockType.analogical, screen.clock.getClockType());
        screen.clock.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void colourPickerStoresTheColourAndReappliesThePreset() {
        AllClocksShow activity = open(15);
        activity.findViewById(R.id.color_action).performClick();
        // The picker is taken as the latest dialog, so nothing else may open a dialog between the
        // click and this line.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        // Selects the entry at position 1 before confirming, and the value stored for it is then
        // expected to differ from the white fallback.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // White is the fallback, so assertNotEquals proves something was written under
        // VALUES_COLOR. The clock view must then show that same colour.
        int stored = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("VALUES_COLOR", Color.WHITE);
        assertNotEquals(Color.WHITE, stored);
        assertEquals(stored, activity.getClockView().getValuesColor());
    }

    @Test
    public void applyAsksPhoneStateThenRewardedAdThenStoresTheClock() {
        AllClocksShow activity = open(7);
        activity.findViewById(R.id.applyClock).performClick();
        // The first apply tap must show a rationale dialog titled with the permission_required
        // string. Confirming it must make Android be asked for READ_PHONE_STATE.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_required), shadowOf(rationale).getTitle().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Grants the permission in the shadow application. The second tap, on apply_action, is
        // then expected to show the premium dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.apply_action).performClick();
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        // After its yes button is tapped and the looper drains, preset 7 must be stored under
        // CLOCK_NUMBER and mainService must be true.
        premium.findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CLOCK_NUMBER", 0));
        assertTrue(activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("mainService", false));
        // The dialog shown last must be showing, and it must close when its okey button is tapped.
        Dialog applied = ShadowDialog.getLatestDialog();
        assertTrue(applied.isShowing());
        applied.findViewById(R.id.okey).performClick();
        assertTrue(!applied.isShowing());
    }

    @Test
    public void leavingWhileTheRewardedAdLoadsClosesItsProgressDialog() {
        Intent intent = new Intent().setClassName("x", AllClocksShow.class.getName()).putExtra("clockNumber", 7);
        ActivityController<AllClocksShow> controller = Robolectric.buildActivity(AllClocksShow.class, intent).setup();
        // Starts loading directly, without the apply flow, so the progress dialog is the latest
        // dialog.
        controller.get().loadRewardedAd();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Destroying the activity while the ad loads must dismiss that dialog rather than leave it
        // on a window that no longer exists.
        controller.pause().stop().destroy();
        assertFalse(progress.isShowing());
    }

    /**
     * Polls for up to 10 seconds, draining the main looper every 20 ms, because Glide decodes off
     * the main thread and delivers its results through posted messages. It fails with "timed out"
     * if the condition never holds.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Native graphics mode makes Robolectric decode and draw real bitmaps, which the drawable
     * checks below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagePresetsAndGifsLoadThroughGlideAndAStoppedGifRestartsOnTap() throws Exception {
        // Preset 64 is an image preset: mainImage is visible and eventually gets a drawable.
        AllClocksShow image = open(64);
        assertEquals(View.VISIBLE, image.mainImage.getVisibility());
        waitFor(() -> image.mainImage.getDrawable() != null);

        // Preset 203 must hide the clock view and eventually show a GifDrawable in gifClock.
        AllClocksShow gif = open(203);
        assertEquals(View.GONE, gif.getClockView().getVisibility());
        waitFor(() -> gif.gifClock.getDrawable() instanceof GifDrawable);
        GifDrawable drawable = (GifDrawable) gif.gifClock.getDrawable();
        // maxLoopCount is private in GifDrawable, so reflection reads it. The preset is expected
        // to loop twice.
        Field loops = GifDrawable.class.getDeclaredField("maxLoopCount");
        loops.setAccessible(true);
        assertEquals(2, loops.getInt(drawable));
        // After the GIF is stopped by hand, a tap on its view must set it running again.
        drawable.stop();
        gif.gifClock.performClick();
        assertTrue(drawable.isRunning());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedImageGoesToTheCropperWhoseOkReloadsTheSavedImage() throws Exception {
        // Before anything is picked, preset 1000 is expected to show a drawable 32 pixels wide.
        AllClocksShow activity = open(1000);
        waitFor(() -> activity.gifClock.getDrawable() != null);
        assertEquals(32, activity.gifClock.getDrawable().getIntrinsicWidth());
        // Tapping the GIF layout must start an activity for a result. Its intent is kept so
        // results can be routed back to it.
        activity.gifLayout.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Writes a 37 by 23 solid blue PNG to app storage, so the picked picture has a known
        // colour at every pixel.
        File picture = new File(activity.getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picked file's URI must start ImageCropperActivity with request code 10 and
        // the URI string under path.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageCropperActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(10, crop.requestCode);
        assertEquals(Uri.fromFile(picture).toString(), crop.intent.getStringExtra("path"));

        // Puts the blue picture's path under image_path before any crop result is delivered. The
        // reload after OK is expected to show it.
        activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putString("image_path", picture.getAbsolutePath()).commit();
        // A cancelled crop must leave the 32-pixel-wide drawable in place.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(32, activity.gifClock.getDrawable().getIntrinsicWidth());
        // An OK result must reload the saved image, seen once a BitmapDrawable with a blue centre
        // pixel appears.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitFor(() -> activity.gifClock.getDrawable() instanceof BitmapDrawable && centre(activity.gifClock) == Color.BLUE);
    }

    /**
     * Samples the middle pixel, for example (18, 11) in a 37 by 23 bitmap. The view must hold a
     * BitmapDrawable.
     */
    private static int centre(ImageView view) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void theNativeAdIsReleasedWhenTheScreenEnds() {
        Intent intent = new Intent().setClassName("x", AllClocksShow.class.getName()).putExtra("clockNumber", 5);
        ActivityController<AllClocksShow> controller = Robolectric.buildActivity(AllClocksShow.class, intent).setup();
        ShadowLooper.idleMainLooper();
        FrameLayout placeholder = controller.get().findViewById(R.id.fl_adplaceholder);
        // The NativeAdData is read from the bound ad view so its destroyed flag can be checked
        // before and after teardown.
        NativeAdData ad = ((NativeAdView) placeholder.getChildAt(0)).getNativeAd();
        assertFalse(ad.isDestroyed());
        controller.pause().stop().destroy();
        assertTrue(ad.isDestroyed());
    }
}
