/*
 * Robolectric tests for MainSettings and the two services it depends on, with the "Settings"
 * shared preferences as the state the checks read. Switches, check boxes and radio buttons write
 * their keys as soon as they change, while the colour, memo, orientation, consent and schedule
 * dialogs store only once their buttons are pressed. The notification test walks the access round
 * trip. Asking for access opens the system listener settings for a result, and the switches stay
 * on only after the declared NotificationListener has connected and the result has come back. The
 * last tests check that the native ad is released with the screen and that the push-message
 * service is registered.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.messaging.RemoteMessage;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.HelpActivity;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.LanguageActivity;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.MainSettings;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.NativeAdData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same store MainSettings reads and writes; a test that needs a starting value writes it
     * before open.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    private static MainSettings open() {
        MainSettings activity = Robolectric.buildActivity(MainSettings.class).setup().get();
        // Drains work queued while the screen was set up before any check runs.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Presses a dialog button and runs any work it queued, so its effects can be checked right
     * away.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void togglesShowTheStoredValuesAndStoreTheirKeys() {
        // Values are committed before the screen opens so that it shows them when it is created.
        settings().edit().putBoolean("SINGLE_TAP", true).putBoolean("POCKET_MODE", false)
                .putBoolean("SHOW_24_FORMAT", true).putString("LANGUAGE", "Deutsch").commit();
        MainSettings activity = open();
        assertTrue(activity.singleTapSwitch.isChecked());
        // Nothing is stored for the double-tap switch here, yet it shows as checked.
        assertTrue(activity.doubleTapSwitch.isChecked());
        assertFalse(activity.pocketModeSwitch.isChecked());
        assertTrue(activity.format24Checkbox.isChecked());
        // The stored language string is shown as it is.
        assertEquals("Deutsch", activity.selectedLanguageText.getText().toString());

        // setChecked fires the change listeners, which write at once: the reads below run without
        // idling the looper.
        activity.flingSwitch.setChecked(false);
        activity.homeButtonSwitch.setChecked(true);
        activity.serviceSwitch.setChecked(true);
        activity.secondsCheckBox.setChecked(true);
        ((Switch) activity.findViewById(R.id.swClockPosition)).setChecked(false);
        // Each read uses the default opposite to the expected value, so a missing write fails.
        assertFalse(settings().getBoolean("FLING", true));
        assertTrue(settings().getBoolean("HOME_BUTTON", false));
        assertTrue(settings().getBoolean("mainService", false));
        assertTrue(settings().getBoolean("SHOW_SECONDS_NEEDLE", false));
        assertFalse(settings().getBoolean("changeClockPos", true));
    }

    @Test
    public void radioGroupsKeepOneChoiceAndTheirHeadersExpandAndCollapse() {
        MainSettings activity = open();
        // One click in each of the three groups: 30 for charging, large for clock size, hour for
        // delay.
        activity.findViewById(R.id.thirtyRb).performClick();
        activity.findViewById(R.id.largeSizeRb).performClick();
        activity.findViewById(R.id.hourDelayRb).performClick();
        SharedPreferences prefs = settings();
        // Each group stores one boolean per option with only the picked one true; the defaults
        // oppose the expected values so an unwritten key shows up.
        assertEquals("false true false false", prefs.getBoolean("CHARGING_L15", true) + " " + prefs.getBoolean("CHARGING_L30", false)
                + " " + prefs.getBoolean("CHARGING_L40", true) + " " + prefs.getBoolean("CHARGING_L50", true));
        assertEquals("false false true", prefs.getBoolean("CLOCK_SMALL", true) + " " + prefs.getBoolean("CLOCK_MEDIUM", true)
                + " " + prefs.getBoolean("CLOCK_LARGE", false));
        assertEquals("false false false false true", prefs.getBoolean("DISABLE_DELAY", true) + " " + prefs.getBoolean("FIVEM_DELAY", true)
                + " " + prefs.getBoolean("FIFTEENM_DELAY", true) + " " + prefs.getBoolean("HALFHM_DELAY", true)
                + " " + prefs.getBoolean("HOURM_DELAY", false));
        // The buttons on screen must agree with what was stored.
        assertEquals("false true false false", checked(activity.chargingOptions));
        assertEquals("false false true", checked(activity.clockSizeOptions));
        assertEquals("false false false false true", checked(activity.delayOptions));

        // The starting visibility isn't assumed: a header click must flip it and a second click
        // must restore it.
        int shown = activity.chargingOptions.getVisibility();
        activity.chargingLayout.performClick();
        assertNotEquals(shown, activity.chargingOptions.getVisibility());
        // The arrow is turned 180 degrees while its options are open and 0 degrees when they are
        // closed.
        assertEquals(activity.chargingOptions.getVisibility() == View.VISIBLE ? 180f : 0f, activity.chargingArrow.getRotation(), 0f);
        activity.chargingLayout.performClick();
        assertEquals(shown, activity.chargingOptions.getVisibility());
        activity.clockSizeLayout.performClick();
        activity.delayLayout.performClick();
        assertEquals(View.VISIBLE == activity.clockSizeOptions.getVisibility() ? 180f : 0f, activity.clockSizeArrow.getRotation(), 0f);
        assertEquals(View.VISIBLE == activity.delayOptions.getVisibility() ? 180f : 0f, activity.delayArrow.getRotation(), 0f);
    }

    /**
     * Joins the checked states of the group's children with spaces, such as "false true false
     * false"; each child is cast to RadioButton.
     */
    private static String checked(ViewGroup group) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            shown.append(i == 0 ? "" : " ").append(((RadioButton) group.getChildAt(i)).isChecked());
        }
        return shown.toString();
    }

    @Test
    public void brightnessStoresUserValuesAboveFiveUnlessAutoIsChecked() {
        MainSettings activity = open();
        SeekBar bar = activity.findViewById(R.id.seekbar_brightness);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // A user change to 102 is stored and sets the window brightness to about 102 / 255 = 0.4.
        listener.onProgressChanged(bar, 102, true);
        assertEquals(102, settings().getInt("brightness", 0));
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // A value of 5, and a change not made by the user, both leave the stored 102 alone.
        listener.onProgressChanged(bar, 5, true);
        listener.onProgressChanged(bar, 200, false);
        assertEquals(102, settings().getInt("brightness", 0));
        ((CheckBox) activity.findViewById(R.id.autoB)).setChecked(true);
        assertTrue(settings().getBoolean("isAutobrightness", false));
        listener.onProgressChanged(bar, 200, true);
        assertEquals(102, settings().getInt("brightness", 0));
    }

    @Test
    public void colourPickerStoresTheColourAndTintsThePreview() {
        MainSettings activity = open();
        activity.colorPickerView.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        // Clicks the third colour in the picker's list; the colour is stored only when the
        // positive button is pressed.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        click(picker, AlertDialog.BUTTON_POSITIVE);
        int stored = settings().getInt("VALUES_COLOR", 0);
        assertNotEquals(0, stored);
        // The preview is tinted with exactly the stored colour.
        assertEquals(stored, ImageViewCompat.getImageTintList(activity.colorPickerView).getDefaultColor());
    }

    @Test
    public void memoOrientationAndNotificationDialogsWorkAsWritten() {
        MainSettings activity = open();
        activity.findViewById(R.id.memoText).performClick();
        AlertDialog memo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The memo dialog's content view is the EditText the user types into.
        EditText text = (EditText) shadowOf(memo).getView();
        text.setText("buy milk");
        click(memo, AlertDialog.BUTTON_POSITIVE);
        assertEquals("buy milk", settings().getString("MEMO_TEXT", ""));

        activity.findViewById(R.id.screenOrientation).performClick();
        AlertDialog orientation = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second orientation item is horizontal: the flag turns false and the label reads
        // landscape.
        shadowOf(orientation).clickOnItem(1);
        assertFalse(settings().getBoolean("VERTICAL_ORIENTATION", true));
        assertEquals(activity.getString(R.string.landscape_horizontal), activity.screenOrientationText.getText().toString());

        // Without listener access the switch won't turn on; it flips back, and a dialog with the
        // notification listener title asks for access.
        activity.notificationSwitch.setChecked(true);
        assertFalse(activity.notificationSwitch.isChecked());
        AlertDialog access = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.notification_listener), shadowOf(access).getTitle().toString());
        click(access, AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the system listener settings for a result, so the screen
        // learns when the user returns.
        Intent accessScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", accessScreen.getAction());
        activity.musicSwitch.setChecked(true);
        // The music switch also refuses to turn on, and stores nothing, while access is missing.
        assertFalse(activity.musicSwitch.isChecked());
        assertFalse(settings().getBoolean("MUSIC_CONTROLS", false));

        // The system lists the app's listener on that screen, then connects it once access is granted.
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(activity.getPackageName());
        // NotificationListener must be declared for the listener interface and guarded by the bind
        // permission the system requires.
        ServiceInfo declared = activity.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo;
        assertEquals(NotificationListener.class.getName(), declared.name);
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", declared.permission);
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Connecting the listener and then returning with RESULT_OK together let the switch turn
        // on.
        listener.onListenerConnected();
        shadowOf(activity).receiveResult(accessScreen, Activity.RESULT_OK, null);
        // Advances the main looper by 300 ms so that delayed work triggered by the result runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.notificationSwitch.isChecked());
        activity.musicSwitch.setChecked(true);
        // With access in place, turning music on stores MUSIC_CONTROLS.
        assertTrue(settings().getBoolean("MUSIC_CONTROLS", false));

        // After a disconnect and a cancelled return, the switch goes off again and music can be
        // turned off.
        listener.onListenerDisconnected();
        shadowOf(activity).receiveResult(accessScreen, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(activity.notificationSwitch.isChecked());
        activity.musicSwitch.setChecked(false);
        assertFalse(settings().getBoolean("MUSIC_CONTROLS", true));
    }

    @Test
    public void scheduleOkSavesOnlyWhenOnAndBothTimesPicked() {
        MainSettings activity = open();
        activity.findViewById(R.id.setSchedule).performClick();
        ShadowLooper.idleMainLooper();
        // The schedule sheet is showing after the click and its queued work.
        assertTrue(activity.scheduleSheet.isShowing());
        TextView ok = activity.scheduleSheet.findViewById(R.id.okBtn);
        SwitchCompat on = activity.scheduleSheet.findViewById(R.id.scheduleSw);

        on.setChecked(true);
        // The schedule switch writes AMOLED_SCHEDULE as soon as it changes, before OK is pressed.
        assertTrue(settings().getBoolean("AMOLED_SCHEDULE", false));
        pickTime(activity.scheduleSheet.findViewById(R.id.startTime), 7, 3);
        // The label shows the picked time as a two-digit hour and minute.
        assertEquals("07:03", ((TextView) activity.scheduleSheet.findViewById(R.id.startTime)).getText().toString());
        ok.performClick();
        // OK with only a start time set shows this toast and keeps the sheet open.
        assertEquals("Please set both start and end time", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.scheduleSheet.isShowing());

        pickTime(activity.scheduleSheet.findViewById(R.id.endTime), 22, 5);
        ok.performClick();
        ShadowLooper.idleMainLooper();
        // With both times set, OK closes the sheet.
        assertFalse(activity.scheduleSheet.isShowing());
        Calendar start = Calendar.getInstance();
        // Times are stored as epoch milliseconds; read back in the default time zone they give the
        // picked hour and minute.
        start.setTimeInMillis(settings().getLong("START_INTERVAL", 0));
        assertEquals(7, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(3, start.get(Calendar.MINUTE));
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(settings().getLong("END_INTERVAL", 0));
        assertEquals(22, end.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Opens the time picker from its label, sets the time, presses OK and runs what that queued.
     */
    private static void pickTime(View label, int hour, int minute) {
        label.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void languageHelpLicencesAndPrivacyOpenTheirScreens() {
        MainSettings activity = open();
        activity.languageLayout.performClick();
        // The language row opens LanguageActivity again.
        assertEquals(LanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help intent is used as is to build the help screen, whose first content child is a
        // TextView holding help_text.
        HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        FrameLayout content = helpScreen.findViewById(android.R.id.content);
        assertEquals(helpScreen.getString(R.string.help_text), ((TextView) content.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.licences).performClick();
        ShadowLooper.idleMainLooper();
        // The licences entry shows a dialog once queued work has run.
        Dialog licences = ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());

        activity.findViewById(R.id.gdpr).performClick();
        // With no consent answer stored, the GDPR entry only shows a toast.
        assertEquals(activity.getString(R.string.gdpr_str), ShadowToast.getTextOfLatestToast());
        // Once an answer is stored in the "consent" preferences, the entry opens the consent form,
        // and declining writes false.
        activity.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("answer", true).commit();
        activity.findViewById(R.id.gdpr).performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ads consent", shadowOf(form).getTitle().toString());
        click(form, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.getSharedPreferences("consent", Context.MODE_PRIVATE).getBoolean("answer", true));
    }

    @Test
    public void theNativeAdFillsThePlaceholderAndIsReleasedWithTheScreen() {
        ActivityController<MainSettings> controller = Robolectric.buildActivity(MainSettings.class).setup();
        ShadowLooper.idleMainLooper();
        FrameLayout placeholder = controller.get().findViewById(R.id.fl_adplaceholder);
        // One view, the native ad view, fills the placeholder.
        assertEquals(1, placeholder.getChildCount());
        NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
        NativeAdData ad = adView.getNativeAd();
        assertEquals(ad.getHeadline(), ((TextView) adView.getHeadlineView()).getText().toString());
        // The price view keeps its space while hidden, while the icon view gives its space up.
        assertEquals(View.INVISIBLE, adView.getPriceView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        // Running the full teardown must destroy the ad held by the view.
        controller.pause().stop().destroy();
        assertTrue(ad.isDestroyed());
    }

    @Test
    public void pushServiceIsRegisteredAndHandlesMessagesAndTokens() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The messaging event intent must resolve to MyFirebaseMessagingService.
        assertEquals(MyFirebaseMessagingService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "hello");
        // A data-only message with a title and then a new token are handed straight to the
        // service; the test passes if neither call throws.
        service.onMessageReceived(new RemoteMessage(data));
        service.onNewToken("token");
    }
}
