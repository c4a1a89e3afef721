package fetcher;

import android.os.Bundle;

/**
 * Searches the working-hours intervals by text. The results come back through the same callback
 * methods as a page from PageFetcher, with an empty bundle since a search carries no extras.
 */
public class SearchFetcher {

    public interface SearchCallback extends PageFetcher.PageCallback {
    }

    public static void request(final String url, final SearchCallback callback) {
        // A new empty Bundle on each call, so onIntervals never receives null extras.
        PageFetcher.request(url, new Bundle(), callback);
    }
}
