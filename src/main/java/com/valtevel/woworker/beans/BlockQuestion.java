package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A question of an evaluation block and the option selected for it.
 */
public class BlockQuestion implements Serializable {
    @SerializedName("block_reference")
    private int blockReference;
    @SerializedName("custom")
    private int custom;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    @SerializedName("optional")
    private int optional;
    @SerializedName("selected_option_id")
    private int selectedOptionId;
    @SerializedName("title")
    private String title;

    public int getBlockReference() {
        return blockReference;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getSelectedOptionId() {
        return selectedOptionId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCustom() {
        return AppUtils.isTypeOne(custom);
    }

    public boolean isOptional() {
        return AppUtils.isTypeOne(optional);
    }

    public void setBlockReference(int blockReference) {
        this.blockReference = blockReference;
    }

    /**
     * Takes the same int encoding that isCustom reads.
     */
    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Takes a double and truncates it toward zero: 2.9 becomes 2 and -1.5 becomes -1. Values
     * beyond the int range clamp to its limits, and NaN becomes 0.
     */
    public void setSelectedOptionId(double selectedOptionId) {
        this.selectedOptionId = (int) selectedOptionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
