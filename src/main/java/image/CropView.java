/*
 * View contract for an image crop screen: loading a source image, rotation mode, horizontal flip,
 * crop, reset and save actions, progress display, a tooltip and cancellation.
 */
package image;

import app.view.BaseView;

import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

public interface CropView extends BaseView {

    void setCropMode(CropImageView.RotateDegrees rotation);

    void loadImage(Uri image);

    void onCropClicked();

    void showProgress();

    void rotateImage();

    void flipHorizontal();

    void saveImage();

    void resetCrop();

    void hideProgress();

    void setSourceImage(Uri image);

    void showTooltip();

    void onCancel();
}
