package app.widget.item;

import android.view.View;

/**
 * A row built by a {@link app.widget.BaseExpandableAdapter}: the row's view and whether the row
 * offers its swipe actions.
 */
public class ExpandableItemView {

    private final View view;
    private final boolean swipeable;

    /**
     * Both values are fixed for the row's life, so a row whose swipe setting changes needs a new
     * instance.
     */
    public ExpandableItemView(View view, boolean swipeable) {
        this.view = view;
        this.swipeable = swipeable;
    }

    public View getView() {
        return view;
    }

    public boolean isSwipeable() {
        return swipeable;
    }
}
