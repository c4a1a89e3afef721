package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The notification settings of a group.
 */
public class NotificationSetting implements Serializable {
    /**
     * Fields missing from the JSON keep their defaults: null for the strings and generalOption,
     * and 0 for organizationType.
     */
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("date_from")
    private String dateFrom;
    @SerializedName("date_to")
    private String dateTo;
    @SerializedName("general_option")
    private NotificationType generalOption;
    @SerializedName("organization_date_from")
    private String organizationDateFrom;
    @SerializedName("organization_date_to")
    private String organizationDateTo;
    @SerializedName("organization_msg")
    private String organizationMsg;
    @SerializedName("organization_type")
    private int organizationType;
    /**
     * Starts empty, so a response without "types" still gives a list. An explicit JSON null
     * replaces it with null.
     */
    @SerializedName("types")
    private ArrayList<NotificationType> types = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public NotificationType getGeneralOption() {
        return generalOption;
    }

    public String getOrganizationDateFrom() {
        return organizationDateFrom;
    }

    public String getOrganizationDateTo() {
        return organizationDateTo;
    }

    public String getOrganizationMsg() {
        return organizationMsg;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<NotificationType> getTypes() {
        return types;
    }
}
