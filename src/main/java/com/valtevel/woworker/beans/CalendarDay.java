package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A day entry of a calendar (a request, absence or ticket date range). Days sort by their start
 * date.
 */
public class CalendarDay implements Serializable, Comparable<CalendarDay> {
    @SerializedName("color")
    private String color;
    @SerializedName("comment")
    private String comment;
    @SerializedName("date")
    private String date;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("half_day")
    private int halfDay;
    @SerializedName("info")
    private String info;
    @SerializedName("name")
    private String name;
    @SerializedName("object")
    private Ticket object;
    /**
     * request arrives as a JSON boolean, while half_day is an int read through AppUtils.isTypeOne.
     */
    @SerializedName("request")
    private boolean request;
    @SerializedName("reviser_name")
    private String reviserName;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("status")
    private int status;
    @SerializedName("status_desc")
    private String statusDesc;
    @SerializedName("title")
    private String title;

    /**
     * A missing start date counts as an empty string, so such days sort before all others. other
     * must not be null.
     */
    @Override
    public int compareTo(CalendarDay other) {
        String mine = startDate != null ? startDate : "";
        String theirs = other.startDate != null ? other.startDate : "";
        // This compares text, not dates: the order is chronological only when every start date
        // uses one zero-padded format with the largest unit first.
        return mine.compareTo(theirs);
    }

    public String getColor() {
        return color;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public Ticket getObject() {
        return object;
    }

    public String getReviserName() {
        return reviserName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHalfDay() {
        return AppUtils.isTypeOne(halfDay);
    }

    public boolean isRequest() {
        return request;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObject(Ticket object) {
        this.object = object;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    /**
     * Changing the start date changes where the day sorts.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
