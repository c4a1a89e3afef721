package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * A document or folder of a documentary area.
 */
public class Document implements Serializable {
    /**
     * canDownload, canEmail and folder arrive as ints and are read through AppUtils.isTypeOne.
     * favourite and optionsVisible are plain booleans.
     */
    @SerializedName("can_download")
    private int canDownload;
    @SerializedName("can_email")
    private int canEmail;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Gson parses this into a Date with the date format its instance is set up with. A string it
     * cannot parse fails the whole parse.
     */
    @SerializedName("date")
    private Date date;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("folder")
    private int folder;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("name_cache")
    private String nameCache;
    /**
     * Changed in memory through setOptionsVisible. It is false unless the JSON sets it.
     */
    @SerializedName("options_visible")
    private boolean optionsVisible;
    /**
     * size is kept as the string received, not as a number that can be summed or compared.
     */
    @SerializedName("size")
    private String size;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;

    public String getCategoryId() {
        return categoryId;
    }

    public Date getDate() {
        return date;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameCache() {
        return nameCache;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCanDownload() {
        return AppUtils.isTypeOne(canDownload);
    }

    public boolean isCanEmail() {
        return AppUtils.isTypeOne(canEmail);
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isFolder() {
        return AppUtils.isTypeOne(folder);
    }

    public boolean isOptionsVisible() {
        return optionsVisible;
    }

    public void setIsFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionsVisible(boolean optionsVisible) {
        this.optionsVisible = optionsVisible;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
