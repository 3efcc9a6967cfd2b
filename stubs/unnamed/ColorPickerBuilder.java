// Stand-in for the colour picker library: a dialog offering `density` colours around the hue
// circle (the initial colour first and selected); a tap selects and reports, the positive button
// hands the chosen colour.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class ColorPickerBuilder {
    public interface OnColorSelectedListener {
        void onColorSelected(int selectedColor);
    }

    public interface ColorPickerClickListener {
        void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }

    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private OnColorSelectedListener selectedListener;
    private String positiveText, negativeText;
    private ColorPickerClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private int selected;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) { this.title = title; return this; }
    public ColorPickerBuilder initialColor(int color) { this.initialColor = color; return this; }
    /**
     * The shape is ignored in this stub, while the real picker draws its colour wheel in the
     * chosen shape.
     */
    public ColorPickerBuilder wheelType(ColorPickerOptions.ColorShape shape) { return this; }
    public ColorPickerBuilder density(int density) { this.density = density; return this; }
    public ColorPickerBuilder setOnColorSelectedListener(OnColorSelectedListener l) { selectedListener = l; return this; }

    public ColorPickerBuilder setPositiveButton(String text, ColorPickerClickListener l) {
        positiveText = text;
        positiveListener = l;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener l) {
        negativeText = text;
        negativeListener = l;
        return this;
    }

    /** The colours offered: the initial colour, then density - 1 hues evenly around the circle. */
    public Integer[] colors() {
        Integer[] colors = new Integer[density];
        colors[0] = initialColor;
        for (int i = 1; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * (i - 1) / (density - 1), 1f, 1f});
        }
        return colors;
    }

    public AlertDialog build() {
        Integer[] colors = colors();
        String[] labels = new String[colors.length];
        for (int i = 0; i < colors.length; i++) labels[i] = String.format("#%06X", colors[i] & 0xFFFFFF);
        selected = 0;
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(labels, 0, (d, which) -> {
                    selected = which;
                    if (selectedListener != null) selectedListener.onColorSelected(colors[which]);
                });
        if (positiveListener != null) b.setPositiveButton(positiveText, (d, w) -> positiveListener.onClick(d, colors[selected], colors));
        if (negativeListener != null) b.setNegativeButton(negativeText, negativeListener);
        return b.create();
    }
}
