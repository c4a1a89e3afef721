package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A settlement of expenses.
 */
public class Settlement implements Serializable {
    /**
     * Lists start empty, so a response without the key gives an empty list. A key sent as null
     * still leaves the field null.
     */
    @SerializedName("actions")
    private ArrayList<String> actions = new ArrayList<>();
    /**
     * The three counts come from the server and are not derived from any list in this class.
     */
    @SerializedName("approved_expenses_count")
    private int approvedExpensesCount;
    @SerializedName("banners")
    private ArrayList<BannerExpense> banners = new ArrayList<>();
    @SerializedName("change_logs")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();
    @SerializedName("date_from")
    private String dateFrom;
    @SerializedName("date_to")
    private String dateTo;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("pending_expenses_count")
    private int pendingExpensesCount;
    @SerializedName("rejected_expenses_count")
    private int rejectedExpensesCount;
    @SerializedName("status")
    private int status;
    @SerializedName("total")
    private ArrayList<Amounts> total = new ArrayList<>();
    @SerializedName("user")
    private Coworker user;

    public ArrayList<String> getActions() {
        return actions;
    }

    public int getApprovedExpensesCount() {
        return approvedExpensesCount;
    }

    public ArrayList<BannerExpense> getBanners() {
        return banners;
    }

    public ArrayList<ChangeLog> getChangeLogs() {
        return changeLogs;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPendingExpensesCount() {
        return pendingExpensesCount;
    }

    public int getRejectedExpensesCount() {
        return rejectedExpensesCount;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Amounts> getTotal() {
        return total;
    }

    public Coworker getUser() {
        return user;
    }

    /**
     * The only setter: the name can be replaced after parsing, and everything else stays as
     * received.
     */
    public void setName(String name) {
        this.name = name;
    }
}
