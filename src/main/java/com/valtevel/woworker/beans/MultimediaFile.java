package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A file shown in the media gallery: its URL and type, whether it can be downloaded and, for
 * documents, the document it comes from.
 */
public class MultimediaFile implements Serializable {
    /**
     * Neither constructor sets this, so it stays 0 unless it is filled from JSON.
     */
    @SerializedName("can_email")
    private int canEmail;
    @SerializedName("document")
    private Document document;
    @SerializedName("downloadable")
    private boolean downloadable;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    /**
     * Leaves document null; use the four-argument form for a file that comes from a document.
     */
    public MultimediaFile(String url, String type, boolean downloadable) {
        this.url = url;
        this.type = type;
        this.downloadable = downloadable;
    }

    public MultimediaFile(String url, String type, Document document, boolean downloadable) {
        this(url, type, downloadable);
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the raw canEmail int through AppUtils.isTypeOne.
     */
    public boolean isCanEmail() {
        return AppUtils.isTypeOne(canEmail);
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
