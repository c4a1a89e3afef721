package wg;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

import app.media.MediaViewerFragment;

/**
 * One media viewer page per file or multimedia item; a gallery opened on a category shows that
 * category in a single page.
 */
public class GalleryAdapter extends FragmentStateAdapter {

    private final ArrayList<MultimediaFile> files;
    private final ArrayList<Multimedia> multimedia;
    private final Category category;

    public GalleryAdapter(FragmentActivity activity, ArrayList<MultimediaFile> files,
                          ArrayList<Multimedia> multimedia, Category category) {
        super(activity);
        this.files = files;
        this.multimedia = multimedia;
        this.category = category;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only the lists that were given are indexed; a category gallery passes both as null, so
        // its one page gets just the category.
        MultimediaFile file = files != null ? files.get(position) : null;
        Multimedia media = multimedia != null ? multimedia.get(position) : null;
        return MediaViewerFragment.newInstance(file, media, category);
    }

    @Override
    public int getItemCount() {
        // Files win over multimedia, so with both given the page count follows files and
        // multimedia must hold at least as many items.
        if (files != null) {
            return files.size();
        }
        if (multimedia != null) {
            return multimedia.size();
        }
        // With nothing given there are no pages.
        return category != null ? 1 : 0;
    }
}
