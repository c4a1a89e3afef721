package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The header row of an evaluation list: its title and help document.
 */
public class EvaluationHeader implements Serializable {
    @SerializedName("help_document_url")
    private String helpDocumentUrl;
    @SerializedName("title")
    private String title;

    /**
     * Takes the title first and the URL second. Swapping them still compiles but shows the URL as
     * the title.
     */
    public EvaluationHeader(String title, String helpDocumentUrl) {
        this.title = title;
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public String getTitle() {
        return title;
    }
}
