package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An action that can be run on a ticket, with its label and optional link.
 */
public class ActionTicket implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("label")
    private String label;
    /**
     * Optional: stays null when the action has no link.
     */
    @SerializedName("link")
    private String link;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }
}
