package app.ui.cropper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import com.valtevel.woworker.utils.exceptions.HappyException;
import profileview.ProfileFrameView;

/**
 * The image cropper screen as its presenter sees it.
 */
public interface CropperView {
    void loadImage(Uri uri);

    void setImageSize(int width, int height);

    void showMessage(String message);

    ImageView getImageView();

    void addOverlay(ProfileFrameView overlay);

    void errorService(HappyException error);

    void finishLoading();

    Activity getActivity();

    Context getContext();

    void showProgressOverlay();
}
