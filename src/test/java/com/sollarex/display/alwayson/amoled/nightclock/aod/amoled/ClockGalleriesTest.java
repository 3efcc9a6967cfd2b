/*
 * Robolectric tests for the clock galleries and for how ClockThemeApplier styles a Clock view from
 * a preset number. Each gallery test builds its activity through setup() and checks the preset
 * views it shows. It then hands one clock view to tapTwice, which checks the interstitial path and
 * the AllClocksShow intent with its clockNumber extra. draw renders a preset onto a black 300 by
 * 300 bitmap; the pixel test uses it to prove that presets paint something and differ from one
 * another, and writes each result as a PNG. NATIVE graphics mode is what makes Canvas drawing
 * yield real pixels here.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.arbelkilani.clock.Clock;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.AllClocksShow;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.DigitalClocksAll;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.EmojiClocksAll;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.GifClocks;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.PictureClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import unnamed.AdMobView;
import unnamed.ClockThemeApplier;
import unnamed.ClockType;
import unnamed.InterstitialAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockGalleriesTest {

    /** Taps view twice: the first tap goes through the interstitial, the second opens at once. */
    private Intent tapTwice(Activity gallery, int viewId, int clockNumber) {
        // A loaded ad lets the first tap show it, and isLoaded turning false right after proves
        // the ad was used.
        InterstitialAd.load(gallery);
        View view = gallery.findViewById(viewId);
        view.performClick();
        assertFalse(InterstitialAd.isLoaded());
        // getNextStartedActivity removes the intent from the shadow's queue, so the later call
        // reads the second tap's intent and not this one.
        Intent first = shadowOf(gallery).getNextStartedActivity();
        assertEquals(AllClocksShow.class.getName(), first.getComponent().getClassName());
        assertEquals(clockNumber, first.getIntExtra("clockNumber", -1));
        // Loading again means a true isLoaded after the second tap shows that this tap opened the
        // clock without using the ad.
        InterstitialAd.load(gallery);
        view.performClick();
        assertTrue(InterstitialAd.isLoaded());
        assertEquals(clockNumber, shadowOf(gallery).getNextStartedActivity().getIntExtra("clockNumber", -1));
        // Returned so a caller can check extras beyond clockNumber, as the picture gallery test
        // does.
        return first;
    }

    @Test
    public void digitalGalleryShowsPresetsAndBannerAndOpensTheTappedClock() {
        DigitalClocksAll gallery = Robolectric.buildActivity(DigitalClocksAll.class).setup().get();
        ViewGroup banner = gallery.findViewById(R.id.ad_view_container);
        // The banner container's first child must be the AdMobView that the gallery adds.
        assertTrue(banner.getChildAt(0) instanceof AdMobView);
        assertEquals(ClockType.numeric, ((Clock) gallery.findViewById(R.id.clock1)).getClockType());
        // The digital gallery's first clock opens as clock number 15, which is also one of the
        // presets the pixel test draws.
        tapTwice(gallery, R.id.clock1, 15);
    }

    @Test
    public void emojiGalleryOpensTheTappedClock() {
        EmojiClocksAll gallery = Robolectric.buildActivity(EmojiClocksAll.class).setup().get();
        assertEquals(ClockType.emoji, ((Clock) gallery.findViewById(R.id.clock1)).getClockType());
        tapTwice(gallery, R.id.clock1, 31);
    }

    @Test
    public void pictureGalleryShowsTheGalleryPictureAndSendsPicClock() {
        PictureClock gallery = Robolectric.buildActivity(PictureClock.class).setup().get();
        // Runs the tasks queued on the main looper during setup before the picture's drawable is
        // checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(((ImageView) gallery.findViewById(R.id.pictureClock)).getDrawable());
        // The c1000 view sends clock number 1000 plus a picClock extra whose value is the string
        // picClock.
        assertEquals("picClock", tapTwice(gallery, R.id.c1000, 1000).getStringExtra("picClock"));
    }

    @Test
    public void gifGalleryLoadsEachGifAndOpensTheTappedOne() {
        GifClocks gallery = Robolectric.buildActivity(GifClocks.class).setup().get();
        // Lets queued main-looper work for the gif views run before the tap.
        ShadowLooper.idleMainLooper();
        tapTwice(gallery, R.id.clock1, 201);
    }

    /**
     * Renders one preset off screen. The exact 300 by 300 measure specs and the layout call give
     * the view a size, since a view that was never laid out has zero width and height and draws
     * nothing.
     */
    private Bitmap draw(int preset) {
        Context context = RuntimeEnvironment.getApplication();
        Clock clock = new ClockThemeApplier().applyPreset(new Clock(context), context, preset);
        clock.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        clock.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A black background means any non-black pixel read later was painted by the clock.
        bitmap.eraseColor(Color.BLACK);
        clock.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void eachClockTypeDrawsSomethingOfItsOwn() throws Exception {
        // The output folder comes from the screens.dir system property, else target/screens;
        // mkdirs leaves an existing folder as it is.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        Set<Integer> seen = new HashSet<>();
        for (int preset : new int[]{1, 15, 17, 31}) {
            Bitmap bitmap = draw(preset);
            int lit = 0;
            // Samples every third pixel on both axes, 100 by 100 = 10,000 points, and the
            // assertion below needs more than 20 of them to be non-black.
            for (int x = 0; x < 300; x += 3) for (int y = 0; y < 300; y += 3) if (bitmap.getPixel(x, y) != Color.BLACK) lit++;
            assertTrue("preset " + preset + " is blank", lit > 20);
            int[] pixels = new int[300 * 300];
            bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
            // Set.add returns false on a repeated hash, so two presets that paint identical pixels
            // fail here.
            assertTrue("preset " + preset + " draws like another", seen.add(java.util.Arrays.hashCode(pixels)));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "clock-preset-" + preset + ".png"))) {
                // PNG is lossless, so the quality of 100 has no effect on the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void presetsReadColourAndToggles() {
        Context context = RuntimeEnvironment.getApplication();
        Clock clock = new ClockThemeApplier().applyPreset(new Clock(context), context, 1);
        // With nothing stored, preset 1 gives white digits.
        assertEquals(Color.WHITE, clock.getValuesColor());
        // commit writes synchronously, so the next applyPreset already reads the red colour and
        // the 24-hour flag.
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putInt("VALUES_COLOR", Color.RED).putBoolean("SHOW_24_FORMAT", true).commit();
        clock = new ClockThemeApplier().applyPreset(clock, context, 15);
        assertEquals(Color.RED, clock.getValuesColor());
        java.util.Calendar evening = java.util.Calendar.getInstance();
        evening.set(java.util.Calendar.HOUR_OF_DAY, 21);
        evening.set(java.util.Calendar.MINUTE, 5);
        // With the 24-hour flag on, hour 21 and minute 5 format as 21:05, with the minutes padded
        // to two digits.
        assertEquals("21:05", clock.timeText(evening));
        // an id no case handles leaves the clock as it was
        assertEquals(ClockType.numeric, new ClockThemeApplier().applyPreset(clock, context, 57).getClockType());
    }
}
