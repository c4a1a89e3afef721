/*
 * Describes a link preview: title, description, source, and an image with its size code and
 * dimensions. Field initializers give decoded default strings and zero numbers. Several getters
 * are aliases: getHost and getSource read the same source field that setHost and setSource write,
 * and getImage and getImageUrl return the same image.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class LinkPreview extends ApiResponse {

    @SerializedName("title")
    private String title = StringDecoder.decode(-559954310959846L);

    @SerializedName("description")
    private String description = StringDecoder.decode(-559958605927142L);

    @SerializedName("source")
    private String source = StringDecoder.decode(-559962900894438L);

    @SerializedName("image")
    private String image = StringDecoder.decode(-559967195861734L);

    @SerializedName("image_size")
    private int imageSize = 0;

    @SerializedName("image_width")
    private int imageWidth = 0;

    @SerializedName("image_height")
    private int imageHeight = 0;


    /**
     * Gson uses this constructor, so the field initializers supply the defaults for keys the
     * payload omits.
     */
    public LinkPreview() {
    }

    /**
     * Builds a preview by hand; the image and the three numeric fields keep their initializer
     * values because the body sets only the text fields.
     */
    public LinkPreview(String title, String description, String source) {
        this.title = title;
        this.description = description;
        this.source = source;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String newSource){
        this.source = newSource;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The host the preview comes from (its source).
     */
    public String getHost() {
        return source;
    }

    public void setHost(String host) {
        this.source = host;
    }

    public String getImageUrl() {
        return image;
    }

    /**
     * 0 for a small image shown as an avatar; any other value for a full-width image.
     */
    public int getImageType() {
        return imageSize;
    }
}
