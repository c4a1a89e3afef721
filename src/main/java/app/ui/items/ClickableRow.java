/*
 * Row model that only exposes getters. It pairs a title, subtitle and position with the click
 * listener to attach when the row is bound.
 */
package app.ui.items;

import android.view.View;

public class ClickableRow {

    private String title;
    private String subtitle;
    private int position;
    /**
     * Stored exactly as given with no null check, so whoever binds the row must handle a null
     * listener.
     */
    private final View.OnClickListener clickListener;

    public ClickableRow(String title, String subtitle, int position, View.OnClickListener clickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        this.clickListener = clickListener;
    }


    public int getPosition() {
        return position;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
