package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A group whose content can be shown on the home screen.
 */
public class GroupContentHome implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * The raw int is kept private, and isActive() reports it only through AppUtils.isTypeOne.
     */
    @SerializedName("active")
    private int active;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Whether the group's content is shown on the home screen. */
    public boolean isActive() {
        return AppUtils.isTypeOne(active);
    }
}
