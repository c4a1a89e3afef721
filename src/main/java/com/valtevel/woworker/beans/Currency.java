package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A currency of an expense amount.
 */
public class Currency implements Serializable {
    /**
     * Only the symbol is held here. The amount itself is kept in Expense.
     */
    @SerializedName("symbol")
    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
