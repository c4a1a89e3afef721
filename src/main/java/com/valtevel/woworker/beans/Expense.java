package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An expense of the user, with amount, category, status and attachments.
 */
public class Expense implements Serializable {
    /**
     * The list fields start empty, so their getters are non-null when a key is missing. An
     * explicit JSON null still replaces them.
     */
    @SerializedName("banners")
    private ArrayList<BannerExpense> banners = new ArrayList<>();
    @SerializedName("category")
    private Category category;
    @SerializedName("change_logs")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();
    /**
     * check is the only field with a setter. Every other field is only read after parsing.
     */
    @SerializedName("check")
    private boolean check;
    @SerializedName("costcenter")
    private CostCenter costcenter;
    @SerializedName("country")
    private Country country;
    @SerializedName("currency")
    private Currency currency;
    @SerializedName("date")
    private String date;
    @SerializedName("documents")
    private ArrayList<DocumentExpense> documents = new ArrayList<>();
    @SerializedName("id")
    private String id;
    @SerializedName("images")
    private ArrayList<ImageSize> images = new ArrayList<>();
    @SerializedName("location")
    private String location;
    @SerializedName("observations")
    private String observations;
    @SerializedName("settlement")
    private Settlement settlement;
    /**
     * settlementManager arrives as an int and is read as a boolean through AppUtils.isTypeOne.
     * status stays a plain int.
     */
    @SerializedName("settlement_manager")
    private int settlementManager;
    @SerializedName("status")
    private int status;
    /**
     * A double, so amounts carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("total_currency")
    private double totalCurrency;
    @SerializedName("user")
    private UserChat user;

    public ArrayList<BannerExpense> getBanners() {
        return banners;
    }

    public Category getCategory() {
        return category;
    }

    public ArrayList<ChangeLog> getChangeLogs() {
        return changeLogs;
    }

    public CostCenter getCostcenter() {
        return costcenter;
    }

    public Country getCountry() {
        return country;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<DocumentExpense> getDocuments() {
        return documents;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ImageSize> getImages() {
        return images;
    }

    public String getLocation() {
        return location;
    }

    public String getObservations() {
        return observations;
    }

    public Settlement getSettlement() {
        return settlement;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalCurrency() {
        return totalCurrency;
    }

    public UserChat getUser() {
        return user;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isSettlementManager() {
        return AppUtils.isTypeOne(settlementManager);
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
