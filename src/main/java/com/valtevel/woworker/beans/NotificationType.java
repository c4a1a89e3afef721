package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of notification and whether it is muted or disabled.
 */
public class NotificationType implements Serializable {
    /**
     * Unlike the flags of other classes, disabled and muted stay raw ints and can be changed in
     * place.
     */
    @SerializedName("disabled")
    private int disabled;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("muted")
    private int muted;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;

    public int getDisabled() {
        return disabled;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getMuted() {
        return muted;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * No range check; any int is stored.
     */
    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }
}
