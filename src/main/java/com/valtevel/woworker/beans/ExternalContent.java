package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An external web content entry of the menu, possibly with sections.
 */
public class ExternalContent implements Serializable {
    @SerializedName("allow_rotation")
    private boolean allowRotation;
    @SerializedName("fullscreen_position")
    private int fullscreenPosition;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("open_in_browser")
    private boolean openInBrowser;
    @SerializedName("priority")
    private String priority;
    @SerializedName("scroll")
    private int scroll;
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

    public String getPriority() {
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
        return allowRotation;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }
}
