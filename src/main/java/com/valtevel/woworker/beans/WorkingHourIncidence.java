package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * An incidence (reason) that can be attached to a check-in or check-out.
 */
public class WorkingHourIncidence implements Serializable {
    /**
     * comment, id and name can be changed after reading. type and the deferred flag come only from
     * the response.
     */
    @SerializedName("comment")
    private String comment;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    /**
     * Exposed only as a boolean through AppUtils.isTypeOne.
     */
    @SerializedName("type_deferred_date")
    private int typeDeferredDate;

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isTypeDeferredDate() {
        return AppUtils.isTypeOne(typeDeferredDate);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
