package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A level of a ticket workflow.
 */
public class LevelTicket implements Serializable {
    /**
     * This is returned as a raw int, so callers decide how to read it as a permission.
     */
    @SerializedName("can_create")
    private int canCreate;
    @SerializedName("id")
    private int id;

    public int getCanCreate() {
        return canCreate;
    }

    public int getId() {
        return id;
    }
}
