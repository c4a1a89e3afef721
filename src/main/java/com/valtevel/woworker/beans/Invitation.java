package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A coworker's invitation to an event, with its state: "0" pending, "1" attending, "2" not
 * attending.
 */
public class Invitation implements Serializable {
    @SerializedName("coworker")
    private Coworker coworker;
    @SerializedName("state")
    private String state;

    /**
     * Whether the coworker confirmed attendance.
     */
    public boolean isStateAssistance() {
        // The state is a string, so it is compared with "1"; a null or unknown state counts as not
        // attending.
        return String.valueOf(1).equals(state);
    }

    /**
     * Switches between attending and not attending.
     */
    public void changeStateInvitation() {
        // Only "1" becomes "2", and any other state, including pending "0" or null, becomes "1".
        state = isStateAssistance() ? String.valueOf(2) : String.valueOf(1);
    }

    public Coworker getCoworker() {
        return coworker;
    }

    public String getState() {
        return state;
    }
}
