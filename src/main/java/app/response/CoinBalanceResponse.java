package app.response;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import java.util.ArrayList;

import app.prefs.ApiResponse;
import strings.StringDecoder;

/**
 * Coin balance with the product catalog and conversions. The counts default to 0.
 */
public class CoinBalanceResponse extends ApiResponse {

    public static final String tag = StringDecoder.decode(-559971490829030L);

    @s9.c_2("coin")
    private Coin coin = new Coin();

    @s9.c_2("total_balance")
    private int totalBalance = 0;

    @s9.c_2("total_conversions")
    private int totalConversions = 0;

    @s9.c_2("products")
    private ArrayList<ProductCatalog> products = new ArrayList<>();

    @s9.c_2("conversions")
    private ArrayList<ProductCatalog> conversions = new ArrayList<>();

    /**
     * Neither list getter guards against a null sent by the server.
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
