package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of notification the user chose to hide: an action on a destination, in one group or in
 * all of them.
 */
public class ExcludeType implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("destination_id")
    private String destinationId;

    /**
     * Arguments come as area, action, destination, unlike the field order. All three are strings,
     * so a swap compiles silently.
     */
    public ExcludeType(String areaId, String action, String destinationId) {
        this.areaId = areaId;
        this.action = action;
        this.destinationId = destinationId;
    }

    public String getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDestinationId() {
        return destinationId;
    }
}
