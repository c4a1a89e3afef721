package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A media item of a gallery.
 */
public class Multimedia implements Serializable {
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("date")
    private String date;
    /**
     * destinationId is a string, while destinationType is an int.
     */
    @SerializedName("destination_id")
    private String destinationId;
    /**
     * This is returned as a raw int, and nothing here interprets its values.
     */
    @SerializedName("destination_type")
    private int destinationType;
    @SerializedName("document_title")
    private String documentTitle;
    @SerializedName("file_icon")
    private String fileIcon;
    /**
     * header and date are the only settable fields, so a header row with its date can be built on
     * the device.
     */
    @SerializedName("header")
    private boolean header;
    @SerializedName("url")
    private String url;

    public String getAreaId() {
        return areaId;
    }

    public String getDate() {
        return date;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeader() {
        return header;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
