package wg;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.valtevel.woworker.beans.Reaction;

/**
 * Full screen gallery as its presenter drives it.
 */
public interface GalleryView {

    Context getContext();

    /**
     * Activity that hosts the pages.
     */
    FragmentActivity getSupportHost();

    /**
     * positionToShow is the page to open on; totalPoints comes from the extras and is 0 when none
     * held it.
     */
    void setupPages(GalleryAdapter adapter, int positionToShow, int totalPoints);

    void setCommentsVisible(boolean isInfoVisible);

    void setCommentText(String text);

    void onCommentsHidden();

    void onRefresh();

    void onImageLoaded(Uri url);

    void openImageEditor();

    void broadcastNext();

    void broadcastPrevious();

    void finishWithReaction(Reaction reaction, String text);
}
