package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A system notice shown in a chat, such as a user joining or leaving.
 */
public class Announcement implements Serializable {
    /**
     * Stays null when the notice has no second_user key.
     */
    @SerializedName("second_user")
    private Coworker secondUser;
    @SerializedName("type")
    private int type;
    @SerializedName("user")
    private Coworker user;

    public Coworker getSecondUser() {
        return secondUser;
    }

    public int getType() {
        return type;
    }

    public Coworker getUser() {
        return user;
    }
}
