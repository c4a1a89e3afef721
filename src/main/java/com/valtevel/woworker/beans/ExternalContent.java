package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An external web content entry of the menu, possibly with sections.
 */
public class ExternalContent implements Serializable {
    /**
     * allowRotation and openInBrowser are int flags read through AppUtils.isTypeOne.
     * fullscreenPosition, priority and scroll are returned as plain ints.
     */
    @SerializedName("allow_rotation")
    private int allowRotation;
    @SerializedName("fullscreen_position")
    private int fullscreenPosition;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("open_in_browser")
    private int openInBrowser;
    @SerializedName("priority")
    private int priority;
    @SerializedName("scroll")
    private int scroll;
    /**
     * Sections are ExternalContent entries themselves, so they nest as deep as the JSON goes. An
     * empty list means no sections.
     */
    @SerializedName("sections")
    private ArrayList<ExternalContent> sections = new ArrayList<>();
    @SerializedName("url")
    private String url;

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getScroll() {
        return scroll;
    }

    public ArrayList<ExternalContent> getSections() {
        return sections;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return AppUtils.isTypeOne(allowRotation);
    }

    public boolean isOpenInBrowser() {
        return AppUtils.isTypeOne(openInBrowser);
    }
}
