package com.valtevel.woworker.beans;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file picked to be attached, with its local URI or remote URL.
 */
public class DocumentItem implements Serializable {
    /**
     * uri holds a file on the device and url one held remotely. Each setter sets its own field and
     * leaves the other as it was.
     */
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("title")
    private String title;
    @SerializedName("uri")
    private Uri uri;
    @SerializedName("url")
    private String url;

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
