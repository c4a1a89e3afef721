/*
 * Holds the hashtags parsed from the "hashtags" key.
 */
package app.response;

import app.prefs.ApiResponse;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Hashtag;

import java.util.ArrayList;

public class HashtagList extends ApiResponse {

    @SerializedName("hashtags")
    private ArrayList<Hashtag> hashtags;

    public HashtagList()
    {
        super();
        hashtags = new ArrayList<>();
    }

    /**
     * A null argument is replaced by an empty list, so setting through here keeps getHashtags from
     * returning null.
     */
    public void setHashtags(final ArrayList<Hashtag> hashtags) { this.hashtags = hashtags != null ? hashtags : new ArrayList<Hashtag>();}

    public ArrayList<Hashtag> getHashtags() { return this.hashtags; }
}
