/*
 * Sets an ImageView's image tint through ImageViewCompat, which also covers platform versions
 * without the native setter.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public class ViewTintUtils {
    public static void setImageTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
