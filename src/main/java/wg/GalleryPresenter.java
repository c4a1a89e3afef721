package wg;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

/**
 * Presenter of the full screen gallery.
 */
public interface GalleryPresenter {

    /**
     * Reads what the gallery shows from the extras it was opened with.
     */
    void loadExtras(Bundle extras);

    /**
     * Builds the pages; call it after loadExtras so they see what the extras held.
     */
    void start();

    void onPageSelected(int position);

    /**
     * The image at the given page was edited and saved at the given uri.
     */
    void onImageEdited(Uri uri, int position);

    MultimediaFile getFile(int position);

    /**
     * Uris of the images edited while the gallery was open.
     */
    ArrayList<String> getAccessibilityTags();

    /**
     * True only for a gallery of files, the only kind onImageEdited changes.
     */
    boolean isEditable();
}
