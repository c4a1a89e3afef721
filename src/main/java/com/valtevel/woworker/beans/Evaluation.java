package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An evaluation with its periods.
 */
public class Evaluation implements Serializable {
    @SerializedName("help_document_url")
    private String helpDocumentUrl;
    /**
     * Empty by default, so getPeriods is non-null when the key is missing.
     */
    @SerializedName("periods")
    private ArrayList<Period> periods = new ArrayList<>();
    @SerializedName("title")
    private String title;

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public ArrayList<Period> getPeriods() {
        return periods;
    }

    public String getTitle() {
        return title;
    }
}
