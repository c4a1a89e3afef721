/*
 * Holds two lists of text templates, default_text and custom_text, plus a last_update string from
 * the API.
 */
package app.response;

import app.prefs.ApiResponse;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.BaseData;

import java.util.ArrayList;

public class TextTemplates extends ApiResponse {

    @SerializedName("default_text")
    ArrayList<BaseData> defaultText;

    @SerializedName("custom_text")
    ArrayList<BaseData> customText;

    @SerializedName("last_update")
    String lastUpdate;

    public TextTemplates() {
        defaultText = new ArrayList<>();
        customText = new ArrayList<>();

        // lastUpdate keeps this value when the response omits last_update.
        lastUpdate = "";
    }

    /**
     * Both list getters replace a null list with an empty one before returning, so callers never
     * get null from them.
     */
    public ArrayList<BaseData> getCustomText() {

        if(customText == null) customText= new ArrayList<>();

        return customText;
    }


    public ArrayList<BaseData> getDefaultText() {

        if(defaultText == null) defaultText = new ArrayList<>();

        return defaultText;

    }


    public String getLastUpdate() {
        return lastUpdate;
    }
}
