package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a labour calendar comparison: a person, their days and requested periods.
 */
public class ComparativeItem implements Serializable {
    @SerializedName("admin")
    private int admin;
    /**
     * Empty, not null, when the key is absent, because Gson keeps the initializer. An explicit
     * JSON null or the setter can still make it null.
     */
    @SerializedName("comparative_days")
    private ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();
    @SerializedName("email")
    private String email;
    @SerializedName("enabled")
    private int enabled;
    /**
     * Boolean, unlike the 0/1 int flags of this row. Gson reads it from a JSON true/false or a
     * string, and a number fails parsing.
     */
    @SerializedName("header")
    private boolean header;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("requested_periods")
    private ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();
    @SerializedName("user_availability")
    private int userAvailability;

    public ArrayList<ComparativeDay> getComparativeDays() {
        return comparativeDays;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ComparativeRequest> getRequestedPeriods() {
        return requestedPeriods;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    /**
     * Replaces the list itself rather than copying from it.
     */
    public void setComparativeDays(ArrayList<ComparativeDay> comparativeDays) {
        this.comparativeDays = comparativeDays;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the list itself. Callers share the list they pass in.
     */
    public void setRequestedPeriods(ArrayList<ComparativeRequest> requestedPeriods) {
        this.requestedPeriods = requestedPeriods;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }
}
