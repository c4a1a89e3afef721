/*
 * Maps an awards reply from JSON onto typed fields using Gson's field names. Each field starts
 * with a default: an empty Coin and list, zero counters, and strings decoded when the object is
 * built. The class has a no-argument constructor, so a key missing from the JSON keeps that
 * default. Only the award list is read through a null guard; the other getters return each field
 * as Gson left it.
 */
package app.response;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;

import java.util.ArrayList;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class AwardsResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("coin")
    private Coin coin = new Coin();

    @com.google.gson.annotations.SerializedName("catalog_enabled")
    private int catalogEnabled = 0;

    @com.google.gson.annotations.SerializedName("empty_awards")
    private String emptyAwards = StringDecoder.decode(-558871979201254L);

    @com.google.gson.annotations.SerializedName("total_awards")
    private int totalAwards = 0;

    @com.google.gson.annotations.SerializedName("user_id_awards")
    private String userIdAwards = StringDecoder.decode(-558876274168550L);

    @com.google.gson.annotations.SerializedName("user_name_awards")
    private String userNameAwards = StringDecoder.decode(-558880569135846L);

    @com.google.gson.annotations.SerializedName("awards")
    private ArrayList<Award> awards = new ArrayList<>();

    /**
     * An explicit JSON null makes Gson store null here; the check swaps in an empty list, so
     * callers can iterate without testing.
     */
    public ArrayList<Award> getAwards() {
        if (awards == null) {
            awards = new ArrayList<>();
        }

        return awards;
    }

    public int getCatalogEnabled() {
        return catalogEnabled;
    }

    public Coin getCoin() {
        return coin;
    }

    public String getEmptyAwards() {
        return emptyAwards;
    }

    public int getTotalAwards() {
        return totalAwards;
    }

    public String getUserIdAwards() {
        return userIdAwards;
    }

    public String getUserNameAwards() {
        return userNameAwards;
    }
}
