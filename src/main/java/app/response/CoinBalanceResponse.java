/*
 * Maps a coin balance reply: the coin, totals of balance and conversions, and two product lists.
 * All of them are exposed as stored, with no null guards.
 */
package app.response;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import java.util.ArrayList;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class CoinBalanceResponse extends ApiResponse {

    /**
     * Decoded once, when the class is initialised, and shared by every user of the constant.
     */
    public static final String tag = StringDecoder.decode(-559971490829030L);

    @com.google.gson.annotations.SerializedName("coin")
    private Coin coin = new Coin();

    @com.google.gson.annotations.SerializedName("total_balance")
    private int totalBalance = 0;

    @com.google.gson.annotations.SerializedName("total_conversions")
    private int totalConversions = 0;

    @com.google.gson.annotations.SerializedName("products")
    private ArrayList<ProductCatalog> products = new ArrayList<>();

    @com.google.gson.annotations.SerializedName("conversions")
    private ArrayList<ProductCatalog> conversions = new ArrayList<>();

    /**
     * Empty when the key is absent, since the field initialiser stands; null only when the JSON
     * itself carries null.
     */
    public ArrayList<ProductCatalog> getProducts() {
        return products;
    }

    public Coin getCoin() {
        return coin;
    }

    public ArrayList<ProductCatalog> getConversions() {
        return conversions;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public int getTotalConversions() {
        return totalConversions;
    }
}
