/*
 * Turns a preset number into a full set of display settings on a Clock, combining fixed choices
 * for each preset with user choices read from the private "Settings" SharedPreferences file.
 * applyPreset first applies the SHOW_DATE preference. It then runs two switch statements whose
 * case labels do not overlap: 1–54 in the first and 61–70 in the second. So at most one preset
 * branch runs per call, and any other number changes only the date flag. Each branch changes the
 * Clock it was given, and that same instance is returned. Colours come mainly from VALUES_COLOR
 * for faces, text, borders and progress arcs, and from HRS_NEEDLE_COLOR for the needles; both
 * default to white.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;
import com.arbelkilani.clock.Clock;

/**
 * Has no fields, so one instance can serve any number of Clock views. Every call reads the
 * preferences again, so values saved between two calls take effect on the next call.
 */
public class ClockThemeApplier {

    /**
     * Both mClock and context are used before the switch runs, so neither may be null. themeNumber
     * only selects a branch; it is not checked against a range. The method writes only the
     * settings listed in the matched branch. Any setting a branch does not mention is left as the
     * Clock already holds it, so calling this twice with different presets can carry values over
     * from the first preset.
     */
    public Clock applyPreset(Clock mClock, Context context, int themeNumber) {

        // The file name and mode must match whatever code writes these keys. A missing file or key
        // gives the default passed to each getter. A key stored with a different type makes getInt
        // or getBoolean throw ClassCastException.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Runs before the switch so that presets 11, 13 and 14 can overwrite it with false. If
        // this line moved below the switch, the stored preference would win for those presets too.
        // The default is true, so the date shows until the user turns it off.
        mClock.setShow_date(sharedPreferences.getBoolean("SHOW_DATE", true));


        // First preset table, holding labels 1 through 54. It has no default branch, so numbers
        // outside both tables fall through and leave only the date flag applied.
        switch (themeNumber) {

            // Base analog preset. It sets colours from preferences, then turns off the border and
            // degree marks and keeps the centre and the hour values. If neither colour key has
            // ever been saved, every colour below resolves to Color.WHITE.
            case 1:
                // The seconds needle is opt-in: with no saved value, getBoolean returns false and
                // the needle is hidden.
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                // The seconds needle reads the same HRS_NEEDLE_COLOR key as the hour and minute
                // needles on the next two lines, so all three needles always share one colour in
                // this preset.
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                // VALUES_COLOR is read again for each of these setters rather than held in a local
                // variable. Border, values, centre and degree marks therefore share one colour, as
                // they are all read within a single call.
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                // The border is switched off, but its colour was still written above. The stored
                // colour stays on the Clock for any later preset that turns the border on without
                // setting a colour.
                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                // Presets 1, 2 and 3 write exactly the same settings except for this value type:
                // none here, roman in 2 and arabic in 3.
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;

            // Same settings as preset 1 except that the value type is roman.
            case 2:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                // The only difference from preset 1, which uses ValueType.none.
                mClock.setValueType(ValueType.roman);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;

            // Same settings as preset 1 except that the value type is arabic.
            case 3:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                // The only difference from presets 1 and 2.
                mClock.setValueType(ValueType.arabic);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;

            // Differs from preset 1 in three places: degree marks are shown, the degree step is
            // full instead of twelve, and values use the alternate disposition instead of regular.
            case 4:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                // Degree marks are shown here, so the degree colour read above from VALUES_COLOR
                // becomes relevant in this preset.
                mClock.setShowDegrees(true);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.full);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.alternate);
                mClock.setShowMinutesValues(false);

                break;

            // Same settings as preset 4 except that the border is switched on and drawn as a
            // rounded rectangle instead of a circle.
            case 5:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                // Border on here, so the VALUES_COLOR border colour written earlier in this case
                // is the one drawn.
                mClock.setShowBorder(true);
                mClock.setShowDegrees(true);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.full);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.alternate);
                mClock.setShowMinutesValues(false);

                break;

            // Rounded-rectangle shape with the border off, degree marks at the twelve step, and
            // values stepped by quarter with the alternate disposition.
            case 6:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(true);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                // Quarter value step; presets 6 through 10 share it, while 1–5 use full.
                mClock.setValueStep(ValueStep.quarter);
                mClock.setValueDisposition(ValueDisposition.alternate);
                mClock.setShowMinutesValues(false);

                break;

            // Same settings as preset 6 except that the degree step is full.
            case 7:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(true);
                mClock.setClockType(ClockType.analogical);
                // The only difference from preset 6, which uses DegreesStep.twelve.
                mClock.setDegreesStep(DegreesStep.full);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.quarter);
                mClock.setValueDisposition(ValueDisposition.alternate);
                mClock.setShowMinutesValues(false);

                break;

            // Starts from preset 6's settings and adds progress and minute-value calls. Several
            // flags in this branch are written twice, and the later write is the one left on the
            // Clock when the method returns.
            case 8:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(true);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                // Shown hour values are set to true here and to false two lines below. The false
                // write is the last one in this case.
                mClock.setShowHoursValues(true);

                mClock.setShowHoursValues(false);
                // Progress is off, but its colour is still stored from VALUES_COLOR on the next
                // line, ready for any later call that enables progress.
                mClock.setShowProgress(false);
                mClock.setProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.quarter);
                mClock.setValueDisposition(ValueDisposition.alternate);

                // Minute values are set to true, then the factor is stored, then minute values are
                // set to false. The flag therefore ends false while the factor of 0.6 remains
                // stored.
                mClock.setShowMinutesValues(true);
                mClock.setMinutesValuesFactor(0.6f);
                mClock.setShowMinutesValues(false);

                break;

            // Like preset 8, but with the border shown, the degree marks hidden, and no
            // minute-values factor written.
            case 9:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                // Border on with a rounded-rectangle style, coloured by the VALUES_COLOR border
                // write above.
                mClock.setShowBorder(true);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                // Written true, then false on the line below. False is the final value in this
                // case.
                mClock.setShowHoursValues(true);

                mClock.setShowHoursValues(false);
                mClock.setShowProgress(false);
                mClock.setProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.quarter);
                mClock.setValueDisposition(ValueDisposition.alternate);

                // True then false in succession, so minute values end hidden. Unlike preset 8, no
                // factor is written.
                mClock.setShowMinutesValues(true);
                mClock.setShowMinutesValues(false);

                break;

            // Like preset 8 up to the value settings, but it adds seconds progress and writes no
            // minute-values flag or factor.
            case 10:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(true);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                // As in presets 8 and 9, hour values are set true and then false. They end false.
                mClock.setShowHoursValues(true);

                mClock.setShowHoursValues(false);
                mClock.setShowProgress(false);
                mClock.setProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.quarter);
                mClock.setValueDisposition(ValueDisposition.alternate);

                // Seconds progress is enabled while general progress was set false above. The two
                // are separate flags, and this preset sets them to opposite values.
                mClock.setShowSecondsProgress(true);
                // The seconds progress colour follows the same VALUES_COLOR key as the face, so
                // with no saved colour it is white.
                mClock.setSecondsProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                break;

            // Progress-based analog preset. Hour values are off; minute values, progress and
            // minute progress are on. It uses a fixed grey border colour and forces the date off
            // regardless of the SHOW_DATE preference.
            case 11:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                // A fixed colour instead of a preference. Color.parseColor reads "#RRGGBB" as
                // fully opaque, so this is 0xFFB1B1B1, an even grey with red, green and blue each
                // at 177. The user's VALUES_COLOR does not affect the border in this preset.
                mClock.setBorderColor(Color.parseColor("#B1B1B1"));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                // Minute and seconds progress colours both follow VALUES_COLOR. The seconds
                // progress colour is stored even though this case never writes the seconds
                // progress flag.
                mClock.setMinutesProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                // Same 0.6 factor as preset 8; presets 13 and 14 use 0.5.
                mClock.setMinutesValuesFactor(0.6f);

                mClock.setShowBorder(false);
                mClock.setShowDegrees(true);
                // Overrides the SHOW_DATE value applied before the switch, so this preset never
                // shows the date. It depends on the earlier line running first.
                mClock.setShow_date(false);
                mClock.setClockType(ClockType.analogical);
                // No ValueType, ValueStep or ValueDisposition is written in this case, so those
                // settings are left as the Clock already holds them.
                mClock.setDegreesStep(DegreesStep.full);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                // Hour values off and minute values on (written below), so only minute values are
                // enabled among the two value sets.
                mClock.setShowHoursValues(false);

                // The general progress colour is written here, after the minute and seconds
                // progress colours above. All three come from the same key, so the order does not
                // change the colours.
                mClock.setProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowMinutesValues(true);
                // General progress and minute progress are both turned on. Seconds progress is not
                // written here.
                mClock.setShowProgress(true);
                mClock.setShowMinutesProgress(true);

                break;

            // Same settings as preset 4 except that the value type is roman instead of none.
            case 12:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(true);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.full);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.roman);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.alternate);
                mClock.setShowMinutesValues(false);

                break;

            // Progress-ring analog preset with no date. It uses a quarter degree step and a
            // quarter value step, minute and seconds progress on, general progress off, and the
            // border hidden but given a fixed grey.
            case 13:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                // Unlike most analog presets, this case does not write the border colour from
                // VALUES_COLOR; the border colour is set later to a fixed value.
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                // Degree marks take the needle colour here, not VALUES_COLOR. They are hidden a
                // few lines below, so the colour is stored only.
                mClock.setDegreesColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                // A minute-values factor of 0.5, smaller than the 0.6 used in presets 8 and 11.
                mClock.setMinutesValuesFactor(0.5f);
                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                // Written after the border is switched off, so it is stored only. The parsed value
                // is opaque grey 0xFFB1B1B1, the same as in preset 11.
                mClock.setBorderColor(Color.parseColor("#B1B1B1"));
                mClock.setClockType(ClockType.analogical);
                // DegreesStep.quarter appears only in this preset; the others use twelve or full.
                mClock.setDegreesStep(DegreesStep.quarter);
                // Forces the date off, overriding the preference applied before the switch. This
                // works only because that line runs first.
                mClock.setShow_date(false);
                // Only the value step is written. ValueType and ValueDisposition are not set in
                // this case, so they remain as the Clock holds them.
                mClock.setValueStep(ValueStep.quarter);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowMinutesValues(true);
                // General progress is off while minute and seconds progress are on. Each flag is
                // written explicitly, so the order among these three lines does not matter.
                mClock.setShowProgress(false);
                mClock.setShowMinutesProgress(true);
                mClock.setShowSecondsProgress(true);

                break;

            // Same as preset 13 except for a translucent border colour, a full degree step in
            // place of quarter, and no value-step write.
            case 14:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                // Color.parseColor reads an eight-digit string as "#AARRGGBB". The alpha byte 0x6F
                // is 111 of 255, about 44 percent opacity over the same grey used in presets 11
                // and 13. The border is hidden below, so the colour is only stored.
                mClock.setBorderColor(Color.parseColor("#6FB1B1B1"));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                // As in preset 13, the degree colour comes from the needle key.
                mClock.setDegreesColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setMinutesValuesFactor(0.5f);
                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                // The date is forced off, the same override of the earlier SHOW_DATE line as in
                // presets 11 and 13.
                mClock.setShow_date(false);
                mClock.setClockType(ClockType.analogical);
                // No ValueStep write here, unlike preset 13, so the value step stays as the Clock
                // holds it.
                mClock.setDegreesStep(DegreesStep.full);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setProgressColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowMinutesValues(true);
                mClock.setShowProgress(false);
                mClock.setShowMinutesProgress(true);
                mClock.setShowSecondsProgress(true);

                break;

            // Numeric presets (15, 16, 19–24 and 63) set only type, border, format, font and
            // values colour. No needle, degree or progress settings are written, so those remain
            // as the Clock holds them.
            case 15:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                // The 24-hour format is opt-in. With no saved value, getBoolean returns false and
                // the 12-hour format is chosen. Every numeric, digital and emoji preset repeats
                // this same two-way choice.
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                // The font is given as a resource id from R.font, so the resource must exist at
                // build time or this line does not compile.
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Same as preset 15 except that the border is off and a different font resource is
            // used. The border style and colour are still written.
            case 16:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(false);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.proxima_nova_regular);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Digital preset with the border off and no border style written. Presets using this
            // clock type differ mainly by the number passed to setClockNumber and by the font.
            case 17:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setValuesFont(R.font.clock_font);
                // The number is passed straight to the Clock. Presets 25–30 use 1 through 6, this
                // one 7, preset 18 uses 8, and 53 and 54 both use 9. For that reason, 53 and 54
                // are told apart only by their fonts.
                mClock.setClockNumber(7);
                break;

            // The only digital preset that turns the border on, as a circle. It uses clock number
            // 8.
            case 18:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setValuesFont(R.font.regular4);
                mClock.setClockNumber(8);
                break;

            // Numeric with a circular border and its own font. The font is set before the border
            // colour, unlike preset 15, but each call writes a separate setting, so the order
            // makes no visible difference here.
            case 19:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setValuesFont(R.font.gomarice_shmup);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Numeric with a rounded-rectangle border and another font. Presets 20, 22, 23 and 24
            // share this layout and differ only by font resource.
            case 20:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setValuesFont(R.font.grishenko_nbp);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Same layout as preset 19, with a circular border, differing only in font resource.
            case 21:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setValuesFont(R.font.new_digital);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Rounded-rectangle numeric layout. It uses the same font resource as preset 16, but
            // with a border shown.
            case 22:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setValuesFont(R.font.proxima_nova_regular);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Rounded-rectangle numeric layout with a thinner font resource.
            case 23:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setValuesFont(R.font.proxima_nova_thin);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Rounded-rectangle numeric layout with yet another font resource.
            case 24:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(true);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setValuesFont(R.font.the_citadels);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;

            // Presets 25 through 30 share one digital layout with the border off and a 12/24-hour
            // choice. They differ only in the clock number, which is the preset number minus 24
            // (25 gives 1, 30 gives 6), and in preset 27 using a different font.
            case 25:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setValuesFont(R.font.regular4);
                // Clock number 1; preset 69 repeats exactly these settings.
                mClock.setClockNumber(1);
                break;

            // Digital layout with clock number 2. The font is written before the values colour;
            // the two calls are independent.
            case 26:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(2);
                break;

            // Digital layout with clock number 3. It is the only one of 25–30 with a different
            // font resource.
            case 27:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.proxima_nova_thin);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(3);
                break;

            // Digital layout with clock number 4.
            case 28:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(4);
                break;

            // Digital layout with clock number 5.
            case 29:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(5);
                break;

            // Digital layout with clock number 6; preset 65 repeats these settings.
            case 30:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(6);

                break;

            // Presets 31 through 50 are identical except for the background drawable. Preset n
            // uses emoji(n − 30); for example, 37 minus 30 gives emoji7. Each one turns the border
            // off, applies the 12/24-hour choice, and uses the same font and VALUES_COLOR.
            case 31:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                // The drawable is loaded through DrawableHelper with the caller's context, then
                // handed to setClockBackground. Any preset in 31–50 therefore needs its matching
                // emoji resource in the build.
                mClock.setClockBackground(
                        DrawableHelper.getDrawable(context, R.drawable.emoji1));
                break;

            // Emoji preset using emoji2, following the same n − 30 mapping.
            case 32:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji2)
                );
                break;

            // Emoji preset using emoji3.
            case 33:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji3)
                );
                break;

            // Emoji preset using emoji4.
            case 34:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji4)
                );
                break;

            // Emoji preset using emoji5.
            case 35:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji5)
                );
                break;

            // Emoji preset using emoji6.
            case 36:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji6)
                );
                break;

            // Emoji preset using emoji7.
            case 37:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji7));
                break;

            // Emoji preset using emoji8.
            case 38:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji8));
                break;

            // Emoji preset using emoji9.
            case 39:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji9));
                break;

            // Emoji preset using emoji10.
            case 40:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji10));
                break;

            // Emoji preset using emoji11.
            case 41:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji11)
                );
                break;

            // Emoji preset using emoji12.
            case 42:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji12)
                );
                break;

            // Emoji preset using emoji13.
            case 43:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji13)
                );
                break;

            // Emoji preset using emoji14.
            case 44:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji14)
                );
                break;

            // Emoji preset using emoji15.
            case 45:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji15)
                );
                break;

            // Emoji preset using emoji16.
            case 46:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji16)
                );
                break;

            // Emoji preset using emoji17.
            case 47:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji17)
                );
                break;

            // Emoji preset using emoji18.
            case 48:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji18)
                );
                break;

            // Emoji preset using emoji19.
            case 49:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji19)
                );
                break;

            // Emoji preset using emoji20, the last of the 31–50 range.
            case 50:
                mClock.setClockType(ClockType.emoji);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockBackground(DrawableHelper.getDrawable(context, R.drawable.emoji20)
                );
                break;

            // Same settings as preset 1 plus an image. The drawable goes through setBackground
            // rather than the setClockBackground call used by the emoji presets and preset 68.
            case 51:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                // Context.getDrawable exists from API level 21, so this line requires at least
                // that platform level. The resource id must match an existing drawable.
                mClock.setBackground(context.getDrawable(R.drawable.analog_clock1));
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);
                break;

            // Same as preset 51 except that the background image is analog_clock2.
            case 52:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                // The second background image. The rest of this branch matches preset 51 line for
                // line.
                mClock.setBackground(context.getDrawable(R.drawable.analog_clock2));

                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);
                break;

            // Digital layout with clock number 9. Preset 54 uses the same number, so the font
            // resource set here is what tells the two apart.
            case 53:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.neon_font);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(9);
                break;

            // Same as preset 53 except for a different font resource.
            case 54:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.neon_font2);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(9);
                break;


        }


        // Second preset table, holding labels 61–70. Its labels never overlap the first switch, so
        // for any themeNumber at most one of the two switches matches. Values 55 to 60 match
        // neither table.
        switch (themeNumber) {

            // Same as preset 1 except for a rounded-rectangle border style. The border itself
            // stays hidden.
            case 61:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;

            // Same as preset 2 (roman values) except for a rounded-rectangle border style, again
            // with the border hidden.
            case 62:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));


                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.rounded_rectangle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.roman);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;


            // Writes exactly the same settings as preset 16.
            case 63:

                mClock.setClockType(ClockType.numeric);
                mClock.setShowBorder(false);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.proxima_nova_regular);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                break;


            // Same settings as preset 17, including clock number 7. Only the order of the font and
            // colour calls differs, and those calls are independent.
            case 64:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(7);
                break;


            // Same settings as preset 30, including clock number 6.
            case 65:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(6);
                break;


            // Writes exactly the same settings as preset 1.
            case 66:

                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;

            // Also the same settings as preset 1; presets 66, 67 and 70 are interchangeable.
            case 67:

                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;

            // The preset 1 analog layout with the analog_clock1 image. Unlike preset 51, which
            // uses the same image, it applies the image through setClockBackground, the call the
            // emoji presets use.
            case 68:


                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);

                // Loaded with Context.getDrawable, which needs API level 21 or higher, and written
                // before the clock type is set in this branch.
                mClock.setClockBackground(context.getDrawable(R.drawable.analog_clock1));

                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);

                break;


            // Same settings as preset 25, including clock number 1.
            case 69:

                mClock.setClockType(ClockType.cus_digital);
                mClock.setShowBorder(false);
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                if (sharedPreferences.getBoolean("SHOW_24_FORMAT", false)) {
                    mClock.setNumericFormat(NumericFormat.hour_24);
                } else {
                    mClock.setNumericFormat(NumericFormat.hour_12);
                }
                mClock.setValuesFont(R.font.regular4);
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setClockNumber(1);
                break;


            // Same settings as preset 1, with no background image.
            case 70:
                mClock.setShowSecondsNeedle(sharedPreferences.getBoolean("SHOW_SECONDS_NEEDLE", false));
                mClock.setBorderColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setSecondsNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setHoursNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setMinutesNeedleColor(sharedPreferences.getInt("HRS_NEEDLE_COLOR", Color.WHITE));
                mClock.setValuesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setCenterInnerColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));
                mClock.setDegreesColor(sharedPreferences.getInt("VALUES_COLOR", Color.WHITE));

                mClock.setShowBorder(false);
                mClock.setShowDegrees(false);
                mClock.setClockType(ClockType.analogical);
                mClock.setDegreesStep(DegreesStep.twelve);
                mClock.setBorderStyle(BorderStyle.circle);
                mClock.setShowCenter(true);
                mClock.setShowHoursValues(true);
                mClock.setValueType(ValueType.none);
                mClock.setValueStep(ValueStep.full);
                mClock.setValueDisposition(ValueDisposition.regular);
                mClock.setShowMinutesValues(false);
                break;

        }
        // Returns the same object that was passed in. Callers that ignore the return value still
        // see every change, and for unmatched preset numbers only the date flag has changed.
        return mClock;
    }

}
