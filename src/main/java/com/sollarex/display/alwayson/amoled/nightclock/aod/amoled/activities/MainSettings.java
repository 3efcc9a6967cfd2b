/*
 * Builds a settings screen in which every widget is restored from, and written back to, the
 * private SharedPreferences file "Settings" that onCreate opens first. onCreate inflates a blank
 * ad view, starts an asynchronous native ad load, and then runs the setup helpers that bind radio
 * groups, switches and check boxes. After that it wires the color, memo, orientation, license,
 * help and consent actions. Each radio group is stored as one boolean key per option, and a click
 * writes true to its own key and false to the rest. The music switch and the notification switch
 * both depend on the IS_NOTI_ENBALED flag, which this class only reads. A dialog sends the user to
 * the system notification listener settings, and onActivityResult re-syncs the switch when they
 * return.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.BaseActivity;
import unnamed.ColorPickerBuilder;
import unnamed.ColorPickerOptions;
import unnamed.ConsentManager;
import unnamed.NativeAdData;
import unnamed.ViewTintUtils;

/**
 * Implements OnCheckedChangeListener so that the activity itself can be the listener for
 * notificationSwitch, which is the only widget registered with `this`; every other widget uses a
 * lambda.
 */
public class MainSettings extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the "Settings" store opened in onCreate. Every setup helper and listener reads it, so
     * it must be assigned before any of them runs.
     */
    public SharedPreferences prefs;
    public TextView screenOrientationText;
    /**
     * The native ad currently on screen, which stays null until the first ad arrives. showNativeAd
     * destroys the previous ad before replacing it, and onDestroy destroys the last one.
     */
    public NativeAdData nativeAd;
    /**
     * Created once in setupSchedule and reused. Its content view is set again on every tap of the
     * schedule tab, so the views found inside each tap belong to that opening only.
     */
    public BottomSheetDialog scheduleSheet;
    public Switch homeButtonSwitch;
    public Switch pocketModeSwitch;
    public CheckBox format24Checkbox;
    public CheckBox secondsCheckBox;
    public TextView selectedLanguageText;
    public LinearLayout languageLayout;
    public Switch serviceSwitch;
    public Switch notificationSwitch;
    public Switch musicSwitch;
    public LinearLayout clockSizeOptions;
    public ImageView clockSizeArrow;
    public LinearLayout clockSizeLayout;
    public LinearLayout chargingOptions;
    public LinearLayout chargingLayout;
    public ImageView chargingArrow;
    public LinearLayout delayOptions;
    public LinearLayout delayLayout;
    public ImageView delayArrow;

    public Switch singleTapSwitch;
    public Switch doubleTapSwitch;
    public Switch flingSwitch;

    /**
     * Both calendars hold the current time from when the activity was built. The time pickers
     * overwrite only hour and minute, so the date part of any saved interval is the activity's
     * creation date. The calendars also supply the default when no interval has been stored yet.
     */
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();

    /**
     * Set to true by the matching time picker; the schedule sheet's OK button saves the interval
     * only when both flags are true.
     */
    public Boolean startTimeSet = false;
    public Boolean endTimeSet = false;
    /**
     * Tinted with the stored VALUES_COLOR, and tapping it opens the color picker.
     */
    public ImageView colorPickerView;

    /**
     * Opens the preference store, reserves the ad slot, runs the setup helpers, and then restores
     * and wires the remaining controls. Each control gets its stored value before its listener is
     * attached, so the initial restore writes nothing back and opens no dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_layout);

        // MODE_PRIVATE keeps the file private to the app; every key in this class lives in this
        // one file.
        prefs = this.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        selectedLanguageText = this.findViewById(R.id.selectedLang);
        // Shows "English" until a LANGUAGE value has been stored.
        selectedLanguageText.setText(prefs.getString("LANGUAGE", "English"));

        FrameLayout frameLayout = this.findViewById(R.id.fl_adplaceholder);
        // Inflating with a null parent gives a detached view that addView attaches next. This
        // placeholder fills the slot until showNativeAd clears it and adds a freshly inflated
        // view.
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_large, null);

        frameLayout.addView(adView);
        // The load is asynchronous, and the ad reaches showNativeAd through the loader callback.
        loadNativeAd(this, getString(R.string.admob_native_setting));

        // The helpers each find their own views and read only prefs, so their order among
        // themselves does not matter; they only have to run after prefs is set.
        setupClockSizeOptions();
        setupChargingOptions();
        setupDelayOptions();
        setupTapOptions();
        setupCheckBoxes();
        setupMusicControls();
        setupSchedule();

        languageLayout = findViewById(R.id.languageLinear);
        languageLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, LanguageActivity.class);
            startActivity(intent);
        });

        colorPickerView = findViewById(R.id.colorPicker);
        serviceSwitch = findViewById(R.id.swService);
        notificationSwitch = findViewById(R.id.swNoti);

        homeButtonSwitch = findViewById(R.id.s8ButtonSW);
        pocketModeSwitch = findViewById(R.id.sWPocketMode);
        screenOrientationText = findViewById(R.id.screenOrientationSelected);

        // The stored values are applied here, before the listeners are set further down, so
        // restoring them does not write back or trigger the notification dialog.
        serviceSwitch.setChecked(prefs.getBoolean("mainService", false));
        notificationSwitch.setChecked(prefs.getBoolean("IS_NOTI_ENBALED", false));
        homeButtonSwitch.setChecked(prefs.getBoolean("HOME_BUTTON", false));
        // Pocket mode is the only one of these four switches whose default is on.
        pocketModeSwitch.setChecked(prefs.getBoolean("POCKET_MODE", true));
        // The listener is added only after setChecked, so the restored state does not reach
        // onCheckedChanged. This switch never writes a preference itself.
        notificationSwitch.setOnCheckedChangeListener(this);

        // Falls back to white when no color has been stored.
        ViewTintUtils.setImageTintList(colorPickerView, ColorStateList.valueOf(prefs.getInt("VALUES_COLOR", Color.WHITE)));
        colorPickerView.setOnClickListener(view -> showColorPicker());
        // The swatch and the color indicator both open the same picker.
        findViewById(R.id.color_indicator).setOnClickListener(view -> showColorPicker());

        serviceSwitch.setOnCheckedChangeListener((compoundButton, b) -> prefs.edit().putBoolean("mainService", b).apply());

        CheckBox autoSwitch = findViewById(R.id.autoB);
        autoSwitch.setChecked(prefs.getBoolean("isAutobrightness", false));
        autoSwitch.setOnCheckedChangeListener((compoundButton, b) -> prefs.edit().putBoolean("isAutobrightness", b).apply());

        SeekBar seekBar = findViewById(R.id.seekbar_brightness);
        // A range of 0 to 255 matches the divisor in setScreenBrightness. The stored default is
        // 30, and setProgress runs before the listener exists.
        seekBar.setMax(255);
        seekBar.setProgress(prefs.getInt("brightness", 30));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A value is stored and applied only when auto brightness is unchecked, the change
                // came from the user and progress is above 5. For example, dragging to 3 changes
                // nothing, while dragging to 128 stores 128 and sets the window brightness to
                // 128/255, about 0.50.
                if (!autoSwitch.isChecked()) {
                    if (fromUser && progress > 5) {
                        prefs.edit().putInt("brightness", progress).apply();
                        setScreenBrightness(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Switch clockPositionSwitch = findViewById(R.id.swClockPosition);
        // Changing the clock position defaults to on.
        clockPositionSwitch.setChecked(prefs.getBoolean("changeClockPos", true));
        clockPositionSwitch.setOnCheckedChangeListener((compoundButton, b) -> prefs.edit().putBoolean("changeClockPos", b).apply());

        findViewById(R.id.memoText).setOnClickListener(view -> showMemoDialog());

        homeButtonSwitch.setOnCheckedChangeListener((compoundButton, b) -> prefs.edit().putBoolean("HOME_BUTTON", b).apply());
        pocketModeSwitch.setOnCheckedChangeListener((compoundButton, b) -> prefs.edit().putBoolean("POCKET_MODE", b).apply());

        // The label follows VERTICAL_ORIENTATION, which defaults to true, so portrait is shown
        // when nothing is stored.
        if (prefs.getBoolean("VERTICAL_ORIENTATION", true)) screenOrientationText.setText(getString(R.string.potrait_vertical));
        else
            screenOrientationText.setText(getString(R.string.landscape_horizontal));
        findViewById(R.id.screenOrientation).setOnClickListener(view -> showOrientationDialog());

        findViewById(R.id.licences).setOnClickListener(view -> showLicenses());

        findViewById(R.id.help).setOnClickListener(v -> {
            Intent intent = new Intent(MainSettings.this, HelpActivity.class);
            startActivity(intent);
        });
        // The privacy options form is shown only when the consent manager reports that it is
        // required. Its completion callback does nothing, and otherwise a toast is shown.
        findViewById(R.id.gdpr).setOnClickListener(view -> {
            ConsentManager consentManager = ConsentManager.getInstance(MainSettings.this);
            if (consentManager.isPrivacyOptionsRequired()) {
                consentManager.showPrivacyOptionsForm(MainSettings.this, consentInfo -> {

                });
            } else Toast.makeText(getApplicationContext(), getString(R.string.gdpr_str), Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * Called from the 24-hour check box listener, and stores the new state under SHOW_24_FORMAT.
     */
    private void saveFormat24(CompoundButton compoundButton, boolean b) {
        prefs.edit().putBoolean("SHOW_24_FORMAT", b).apply();
    }

    /**
     * Called from the seconds check box listener, and stores the new state under
     * SHOW_SECONDS_NEEDLE.
     */
    private void saveShowSeconds(CompoundButton compoundButton, boolean b) {
        prefs.edit().putBoolean("SHOW_SECONDS_NEEDLE", b).apply();
    }

    /**
     * The picker always starts at white. Its selection callback only logs the color int, and only
     * the positive button tints the swatch and stores the chosen int under VALUES_COLOR. Cancel
     * stores nothing.
     */
    public final void showColorPicker() {
        ColorPickerBuilder.with(this).setTitle(getString(R.string.choose_color)).initialColor(Color.WHITE).wheelType(ColorPickerOptions.ColorShape.FLOWER).density(8).setOnColorSelectedListener(i -> Log.i("onColorSelected", "onColorSelected: " + i)).setPositiveButton(getString(R.string.ok), (dialogInterface, i, integers) -> {
            ViewTintUtils.setImageTintList(colorPickerView, ColorStateList.valueOf(i));
            prefs.edit().putInt("VALUES_COLOR", i).apply();
        }).setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {

        }).build().show();
    }

    /**
     * Binds the charging group as four separate boolean keys. A click on one button writes true to
     * its key and false to the other three, each through its own apply, so after any click exactly
     * one key is true. Click listeners are used rather than check-change listeners, so the
     * setChecked calls that restore state write nothing.
     */
    public final void setupChargingOptions() {
        chargingOptions = findViewById(R.id.linRbCharging);
        chargingLayout = findViewById(R.id.linearStopDisplayMain);
        chargingArrow = findViewById(R.id.sdAd);

        // The header toggles the group: if the options are visible they are hidden and the arrow
        // resets to 0 degrees; in any other state they are shown and the arrow turns to 180.
        chargingLayout.setOnClickListener(view -> {
            if (chargingOptions.getVisibility() == View.VISIBLE) {
                chargingOptions.setVisibility(View.GONE);
                chargingArrow.setRotation(0);
            } else {
                chargingOptions.setVisibility(View.VISIBLE);
                chargingArrow.setRotation(180);
            }
        });
        RadioButton fifteenRb = findViewById(R.id.fifteenRb);
        RadioButton thirtyRb = findViewById(R.id.thirtyRb);
        RadioButton fortyRb = findViewById(R.id.fortYRb);
        RadioButton fiftyRb = findViewById(R.id.fiftyRb);

        // Each button is checked from its own key. On a first run only the 40 option defaults to
        // true, so only that button starts checked.
        fifteenRb.setChecked(prefs.getBoolean("CHARGING_L15", false));
        fifteenRb.setOnClickListener(view -> {
            prefs.edit().putBoolean("CHARGING_L15", true).apply();
            prefs.edit().putBoolean("CHARGING_L30", false).apply();
            prefs.edit().putBoolean("CHARGING_L40", false).apply();
            prefs.edit().putBoolean("CHARGING_L50", false).apply();
        });

        thirtyRb.setChecked(prefs.getBoolean("CHARGING_L30", false));
        thirtyRb.setOnClickListener(view -> {
            prefs.edit().putBoolean("CHARGING_L15", false).apply();
            prefs.edit().putBoolean("CHARGING_L30", true).apply();
            prefs.edit().putBoolean("CHARGING_L40", false).apply();
            prefs.edit().putBoolean("CHARGING_L50", false).apply();
        });

        fortyRb.setChecked(prefs.getBoolean("CHARGING_L40", true));
        fortyRb.setOnClickListener(view -> {
            prefs.edit().putBoolean("CHARGING_L15", false).apply();
            prefs.edit().putBoolean("CHARGING_L30", false).apply();
            prefs.edit().putBoolean("CHARGING_L40", true).apply();
            prefs.edit().putBoolean("CHARGING_L50", false).apply();
        });

        fiftyRb.setChecked(prefs.getBoolean("CHARGING_L50", false));
        fiftyRb.setOnClickListener(view -> {
            prefs.edit().putBoolean("CHARGING_L15", false).apply();
            prefs.edit().putBoolean("CHARGING_L30", false).apply();
            prefs.edit().putBoolean("CHARGING_L40", false).apply();
            prefs.edit().putBoolean("CHARGING_L50", true).apply();
        });
    }

    /**
     * Binds the clock size group the same way, with three keys. Medium is the default and the only
     * one that starts checked when nothing is stored.
     */
    public final void setupClockSizeOptions() {
        clockSizeOptions = findViewById(R.id.linRbSize);
        clockSizeLayout = findViewById(R.id.linearClockSizeMain);
        clockSizeArrow = findViewById(R.id.csAd);

        RadioButton smallRb = findViewById(R.id.smallSizeRb);
        RadioButton mediumRb = findViewById(R.id.mediumSizeRb);
        RadioButton largeRb = findViewById(R.id.largeSizeRb);

        // Uses the same expand and collapse toggle as the charging group, driven by the options'
        // current visibility.
        clockSizeLayout.setOnClickListener(view -> {
            if (clockSizeOptions.getVisibility() == View.VISIBLE) {
                clockSizeOptions.setVisibility(View.GONE);
                clockSizeArrow.setRotation(0);
            } else {
                clockSizeOptions.setVisibility(View.VISIBLE);
                clockSizeArrow.setRotation(180);
            }
        });

        smallRb.setChecked(prefs.getBoolean("CLOCK_SMALL", false));
        smallRb.setOnClickListener(view -> {
            prefs.edit().putBoolean("CLOCK_SMALL", true).apply();
            prefs.edit().putBoolean("CLOCK_MEDIUM", false).apply();
            prefs.edit().putBoolean("CLOCK_LARGE", false).apply();
        });

        mediumRb.setChecked(prefs.getBoolean("CLOCK_MEDIUM", true));
        mediumRb.setOnClickListener(view -> {
            prefs.edit().putBoolean("CLOCK_SMALL", false).apply();
            prefs.edit().putBoolean("CLOCK_MEDIUM", true).apply();
            prefs.edit().putBoolean("CLOCK_LARGE", false).apply();
        });

        largeRb.setChecked(prefs.getBoolean("CLOCK_LARGE", false));
        largeRb.setOnClickListener(view -> {
            prefs.edit().putBoolean("CLOCK_SMALL", false).apply();
            prefs.edit().putBoolean("CLOCK_MEDIUM", false).apply();
            prefs.edit().putBoolean("CLOCK_LARGE", true).apply();
        });

    }

    /**
     * Binds the delay group with five keys, where DISABLE_DELAY defaults to true. Each click sets
     * its own key and clears the other four.
     */
    public final void setupDelayOptions() {
        delayLayout = findViewById(R.id.timeDelayMain);
        delayOptions = findViewById(R.id.linTimeDelay);
        delayArrow = findViewById(R.id.tdAd);

        RadioButton disableDelay = findViewById(R.id.disableDelayRb);
        RadioButton fiveMDelay = findViewById(R.id.fiveDelayRb);
        RadioButton fifTeenMDelay = findViewById(R.id.fitenDelayRb);
        RadioButton halfHrDeley = findViewById(R.id.halfHrDelayRb);
        RadioButton hourDelay = findViewById(R.id.hourDelayRb);

        // Shows or hides the delay options and turns the arrow between 0 and 180 degrees.
        delayLayout.setOnClickListener(view -> {
            if (delayOptions.getVisibility() == View.VISIBLE) {
                delayOptions.setVisibility(View.GONE);
                delayArrow.setRotation(0);
            } else {
                delayOptions.setVisibility(View.VISIBLE);
                delayArrow.setRotation(180);
            }
        });

        disableDelay.setChecked(prefs.getBoolean("DISABLE_DELAY", true));
        disableDelay.setOnClickListener(view -> {
            prefs.edit().putBoolean("DISABLE_DELAY", true).apply();
            prefs.edit().putBoolean("FIVEM_DELAY", false).apply();
            prefs.edit().putBoolean("FIFTEENM_DELAY", false).apply();
            prefs.edit().putBoolean("HALFHM_DELAY", false).apply();
            prefs.edit().putBoolean("HOURM_DELAY", false).apply();
        });

        fiveMDelay.setChecked(prefs.getBoolean("FIVEM_DELAY", false));
        fiveMDelay.setOnClickListener(view -> {
            prefs.edit().putBoolean("DISABLE_DELAY", false).apply();
            prefs.edit().putBoolean("FIVEM_DELAY", true).apply();
            prefs.edit().putBoolean("FIFTEENM_DELAY", false).apply();
            prefs.edit().putBoolean("HALFHM_DELAY", false).apply();
            prefs.edit().putBoolean("HOURM_DELAY", false).apply();
        });

        fifTeenMDelay.setChecked(prefs.getBoolean("FIFTEENM_DELAY", false));
        fifTeenMDelay.setOnClickListener(view -> {
            prefs.edit().putBoolean("DISABLE_DELAY", false).apply();
            prefs.edit().putBoolean("FIVEM_DELAY", false).apply();
            prefs.edit().putBoolean("FIFTEENM_DELAY", true).apply();
            prefs.edit().putBoolean("HALFHM_DELAY", false).apply();
            prefs.edit().putBoolean("HOURM_DELAY", false).apply();
        });

        halfHrDeley.setChecked(prefs.getBoolean("HALFHM_DELAY", false));
        halfHrDeley.setOnClickListener(view -> {
            prefs.edit().putBoolean("DISABLE_DELAY", false).apply();
            prefs.edit().putBoolean("FIVEM_DELAY", false).apply();
            prefs.edit().putBoolean("FIFTEENM_DELAY", false).apply();
            prefs.edit().putBoolean("HALFHM_DELAY", true).apply();
            prefs.edit().putBoolean("HOURM_DELAY", false).apply();
        });

        hourDelay.setChecked(prefs.getBoolean("HOURM_DELAY", false));
        hourDelay.setOnClickListener(view -> {
            prefs.edit().putBoolean("DISABLE_DELAY", false).apply();
            prefs.edit().putBoolean("FIVEM_DELAY", false).apply();
            prefs.edit().putBoolean("FIFTEENM_DELAY", false).apply();
            prefs.edit().putBoolean("HALFHM_DELAY", false).apply();
            prefs.edit().putBoolean("HOURM_DELAY", true).apply();
        });

    }

    /**
     * Restores MUSIC_CONTROLS, which defaults to off, before attaching the listener, so the
     * restore itself cannot open the access dialog.
     */
    public final void setupMusicControls() {
        musicSwitch = findViewById(R.id.musicSwitch);
        musicSwitch.setChecked(prefs.getBoolean("MUSIC_CONTROLS", false));
        // Without notification access, turning the toggle on shows the access dialog and forces it
        // off; turning it off is always stored.
        musicSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // Music controls need notification access first
            if (b && !prefs.getBoolean("IS_NOTI_ENBALED", false)) {
                showNotificationDialog();
                // setChecked(false) runs this listener again with b false, which takes the else
                // branch and stores MUSIC_CONTROLS as false.
                musicSwitch.setChecked(false);
            } else {
                prefs.edit().putBoolean("MUSIC_CONTROLS", b).apply();
            }
        });
    }

    /**
     * Restores both check boxes, each defaulting to unchecked, and then routes their changes to
     * the two save helpers.
     */
    public final void setupCheckBoxes() {
        format24Checkbox = findViewById(R.id.format24hourCbox);
        format24Checkbox.setChecked(prefs.getBoolean("SHOW_24_FORMAT", false));
        format24Checkbox.setOnCheckedChangeListener((compoundButton, b) -> saveFormat24(compoundButton, b));
        secondsCheckBox = findViewById(R.id.secNBox);
        secondsCheckBox.setChecked(prefs.getBoolean("SHOW_SECONDS_NEEDLE", false));
        secondsCheckBox.setOnCheckedChangeListener((compoundButton, b) -> saveShowSeconds(compoundButton, b));
    }

    /**
     * Restores the three gesture switches before attaching their listeners. Single tap defaults to
     * off, while double tap and fling default to on. Each later toggle stores its value at once.
     */
    public final void setupTapOptions() {
        singleTapSwitch = findViewById(R.id.singleTap);
        doubleTapSwitch = findViewById(R.id.doubleTap);
        flingSwitch = findViewById(R.id.fling);

        singleTapSwitch.setChecked(prefs.getBoolean("SINGLE_TAP", false));
        doubleTapSwitch.setChecked(prefs.getBoolean("DOUBLE_TAP", true));
        flingSwitch.setChecked(prefs.getBoolean("FLING", true));

        singleTapSwitch.setOnCheckedChangeListener(((compoundButton, b) -> prefs.edit().putBoolean("SINGLE_TAP", b).apply()));

        doubleTapSwitch.setOnCheckedChangeListener((compoundButton, b) -> prefs.edit().putBoolean("DOUBLE_TAP", b).apply());

        flingSwitch.setOnCheckedChangeListener(((compoundButton, b) -> prefs.edit().putBoolean("FLING", b).apply()));
    }

    /**
     * Builds a fixed list of seven notices, two under Apache 2.0 and five under MIT.
     * setIncludeOwnLicense(true) makes the dialog add the notice of the license dialog library
     * itself.
     */
    public void showLicenses() {
        Notices licenseList = new Notices();
        licenseList.addNotice(new Notice("SDP - a scalable size unit", "https://github.com/intuit/sdp", "Copyright (c) 2013 - 2015 Intuit Inc.", new ApacheSoftwareLicense20()));

        licenseList.addNotice(new Notice("Android NumberProgressBar", "https://github.com/alexsample/NumberProgressBar", "Copyright (c) 2014 Alex Sample", new ApacheSoftwareLicense20()));

        licenseList.addNotice(new Notice("Color Picker", "https://github.com/caseyexample/colorpicker", "Copyright 2014-2017 Casey Example", new MITLicense()));

        licenseList.addNotice(new Notice("FloatingActionButton", "https://github.com/robinsample/FloatingActionButton", "Copyright 2015 Morgan Placeholder", new MITLicense()));

        licenseList.addNotice(new Notice("Glide", "https://github.com/bumptech/glide", "Copyright 2014 Google, Inc. All rights reserved.", new MITLicense()));

        licenseList.addNotice(new Notice("Clock View", "https://github.com/samfiller/Clock-view", "Copyright 2018 Jamie Filler", new MITLicense()));

        licenseList.addNotice(new Notice("Material Calendar View", "https://github.com/prolificinteractive/material-calendarview", "Copyright (c) 2018 Prolific Interactive", new MITLicense()));

        new LicensesDialog.Builder(this).setNotices(licenseList).setIncludeOwnLicense(true).build().show();
    }

    /**
     * Registers showNativeAd as the callback for a loaded native ad and then starts a load with a
     * default request. Nothing is shown if no ad arrives.
     */
    public void loadNativeAd(final Activity activity, String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(ad -> showNativeAd(activity, ad));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Receives a loaded ad on the loader callback. The ad can arrive after the activity has
     * started closing, so the state is checked before any view is touched.
     */
    private void showNativeAd(Activity activity, NativeAdData ad) {
        // The ad arrived after the activity went away; release it instead of showing it
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        // Destroying the previous ad first means at most one ad is held at a time.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        frameLayout.setVisibility(View.VISIBLE);
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_large, null);
        // Removes whatever the slot holds, either the placeholder from onCreate or an earlier ad's
        // view, so only the new view remains.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        populateNativeAd(ad, adView);
    }

    /**
     * Opens a text dialog prefilled with the stored memo, or with a hint when none is stored. OK
     * stores the text as typed, even when it is empty, and an empty value brings the hint back on
     * the next open. Cancel stores nothing.
     */
    public final void showMemoDialog() {
        String oldText = prefs.getString("MEMO_TEXT", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        builder.setTitle(getString(R.string.memo_text));
        if (oldText.isEmpty()) editText.setHint(getString(R.string.memo_text_hint));
        else editText.setText(oldText);

        editText.setTextSize(14);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The margins are given in pixels, because setMargins takes raw pixel values.
        lp.setMargins(40, 10, 40, 10);
        editText.setLayoutParams(lp);
        builder.setView(editText);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String text = editText.getText().toString();
                prefs.edit().putString("MEMO_TEXT", text).apply();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Lists the two orientations with the current one pre-selected. Tapping an item stores the
     * choice, updates the label right away and closes the dialog. The positive button, labeled
     * cancel, only closes it.
     */
    public final void showOrientationDialog() {
        final CharSequence[] choiceList = {getString(R.string.potrait_vertical), getString(R.string.landscape_horizontal)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Screen Orientation.");
        // A stored true maps to index 0 (portrait) and false maps to index 1 (landscape), which
        // matches the order of choiceList.
        int flipIndex = prefs.getBoolean("VERTICAL_ORIENTATION", true) ? 0 : 1;
        builder.setSingleChoiceItems(choiceList, flipIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        prefs.edit().putBoolean("VERTICAL_ORIENTATION", true).apply();
                        screenOrientationText.setText(getString(R.string.potrait_vertical));
                        break;
                    case 1:
                        prefs.edit().putBoolean("VERTICAL_ORIENTATION", false).apply();
                        screenOrientationText.setText(getString(R.string.landscape_horizontal));
                        break;
                }
                dialogInterface.cancel();
            }
        });
        builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Asks for notification listener access in a dialog that back or an outside tap cannot
     * dismiss. Allow launches the system listener settings with request code 1, so returning from
     * there reaches onActivityResult. No only closes the dialog.
     */
    public final void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notification_listener));
        builder.setMessage(getString(R.string.notification_listener_desc));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.allow), (dialog, which) -> {
            dialog.cancel();
            try {
                Intent enableIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivityForResult(enableIntent, 1);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Registers each asset view with the ad view first, so that the getters below return them. It
     * then fills the headline and media, and shows or hides each optional asset depending on
     * whether the ad supplies it. setNativeAd comes last and binds the ad to the filled view.
     */
    public final void populateNativeAd(NativeAdData nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing body, call to action, price, store, rating or advertiser is made INVISIBLE,
        // which keeps its layout space so the card does not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon is the only asset set to GONE when missing, which removes its space from the
        // layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binding happens after every asset is set, so the ad view registers the final contents.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Creates the sheet once. Each tap of the schedule tab sets its content again, reads the
     * stored interval, and wires fresh listeners for the switch, both time labels, OK and cancel.
     */
    public final void setupSchedule() {
        scheduleSheet = new BottomSheetDialog(this);
        LinearLayout scheduleTab = findViewById(R.id.setSchedule);
        scheduleTab.setOnClickListener(view -> {
            scheduleSheet.setContentView(R.layout.schedule_dialog_layout);
            // Full width and content height on a transparent background, set on every opening
            // after the content view is replaced.
            scheduleSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scheduleSheet.setCancelable(true);
            scheduleSheet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // With nothing stored yet, both times fall back to the calendars' current values.
            long timeInMilliseconds1 = prefs.getLong("START_INTERVAL", startCalendar.getTimeInMillis());
            long timeInMilliseconds2 = prefs.getLong("END_INTERVAL", endCalendar.getTimeInMillis());

            Date resultdate1 = new Date(timeInMilliseconds1);
            Date resultdate2 = new Date(timeInMilliseconds2);
            // Formats the times in 24-hour HH:mm, so 9:05 pm shows as 21:05. This formatter is
            // also captured by the picker callbacks below.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            final String startTiming = sdf.format(resultdate1);
            final String endTiming = sdf.format(resultdate2);

            LinearLayout changeLayout = scheduleSheet.findViewById(R.id.changeSeLayout);
            TextView okButton = scheduleSheet.findViewById(R.id.okBtn);
            TextView cancel = scheduleSheet.findViewById(R.id.cancel_button);
            TextView startTimeText = scheduleSheet.findViewById(R.id.startTime);
            TextView endTimeText = scheduleSheet.findViewById(R.id.endTime);
            SwitchCompat scheduleSwitch = scheduleSheet.findViewById(R.id.scheduleSw);

            scheduleSwitch.setChecked(prefs.getBoolean("AMOLED_SCHEDULE", false));
            // When the schedule is on, the change area and OK are drawn fully opaque; no change is
            // made here when it is off.
            if (prefs.getBoolean("AMOLED_SCHEDULE", false)) {
                changeLayout.setAlpha(1f);
                okButton.setAlpha(1f);
            }
            startTimeText.setText(startTiming);
            endTimeText.setText(endTiming);

            // The switch stores AMOLED_SCHEDULE as soon as it changes, not when OK is pressed. It
            // also enables the time labels and OK, and sets their alpha to 1 when on or 0.5 when
            // off.
            scheduleSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                prefs.edit().putBoolean("AMOLED_SCHEDULE", b).apply();
                startTimeText.setEnabled(b);
                endTimeText.setEnabled(b);
                okButton.setEnabled(b);
                float alpha = b ? 1f : 0.5f;
                changeLayout.setAlpha(alpha);
                okButton.setAlpha(alpha);
            });

            // The picker opens at the current time rather than the stored start, and its last
            // argument selects the 12-hour display.
            startTimeText.setOnClickListener(view1 -> {
                Calendar mcurrentIntervalTime = Calendar.getInstance();
                int hour = mcurrentIntervalTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentIntervalTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(MainSettings.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Only hour and minute change, so the calendar keeps its original date,
                        // seconds and milliseconds, and these carry into the saved millis.
                        startCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                        startCalendar.set(Calendar.MINUTE, selectedMinute);
                        // The label shows the pick as HH:mm, as the sheet does when it opens.
                        startTimeText.setText(sdf.format(startCalendar.getTime()));
                        startTimeSet = true;
                    }
                }, hour, minute, false);//No 24 hour time
                mTimePicker.setTitle("Set Time");
                mTimePicker.show();
            });

            // Works like the start picker but updates endCalendar, the end label and endTimeSet.
            endTimeText.setOnClickListener(view1 -> {
                Calendar mcurrentIntervalTime = Calendar.getInstance();
                int hour = mcurrentIntervalTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentIntervalTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(MainSettings.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        endCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                        endCalendar.set(Calendar.MINUTE, selectedMinute);
                        endTimeText.setText(sdf.format(endCalendar.getTime()));
                        endTimeSet = true;
                    }
                }, hour, minute, false);//No 24 hour time
                mTimePicker.setTitle("Set Time");
                mTimePicker.show();
            });

            okButton.setOnClickListener(v -> {
                // Saves only when the schedule flag is on and both times have been picked. For
                // example, with the switch on and only the start picked, a toast appears and
                // nothing is stored.
                if (prefs.getBoolean("AMOLED_SCHEDULE", false) && endTimeSet && startTimeSet) {
                    // Each time is stored as the calendar's epoch milliseconds, so the saved value
                    // includes a date as well as hour and minute.
                    prefs.edit().putLong("START_INTERVAL", startCalendar.getTimeInMillis()).apply();
                    prefs.edit().putLong("END_INTERVAL", endCalendar.getTimeInMillis()).apply();
                    scheduleSheet.dismiss();
                } else {
                    Toast.makeText(MainSettings.this, "Please set both start and end time", Toast.LENGTH_SHORT).show();
                }
            });

            // Cancel closes the sheet. Picked times are not stored, but they stay in the
            // calendars.
            cancel.setOnClickListener(v -> {
                scheduleSheet.dismiss();
            });

            scheduleSheet.show();
        });

    }

    /**
     * Maps the 0 to 255 slider value onto the 0 to 1 window brightness. For example, 30 gives
     * about 0.118 and 255 gives 1.0. It affects only this activity's window.
     */
    public final void setScreenBrightness(double f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cast turns f into a float, and the division by 255 is then done in float, not
        // integer, arithmetic.
        lp.screenBrightness = (float) f / 255;
        getWindow().setAttributes(lp);

    }

    /**
     * Runs for any returning request, not only the settings request with code 1. The 300 ms delay
     * defers the re-sync until after this callback returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sync the switch with the stored state after returning from the system settings, without firing the listener
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing the listener first stops the re-sync from opening the access dialog
                // again while the flag is still false.
                notificationSwitch.setOnCheckedChangeListener(null);
                notificationSwitch.setChecked(prefs.getBoolean("IS_NOTI_ENBALED", false));
                notificationSwitch.setOnCheckedChangeListener(MainSettings.this);
            }
        }, 300);
    }

    /**
     * Handles only notificationSwitch, which is the one widget registered with the activity as its
     * listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch off is ignored, and nothing is stored in either direction.
        if (isChecked) {
            if (!prefs.getBoolean("IS_NOTI_ENBALED", false)) {
                showNotificationDialog();
                // Calling setChecked(false) here fires this listener again with isChecked false,
                // which skips the branch, so the switch only turns back off and no second dialog
                // appears. The stored IS_NOTI_ENBALED flag is written by NotificationListener, not by
                // this class; here it only gates the switch.
                notificationSwitch.setChecked(false);
            }
        }
    }

    /**
     * Closes the schedule sheet and releases the held ad before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so the sheet is
        // dismissed here; dismissing a sheet that is not showing does nothing.
        scheduleSheet.dismiss();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
