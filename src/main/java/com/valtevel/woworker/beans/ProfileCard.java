package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card of the user's profile (an ID card or code).
 */
public class ProfileCard implements Serializable {
    /**
     * These flags stay raw ints, unlike classes that read theirs through AppUtils.isTypeOne.
     */
    @SerializedName("code_content_visible")
    private int codeContentVisible;
    /**
     * Starts empty. An explicit JSON null replaces it with null.
     */
    @SerializedName("code_contents")
    private ArrayList<DefaultContent> codeContents = new ArrayList<>();
    @SerializedName("code_type")
    private int codeType;
    @SerializedName("has_timestamp")
    private int hasTimestamp;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("style")
    private int style;
    @SerializedName("white_text")
    private int whiteText;

    public int getCodeContentVisible() {
        return codeContentVisible;
    }

    public ArrayList<DefaultContent> getCodeContents() {
        return codeContents;
    }

    public int getCodeType() {
        return codeType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public int getWhiteText() {
        return whiteText;
    }

    /**
     * Returns the raw has_timestamp value as an int.
     */
    public int hasTimestamp() {
        return hasTimestamp;
    }
}
