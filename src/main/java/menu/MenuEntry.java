/*
 * Immutable menu row that holds two strings, two resource ids and a click listener, fixed at
 * construction and exposed only through getters.
 */
package menu;

import android.view.View;

public class MenuEntry {
    private final String title;
    private final String subtitle;
    private final int iconRes;
    private final int titleRes;
    private final View.OnClickListener listener;

    /**
     * The argument order is titleRes, then iconRes, which differs from the field order, so the two
     * ints are easy to swap.
     */
    public MenuEntry(String title, String subtitle, int titleRes, int iconRes, View.OnClickListener listener) {
        this.subtitle = subtitle;
        this.title = title;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.listener = listener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }
}
