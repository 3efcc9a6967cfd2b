// Stand-in for the clock view library's Clock (the library is not served): a View that draws the
// current time as its setters say, in the four types the app uses, and redraws every second.
package com.arbelkilani.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.BorderStyle;
import unnamed.ClockType;
import unnamed.DegreesStep;
import unnamed.NumericFormat;
import unnamed.ValueDisposition;
import unnamed.ValueStep;
import unnamed.ValueType;

public class Clock extends View {
    private static final String[] ROMAN = {"XII", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI"};

    private ClockType clockType = ClockType.analogical;
    private DegreesStep degreesStep = DegreesStep.twelve;
    private BorderStyle borderStyle = BorderStyle.circle;
    private ValueType valueType = ValueType.none;
    private ValueStep valueStep = ValueStep.full;
    private ValueDisposition valueDisposition = ValueDisposition.regular;
    private NumericFormat numericFormat = NumericFormat.hour_12;
    private boolean showBorder, showDegrees, showCenter, showHoursValues, showMinutesValues, showSecondsNeedle;
    private boolean showProgress, showMinutesProgress, showSecondsProgress, showDate = true;
    private int borderColor = Color.WHITE, valuesColor = Color.WHITE, degreesColor = Color.WHITE, centerInnerColor = Color.WHITE;
    private int hoursNeedleColor = Color.WHITE, minutesNeedleColor = Color.WHITE, secondsNeedleColor = Color.WHITE;
    private int progressColor = Color.WHITE, minutesProgressColor = Color.WHITE, secondsProgressColor = Color.WHITE;
    private float minutesValuesFactor = 0.6f;
    private int clockNumber = 1;
    private Typeface valuesFont = Typeface.DEFAULT;
    private Drawable clockBackground;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable tick = this::invalidate;

    public Clock(Context context) {
        super(context);
    }

    public Clock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClockType(ClockType t) { clockType = t; invalidate(); }
    public ClockType getClockType() { return clockType; }
    public void setDegreesStep(DegreesStep s) { degreesStep = s; invalidate(); }
    public void setBorderStyle(BorderStyle s) { borderStyle = s; invalidate(); }
    public void setValueType(ValueType t) { valueType = t; invalidate(); }
    public void setValueStep(ValueStep s) { valueStep = s; invalidate(); }
    public void setValueDisposition(ValueDisposition d) { valueDisposition = d; invalidate(); }
    public void setNumericFormat(NumericFormat f) { numericFormat = f; invalidate(); }
    public void setShowBorder(boolean b) { showBorder = b; invalidate(); }
    public void setShowDegrees(boolean b) { showDegrees = b; invalidate(); }
    public void setShowCenter(boolean b) { showCenter = b; invalidate(); }
    public void setShowHoursValues(boolean b) { showHoursValues = b; invalidate(); }
    public void setShowMinutesValues(boolean b) { showMinutesValues = b; invalidate(); }
    public void setShowSecondsNeedle(boolean b) { showSecondsNeedle = b; invalidate(); }
    public void setShowProgress(boolean b) { showProgress = b; invalidate(); }
    public void setShowMinutesProgress(boolean b) { showMinutesProgress = b; invalidate(); }
    public void setShowSecondsProgress(boolean b) { showSecondsProgress = b; invalidate(); }
    public void setShow_date(boolean b) { showDate = b; invalidate(); }
    public void setBorderColor(int c) { borderColor = c; invalidate(); }
    public void setValuesColor(int c) { valuesColor = c; invalidate(); }
    public int getValuesColor() { return valuesColor; }
    public void setDegreesColor(int c) { degreesColor = c; invalidate(); }
    public void setCenterInnerColor(int c) { centerInnerColor = c; invalidate(); }
    public void setHoursNeedleColor(int c) { hoursNeedleColor = c; invalidate(); }
    public void setMinutesNeedleColor(int c) { minutesNeedleColor = c; invalidate(); }
    public void setSecondsNeedleColor(int c) { secondsNeedleColor = c; invalidate(); }
    public void setProgressColor(int c) { progressColor = c; invalidate(); }
    public void setMinutesProgressColor(int c) { minutesProgressColor = c; invalidate(); }
    public void setSecondsProgressColor(int c) { secondsProgressColor = c; invalidate(); }
    public void setMinutesValuesFactor(float f) { minutesValuesFactor = f; invalidate(); }
    public void setClockNumber(int n) { clockNumber = n; invalidate(); }
    public void setClockBackground(Drawable d) { clockBackground = d; invalidate(); }

    public void setValuesFont(int fontRes) {
        Typeface t = ResourcesCompat.getFont(getContext(), fontRes);
        valuesFont = t != null ? t : Typeface.DEFAULT;
        invalidate();
    }

    /** The time as drawn by the numeric types: hh:mm, 12 or 24 hour. */
    public String timeText(Calendar now) {
        String pattern = numericFormat == NumericFormat.hour_24 ? "HH:mm" : "hh:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(now.getTime());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar now = Calendar.getInstance();
        float w = getWidth(), h = getHeight(), cx = w / 2f, cy = h / 2f;
        float r = Math.min(w, h) / 2f * 0.9f;
        if (r <= 0) return;
        if (clockBackground != null) {
            clockBackground.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            clockBackground.draw(canvas);
        }
        switch (clockType) {
            case analogical: drawAnalog(canvas, now, cx, cy, r); break;
            case numeric: drawBorder(canvas, cx, cy, r); drawTime(canvas, timeText(now), cx, cy, r * 0.5f); break;
            case cus_digital: drawCustomDigital(canvas, now, cx, cy, r); break;
            case emoji:
                drawTime(canvas, timeText(now), cx, cy + r * 0.6f, r * 0.3f);
                break;
        }
        if (showDate) {
            drawTime(canvas, new SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(now.getTime()), cx, h - r * 0.05f, r * 0.12f);
        }
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    private void drawBorder(Canvas canvas, float cx, float cy, float r) {
        if (!showBorder) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.03f);
        paint.setColor(borderColor);
        if (borderStyle == BorderStyle.circle) canvas.drawCircle(cx, cy, r, paint);
        else canvas.drawRoundRect(new RectF(cx - r, cy - r, cx + r, cy + r), r * 0.2f, r * 0.2f, paint);
    }

    private void drawTime(Canvas canvas, String text, float x, float y, float size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(valuesColor);
        paint.setTypeface(valuesFont);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y + size / 3f, paint);
    }

    private void drawCustomDigital(Canvas canvas, Calendar now, float cx, float cy, float r) {
        drawBorder(canvas, cx, cy, r);
        String time = timeText(now), hh = time.substring(0, 2), mm = time.substring(3, 5);
        switch (clockNumber % 3) {
            case 1: drawTime(canvas, hh + ":" + mm, cx, cy, r * 0.5f); break;
            case 2: drawTime(canvas, hh, cx, cy - r * 0.3f, r * 0.5f); drawTime(canvas, mm, cx, cy + r * 0.3f, r * 0.5f); break;
            default: drawTime(canvas, hh + " " + mm, cx, cy, r * 0.4f); break;
        }
    }

    private void drawAnalog(Canvas canvas, Calendar now, float cx, float cy, float r) {
        drawBorder(canvas, cx, cy, r);
        paint.setStyle(Paint.Style.STROKE);
        if (showDegrees) {
            int marks = degreesStep == DegreesStep.full ? 60 : degreesStep == DegreesStep.quarter ? 4 : 12;
            paint.setColor(degreesColor);
            paint.setStrokeWidth(r * 0.015f);
            for (int i = 0; i < marks; i++) {
                double a = 2 * Math.PI * i / marks;
                canvas.drawLine(cx + (float) Math.sin(a) * r * 0.88f, cy - (float) Math.cos(a) * r * 0.88f,
                        cx + (float) Math.sin(a) * r * 0.95f, cy - (float) Math.cos(a) * r * 0.95f, paint);
            }
        }
        if (showHoursValues && valueType != ValueType.none) {
            int step = valueStep == ValueStep.quarter ? 3 : 1;
            for (int i = 0; i < 12; i += step) {
                float rr = valueDisposition == ValueDisposition.alternate && i % 2 == 1 ? r * 0.62f : r * 0.75f;
                double a = 2 * Math.PI * i / 12;
                String v = valueType == ValueType.roman ? ROMAN[i] : String.valueOf(i == 0 ? 12 : i);
                drawTime(canvas, v, cx + (float) Math.sin(a) * rr, cy - (float) Math.cos(a) * rr, r * 0.14f);
            }
        }
        if (showMinutesValues) {
            for (int i = 0; i < 60; i += 5) {
                double a = 2 * Math.PI * i / 60;
                float rr = r * (minutesValuesFactor + 0.35f);
                drawTime(canvas, String.valueOf(i), cx + (float) Math.sin(a) * rr, cy - (float) Math.cos(a) * rr, r * 0.08f);
            }
        }
        int sec = now.get(Calendar.SECOND), min = now.get(Calendar.MINUTE), hour = now.get(Calendar.HOUR);
        if (showProgress) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.03f);
            RectF oval = new RectF(cx - r * 0.98f, cy - r * 0.98f, cx + r * 0.98f, cy + r * 0.98f);
            paint.setColor(progressColor);
            canvas.drawArc(oval, -90, 360f * (hour * 60 + min) / 720f, false, paint);
            if (showMinutesProgress) {
                paint.setColor(minutesProgressColor);
                oval.inset(r * 0.06f, r * 0.06f);
                canvas.drawArc(oval, -90, 360f * min / 60f, false, paint);
            }
            if (showSecondsProgress) {
                paint.setColor(secondsProgressColor);
                oval.inset(r * 0.06f, r * 0.06f);
                canvas.drawArc(oval, -90, 360f * sec / 60f, false, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        needle(canvas, cx, cy, (hour + min / 60f) / 12f, r * 0.5f, r * 0.05f, hoursNeedleColor);
        needle(canvas, cx, cy, (min + sec / 60f) / 60f, r * 0.7f, r * 0.035f, minutesNeedleColor);
        if (showSecondsNeedle) needle(canvas, cx, cy, sec / 60f, r * 0.8f, r * 0.015f, secondsNeedleColor);
        if (showCenter) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerInnerColor);
            canvas.drawCircle(cx, cy, r * 0.05f, paint);
        }
    }

    private void needle(Canvas canvas, float cx, float cy, float turn, float len, float width, int color) {
        double a = 2 * Math.PI * turn;
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * len, cy - (float) Math.cos(a) * len, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
