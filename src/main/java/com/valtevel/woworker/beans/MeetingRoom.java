package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A meeting room (video call) of a group.
 */
public class MeetingRoom implements Serializable {
    /**
     * allowClose and closed are server ints that are read as booleans only through
     * AppUtils.isTypeOne.
     */
    @SerializedName("allow_close")
    private int allowClose;
    @SerializedName("background")
    private String background;
    @SerializedName("closed")
    private int closed;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    /**
     * setJoinData lets the join data be replaced after the room has been loaded.
     */
    @SerializedName("join_data")
    private String joinData;
    @SerializedName("name")
    private String name;
    /**
     * The list starts empty, so a room whose JSON omits users gives an empty list.
     */
    @SerializedName("users")
    private ArrayList<Coworker> users = new ArrayList<>();
    /**
     * This is returned as a raw int, and nothing here interprets its values.
     */
    @SerializedName("videocall_status")
    private int videocallStatus;

    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getJoinData() {
        return joinData;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Coworker> getUsers() {
        return users;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    public boolean isAllowClose() {
        return AppUtils.isTypeOne(allowClose);
    }

    public boolean isClosed() {
        return AppUtils.isTypeOne(closed);
    }

    public void setJoinData(String joinData) {
        this.joinData = joinData;
    }
}
