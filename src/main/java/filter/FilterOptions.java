package filter;

/**
 * Filters a list of comments can be shown with.
 */
public final class FilterOptions {

    /**
     * A private constructor: this class only groups the enum and is never instantiated.
     */
    private FilterOptions() {
    }

    /**
     * Which comments of a story are listed: all of them, or only the favourite ones.
     */
    public enum CommentFilter {
        ALL,
        FAVOURITES
    }
}
