package ui.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The pages of the gallery picker, in the order of its tabs: the device's photos, its videos and,
 * when asked for, a page to take a new photo. Locations are picked from the attach menu itself,
 * whose gallery result carries only media.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final int imageLimit;
    private final int videoLimit;
    private final boolean showCamera;

    public GalleryPagerAdapter(FragmentManager fragmentManager, int tabCount, int imageLimit, int videoLimit,
                               boolean showCamera, boolean showLocation) {
        // Only the visible page is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.imageLimit = imageLimit;
        this.videoLimit = videoLimit;
        this.showCamera = showCamera;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions must follow the tab order: 0 photos, 1 videos, 2 camera.
        switch (position) {
            case 0:
                return MediaGridFragment.newInstance(false, imageLimit);
            case 1:
                return MediaGridFragment.newInstance(true, videoLimit);
            // Positions past 1 exist only when showCamera makes getCount return 3.
            default:
                return new CameraPageFragment();
        }
    }

    @Override
    public int getCount() {
        return showCamera ? 3 : 2;
    }
}
