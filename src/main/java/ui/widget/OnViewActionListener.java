/*
 * Callback reporting a view together with its new visibility value.
 */
package ui.widget;

import android.view.View;

public interface OnViewActionListener {
    void onVisibilityChanged(View view, int visibility);
}
