package wg;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * Reads the extras of whichever opener was used (files, multimedia items or a category) and sets
 * up the pages. Only a gallery of files can be edited.
 */
public class GalleryPresenterImpl implements GalleryPresenter {

    private final GalleryView view;
    private ArrayList<MultimediaFile> files;
    private ArrayList<Multimedia> multimedia;
    private Category category;
    private int position;
    private int totalPoints;
    private GalleryAdapter adapter;
    private final ArrayList<String> editedImages = new ArrayList<>();

    public GalleryPresenterImpl(GalleryView view) {
        this.view = view;
    }

    /**
     * Each opener writes its own keys, so the position and total are read from whichever key of
     * the three is there.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void loadExtras(Bundle extras) {
        // Null extras leave every field as it was; a fresh presenter then has no content, position
        // 0 and total 0.
        if (extras == null) {
            return;
        }
        files = (ArrayList<MultimediaFile>) extras.getSerializable(StringDecoder.decode(-389783411725030L));
        multimedia = (ArrayList<Multimedia>) extras.getSerializable(StringDecoder.decode(-390101239304934L));
        category = (Category) extras.getSerializable(StringDecoder.decode(-390530736034534L));
        position = firstInt(extras, StringDecoder.decode(-389830656365286L),
                StringDecoder.decode(-390165663814374L), StringDecoder.decode(-390436246754022L));
        totalPoints = firstInt(extras, StringDecoder.decode(-389925145645798L),
                StringDecoder.decode(-390260153094886L), StringDecoder.decode(-390582275642086L));
    }

    /**
     * Returns the value of the first key present, in the given order, even when a later key also
     * exists; with none present it gives 0.
     */
    private static int firstInt(Bundle extras, String... keys) {
        for (String key : keys) {
            if (extras.containsKey(key)) {
                return extras.getInt(key);
            }
        }
        return 0;
    }

    @Override
    public void start() {
        // onImageEdited notifies this adapter, so edits can only be handled once start has run.
        adapter = new GalleryAdapter(view.getSupportHost(), files, multimedia, category);
        view.setupPages(adapter, position, totalPoints);
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
    }

    @Override
    public void onImageEdited(Uri uri, int position) {
        // Edits of multimedia or category galleries, and pages out of range, are ignored.
        if (uri == null || files == null || position < 0 || position >= files.size()) {
            return;
        }
        // The file's url is replaced so the refreshed page shows the edited image; every edit adds
        // its uri, repeats included.
        files.get(position).setUrl(uri.toString());
        editedImages.add(uri.toString());
        adapter.notifyItemChanged(position);
    }

    @Override
    public MultimediaFile getFile(int position) {
        return files != null ? files.get(position) : null;
    }

    @Override
    public ArrayList<String> getAccessibilityTags() {
        return editedImages;
    }

    @Override
    public boolean isEditable() {
        return files != null;
    }
}
