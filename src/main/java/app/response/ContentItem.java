package app.response;

import com.google.gson.annotations.SerializedName;

import app.prefs.ApiResponse;
import strings.StringDecoder;

/**
 * Content item. The parser copies the envelope's status and message onto it. The constructor
 * defaults apply only to keys missing from the JSON.
 */
public class ContentItem extends ApiResponse {

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("id")
    private String itemId;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("content")
    private String content;


    /**
     * itemId and image are stored but this class exposes no getter for them.
     */
    public ContentItem() {
        this.itemId = StringDecoder.decode(-559301475930854L);
        this.title = StringDecoder.decode(-559305770898150L);
        this.image = StringDecoder.decode(-559310065865446L);
        this.content = StringDecoder.decode(-559314360832742L);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
