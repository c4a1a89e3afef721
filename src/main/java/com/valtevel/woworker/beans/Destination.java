package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where shared content can be sent: a group, a category, or a named entry.
 */
public class Destination implements Serializable {
    @SerializedName("category")
    private Category category;
    @SerializedName("company_area")
    private CompanyArea companyArea;
    @SerializedName("name")
    private String name;

    /**
     * The no-arg constructor lets Gson build it. Each other constructor sets exactly one of the
     * three fields and leaves the rest null.
     */
    public Destination() {
    }

    public Destination(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }

    public Destination(Category category) {
        this.category = category;
    }

    public Destination(String name) {
        this.name = name;
    }

    public Category getCategory() {
        return category;
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters do not clear the other fields, so more than one of them may be set at once.
     */
    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCompanyArea(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }
}
