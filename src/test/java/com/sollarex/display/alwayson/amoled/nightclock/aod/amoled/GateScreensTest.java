/*
 * Robolectric tests for the screens a user passes before reaching the clocks: the intro pager, the
 * language list, the permission screen and the Splash hub. Each test drives a screen through
 * clicks, then reads where it navigated by popping the activity shadow's queue of started intents
 * through next. The language test stores a choice in the "Settings" preferences and shows that the
 * next screen picks it up as its locale. The permission test switches the overlay grant through
 * ShadowSettings between lifecycle steps, so the checks the screen makes on resume can be seen.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.DigitalClocksAll;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.EmojiClocksAll;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.GifClocks;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.LanguageActivity;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.MainSettings;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.PermissionActivity;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.PictureClock;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.Splash;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.slide.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import android.widget.LinearLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GateScreensTest {

    /**
     * Pops the next started intent and returns its class name; if nothing was started, the intent
     * is null and this throws a NullPointerException.
     */
    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void introPagesThroughFourSlidesThenFinishOpensLanguage() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.idViewPager);
        Button next = intro.findViewById(R.id.nextBtn);
        // The intro has four slides, pages 0 to 3.
        assertEquals(4, pager.getAdapter().getCount());
        // skip is shown on the first page and hidden from the second page on, as checked below.
        assertEquals(View.VISIBLE, intro.getSkipBtn().getVisibility());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        int white = intro.getColor(R.color.white), grey = intro.getColor(R.color.grey);
        // The label of the current slide turns white while the previous one goes grey.
        assertEquals(white, intro.getSlideTwo().getCurrentTextColor());
        assertEquals(grey, intro.getSlideOne().getCurrentTextColor());
        assertEquals(View.INVISIBLE, intro.getSkipBtn().getVisibility());
        next.performClick();
        next.performClick();
        assertEquals(3, pager.getCurrentItem());
        // On the last page the button reads finish instead of next.
        assertEquals(intro.getString(R.string.finish), next.getText().toString());
        // Moving the pager directly, not through the button, must also restore the next label, so
        // the text follows the page rather than the clicks.
        pager.setCurrentItem(2);
        assertEquals(intro.getString(R.string.next_str), next.getText().toString());
        next.performClick();
        assertEquals(3, pager.getCurrentItem());
        // From page 2 the button only pages forward and starts nothing.
        assertNull(shadowOf(intro).getNextStartedActivity());
        next.performClick();
        assertEquals(LanguageActivity.class.getName(), next(intro));
    }

    @Test
    public void skipOpensLanguage() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.getSkipBtn().performClick();
        assertEquals(LanguageActivity.class.getName(), next(intro));
    }

    @Test
    public void pickingFrenchStoresItAndOpensPermissionInFrench() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.languageRecyclerView);
        // measure(0, 0) asks for an unspecified size. Laying the list out 100000 pixels tall lets
        // the RecyclerView bind rows far beyond a normal screen height, since only laid-out rows
        // exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        int french = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is cast to TextView; if no row reads French, french stays -1, getChildAt
            // returns null and the click below throws.
            if (((TextView) list.getChildAt(i)).getText().toString().equals("French")) french = i;
        }
        list.getChildAt(french).performClick();
        // Runs the work the click queued before its results are checked.
        ShadowLooper.idleMainLooper();
        Context app = RuntimeEnvironment.getApplication();
        // The stored value is the language's display name, not a language code.
        assertEquals("French", app.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("LANGUAGE", null));
        assertEquals(PermissionActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // With overlay access off, the permission screen stays open instead of passing straight
        // on, as it does when both grants are present.
        ShadowSettings.setCanDrawOverlays(false);
        PermissionActivity opened = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The screen opened after picking French runs with the fr locale.
        assertEquals("fr", opened.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void permissionScreenAsksPhoneStateAndContinuesToSplashWhenBothGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        org.robolectric.android.controller.ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        // next stays disabled until both the phone state grant and the overlay grant are present.
        assertTrue(!activity.nextBtn.isEnabled());
        activity.callBtn.performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request code is read back so that the result can be delivered to the screen by hand.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Granting in the shadow application makes any later permission check agree with the
        // result passed in.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.allowed), activity.callBtn.getText().toString());

        activity.overBtn.performClick();
        // overBtn sends the user to the system overlay settings by action rather than to a
        // component.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume(); // the user comes back from settings
        // The check made on resume now sees both grants and enables next.
        assertTrue(activity.nextBtn.isEnabled());
        activity.nextBtn.performClick();
        assertEquals(Splash.class.getName(), next(activity));

        // granted: the screen is skipped in onCreate, so Android starts none of its later steps
        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class).create().get();
        assertEquals(Splash.class.getName(), next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashOpensTheGalleriesAndSettings() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The hub is the first child of the content frame, a LinearLayout whose children are the
        // buttons in screen order.
        LinearLayout hub = (LinearLayout) ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // Child i must open screens[i]: the digital, emoji, gif and picture galleries, then the
        // settings.
        Class<?>[] screens = {DigitalClocksAll.class, EmojiClocksAll.class, GifClocks.class, PictureClock.class, MainSettings.class};
        for (int i = 0; i < screens.length; i++) {
            hub.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next(splash));
        }
    }
}
