package app.util;

import android.net.Uri;

/**
 * Hears how a media download ended: whether it worked and, if so, where the file is.
 */
public interface StoryView {
    void onDownloadResult(boolean ok, Uri uri);
}
