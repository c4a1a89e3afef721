package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of the awards catalogue.
 */
public class ProductCatalog implements Serializable {
    /**
     * Fields missing from the JSON keep their defaults: null for the strings and the category, and
     * 0 for id, status and value.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("instructions")
    private String instructions;
    @SerializedName("product_catalog_category")
    private ProductCatalogCategory productCatalogCategory;
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    /**
     * A plain int as sent; nothing here checks its sign or range.
     */
    @SerializedName("value")
    private int value;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInstructions() {
        return instructions;
    }

    public ProductCatalogCategory getProductCatalogCategory() {
        return productCatalogCategory;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
