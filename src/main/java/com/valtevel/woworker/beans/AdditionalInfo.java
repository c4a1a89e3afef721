package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An extra link of a post or survey: a URL and an attached document with its name.
 */
public class AdditionalInfo implements Serializable {
    @SerializedName("document_name")
    private String documentName;
    @SerializedName("document_url")
    private String documentUrl;
    @SerializedName("url")
    private String url;

    /**
     * The arguments come in the order url, document name, document URL, which differs from the
     * order of the fields.
     */
    public AdditionalInfo(String url, String documentName, String documentUrl) {
        this.url = url;
        this.documentName = documentName;
        this.documentUrl = documentUrl;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getUrl() {
        return url;
    }
}
