package app.response;

import com.valtevel.woworker.beans.WorkingHourCard;

import java.util.ArrayList;

import app.prefs.ApiResponse;
import strings.StringDecoder;

/**
 * Unlike the other list responses, getCards can return null if the server sends null.
 */
public class WorkingHourCardsResponse extends ApiResponse {

    public static final String tag = StringDecoder.decode(-559559173968614L);

    @com.google.gson.annotations.SerializedName("cards")
    private ArrayList<WorkingHourCard> cards = new ArrayList<>();

    public ArrayList<WorkingHourCard> getCards() {
        return cards;
    }
}
