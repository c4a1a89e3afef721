package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A step of a process.
 */
public class ProcessAction implements Serializable {
    @SerializedName("action_id")
    private String actionId;
    /**
     * Starts empty when the JSON has no "detail". An explicit null replaces it with null.
     */
    @SerializedName("detail")
    private ArrayList<ProcessActionDetail> detail = new ArrayList<>();
    @SerializedName("start_date")
    private String startDate;
    /**
     * status and typeId are raw ints and read as 0 when absent.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("type_id")
    private int typeId;

    public String getActionId() {
        return actionId;
    }

    public ArrayList<ProcessActionDetail> getDetail() {
        return detail;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }
}
