package app.ui.styled;

import java.io.Serializable;

/**
 * An item of a simple list: the text shown for it (possibly styled) and its photo, if any. Items
 * travel between screens as intent extras.
 */
public abstract class BaseListItem implements Serializable {

    public abstract CharSequence getDisplayText();

    /** The item's photo (url or encoded data), or null. */
    public String getPhoto() {
        return null;
    }
}
