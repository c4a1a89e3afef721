package app.post.compose;

/**
 * Limits of the photos a post can carry.
 */
public class PhotoOptions {

    /**
     * Nothing here changes it, so getCount always returns six.
     */
    private int count = 6;

    /**
     * How many photos can still be added; six for a new post.
     */
    public int getCount() {
        return count;
    }
}
