package com.valtevel.woworker.beans;

import android.view.View;

import java.io.Serializable;

/**
 * One entry of an options dialog: icon, text, colour and what a click on it does.
 */
public class DialogPopupOption implements Serializable {
    private final int icon;
    private final String text;
    private final int color;
    /**
     * Being transient, the listener is skipped by Java serialization. A copy restored that way
     * returns null from getListener and has no click action.
     */
    private final transient View.OnClickListener listener;

    /**
     * An icon of -1 shows the entry without an icon.
     */
    public DialogPopupOption(int icon, String text, int color, View.OnClickListener listener) {
        this.icon = icon;
        this.text = text;
        this.color = color;
        this.listener = listener;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
