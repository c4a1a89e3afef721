package app.views;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * Small helpers that act on views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Tints the view with the colour: an image view has its image tinted, any other view its
     * background.
     */
    public static void tint(View view, int color) {
        // A single-colour state list, so the tint stays the same in every state, pressed or
        // disabled included.
        ColorStateList tint = ColorStateList.valueOf(color);
        if (view instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) view, tint);
        } else {
            ViewCompat.setBackgroundTintList(view, tint);
        }
    }
}
