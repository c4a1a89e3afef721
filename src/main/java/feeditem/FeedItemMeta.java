package feeditem;

import java.io.Serializable;

/**
 * The video of a feed row: its file name and its size in pixels (0x0 when unknown, -1x-1 for an
 * external url whose size is not known up front).
 */
public class FeedItemMeta implements Serializable {

    private final String fileName;
    private final int width;
    private final int height;

    public FeedItemMeta(String fileName, int width, int height) {
        this.fileName = fileName;
        this.width = width;
        this.height = height;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The url and the id are the file name itself; no other field backs them.
     */
    public String getUrl() {
        return fileName;
    }

    public String getId() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width over height, or 0 while either side is unknown.
     */
    public float getFormat() {
        // Rejects both the 0x0 and the -1x-1 markers, and never divides by zero. For example,
        // 1920x1080 gives about 1.78.
        if (width <= 0 || height <= 0) {
            return 0f;
        }
        return (float) width / height;
    }

    /**
     * Same ratio as getFormat, as is getThumbnail.
     */
    public float getType() {
        return getFormat();
    }

    public float getThumbnail() {
        return getFormat();
    }
}
