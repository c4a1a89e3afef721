package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A requested period of a person in a labour calendar comparison.
 */
public class ComparativeRequest implements Serializable {
    /**
     * Colour and dates are kept as received strings. Nothing here parses them or checks that the
     * start comes before the end.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("end_request_date")
    private String endRequestDate;
    @SerializedName("info")
    private String info;
    @SerializedName("start_request_date")
    private String startRequestDate;

    public String getColor() {
        return color;
    }

    public String getEndRequestDate() {
        return endRequestDate;
    }

    public String getInfo() {
        return info;
    }

    public String getStartRequestDate() {
        return startRequestDate;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStartRequestDate(String startRequestDate) {
        this.startRequestDate = startRequestDate;
    }
}
