package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A place (of an event or a chat message).
 */
public class LocationEvent implements Serializable {
    /**
     * Read through isEmpty() and AppUtils.isTypeOne; the three-argument constructor leaves it 0.
     */
    @SerializedName("empty")
    private int empty;
    @SerializedName("id")
    private String id;
    /**
     * The coordinates are strings that callers must parse, and they may be null for a typed place.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * There is no getter, so this flag is only written through setTemporalLocation or read from
     * JSON.
     */
    @SerializedName("temporal_location")
    private boolean temporalLocation;
    @SerializedName("title")
    private String title;

    public LocationEvent() {
    }

    /**
     * A place typed by the user; the coordinates are null when it has none.
     */
    public LocationEvent(String title, String latitude, String longitude) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEmpty() {
        return AppUtils.isTypeOne(empty);
    }

    public void setTemporalLocation(boolean temporalLocation) {
        this.temporalLocation = temporalLocation;
    }
}
