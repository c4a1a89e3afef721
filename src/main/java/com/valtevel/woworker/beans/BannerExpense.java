package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A notice shown on an expense or settlement, with its severity.
 */
public class BannerExpense implements Serializable {
    /**
     * Kept as the string the server sends.
     */
    @SerializedName("severity")
    private String severity;
    @SerializedName("text")
    private String text;

    public String getSeverity() {
        return severity;
    }

    public String getText() {
        return text;
    }
}
