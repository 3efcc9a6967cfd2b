package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.arbelkilani.clock.Clock;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.AllClocksShow;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.AmoledScreen;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.MainSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ClockType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllClocksShowTest {

    private AllClocksShow open(int clockNumber) {
        Intent intent = new Intent().putExtra("clockNumber", clockNumber);
        AllClocksShow activity = Robolectric.buildActivity(AllClocksShow.class, intent.setClassName("x", AllClocksShow.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void previewShowsThePresetAndBindsTheNativeAd() {
        AllClocksShow activity = open(15);
        assertEquals(ClockType.numeric, activity.getClockView().getClockType());
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        NativeAdView ad = (NativeAdView) placeholder.getChildAt(0);
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Ad: native", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
    }

    @Test
    public void menuOpensSettingsAndTheAmoledScreen() {
        AllClocksShow activity = open(5);
        activity.findViewById(R.id.settings_action).performClick();
        assertEquals(MainSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.view_action).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmoledScreen.class.getName(), view.getComponent().getClassName());
        assertEquals(5, view.getIntExtra("clockNum", 0));

        AmoledScreen screen = Robolectric.buildActivity(AmoledScreen.class, view).setup().get();
        assertEquals(ClockType.analogical, screen.clock.getClockType());
        screen.clock.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void colourPickerStoresTheColourAndReappliesThePreset() {
        AllClocksShow activity = open(15);
        activity.findViewById(R.id.color_action).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        int stored = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("VALUES_COLOR", Color.WHITE);
        assertNotEquals(Color.WHITE, stored);
        assertEquals(stored, activity.getClockView().getValuesColor());
    }

    @Test
    public void applyAsksPhoneStateThenRewardedAdThenStoresTheClock() {
        AllClocksShow activity = open(7);
        activity.findViewById(R.id.applyClock).performClick();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_required), shadowOf(rationale).getTitle().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.apply_action).performClick();
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CLOCK_NUMBER", 0));
        assertTrue(activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("mainService", false));
        Dialog applied = ShadowDialog.getLatestDialog();
        assertTrue(applied.isShowing());
        applied.findViewById(R.id.okey).performClick();
        assertTrue(!applied.isShowing());
    }

    @Test
    public void ownImageTapPicksAnImageForTheCropper() {
        AllClocksShow activity = open(1000);
        assertEquals(View.VISIBLE, activity.gifLayout.getVisibility());
        activity.gifLayout.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(pick.getAction(), pick.getAction().contains("PICK") || pick.getAction().contains("GET_CONTENT") || pick.getAction().contains("OPEN_DOCUMENT"));
    }
}
