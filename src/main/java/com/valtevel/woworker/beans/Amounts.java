package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A total of expenses in one currency.
 */
public class Amounts implements Serializable {
    @SerializedName("currency")
    private Currency currency;
    /**
     * Kept as the text the server sends; it is not parsed as a number.
     */
    @SerializedName("total_currency")
    private String totalCurrency;

    public Currency getCurrency() {
        return currency;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }
}
