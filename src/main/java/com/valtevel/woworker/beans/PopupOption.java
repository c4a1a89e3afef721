package com.valtevel.woworker.beans;

import ui.option.OptionType;

import java.io.Serializable;

/**
 * How one entry of a popup menu looks: its type, title, icon, image and colour.
 */
public class PopupOption implements Serializable {
    private OptionType type;
    private String title;
    private String icon;
    private String image;
    private int color;
    private int iconSize;
    private String tag;

    /**
     * Leaves iconSize at 0 and tag null.
     */
    public PopupOption(OptionType type, String title, String icon, String image, int color) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.image = image;
        this.color = color;
    }

    /**
     * An entry whose icon is drawn at the given size (dp) and that carries a tag.
     */
    public PopupOption(OptionType type, String title, String icon, int color, int iconSize, String tag) {
        // Leaves image null. This is the only constructor that sets iconSize and tag.
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.iconSize = iconSize;
        this.tag = tag;
    }

    public OptionType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title is the only field that can change after construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public int getColor() {
        return color;
    }

    public int getIconSize() {
        return iconSize;
    }

    public String getTag() {
        return tag;
    }
}
