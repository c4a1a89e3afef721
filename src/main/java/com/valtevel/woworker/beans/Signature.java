package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A document to be signed.
 */
public class Signature implements Serializable {
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("documents")
    private ArrayList<AttachedDocument> documents = new ArrayList<>();
    @SerializedName("guid")
    private String guid;
    @SerializedName("link")
    private String link;
    @SerializedName("owner")
    private int owner;
    @SerializedName("status")
    private String status;
    @SerializedName("text")
    private String text;

    public Date getCreatedAt() {
        return createdAt;
    }

    public ArrayList<AttachedDocument> getDocuments() {
        return documents;
    }

    public String getGuid() {
        return guid;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public boolean isOwner() {
        return AppUtils.isTypeOne(owner);
    }
}
