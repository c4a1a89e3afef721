package decoration;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.beans.Decoration;

import images.ImageLoader;

/**
 * Shows the company's seasonal decoration image over the main screen.
 */
public final class DecorationHelper {

    private DecorationHelper() {
    }

    /**
     * Loads the decoration's image into the view, or hides the view when there is none.
     */
    public static void apply(ImageView view, Decoration decoration, Activity activity) {
        // GONE rather than INVISIBLE, so the hidden view takes no room.
        if (decoration == null || TextUtils.isEmpty(decoration.getMenuApp())) {
            view.setVisibility(View.GONE);
            return;
        }
        // Visibility is set again each time, since an earlier call may have hidden this view.
        view.setVisibility(View.VISIBLE);
        new ImageLoader(activity).with(view).load(decoration.getMenuApp());
    }
}
