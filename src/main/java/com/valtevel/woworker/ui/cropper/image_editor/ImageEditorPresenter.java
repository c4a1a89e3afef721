/*
 * Holds the image URI and position from the launch extras and a count of quarter turns, and tells
 * the view what to do. initialize must follow restoreState, because it does nothing without a URI.
 * Taps are counted modulo four so that a reset can undo them in one turn. On API 33 and later,
 * save goes straight to cropping.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.isseiaoki.simplecropview.CropImageView;

import image.ImageEditorModelContract;
import image.ImageEditorPresenterContract;
import image.CropView;

import java.util.List;

import app.util.StringUtils;

import permission.PermissionCallback;

import permission.PermissionHelper;

import strings.StringDecoder;

class ImageEditorPresenter implements ImageEditorPresenterContract {

    private final ImageEditorModelContract model;
    private final CropView view;

    private Uri imageUri;

    private int rotationIndex = 0;
    /**
     * Indexed by count minus one: each entry is the turn that completes a full circle after that
     * many minus-90 turns.
     */
    private CropImageView.RotateDegrees[] rotations = {CropImageView.RotateDegrees.ROTATE_M270D, CropImageView.RotateDegrees.ROTATE_M180D, CropImageView.RotateDegrees.ROTATE_M90D};
    /**
     * Read from the extras and passed back unchanged in the result.
     */
    private int position;

    public ImageEditorPresenter(CropView view) {
        this.view = view;
        this.model = new ImageEditorModel(view.getContext());
        this.model.attachView(this);
    }

    @Override
    public void initialize() {
        if (imageUri != null) {
            view.loadImage(imageUri);
            view.flipHorizontal();
            view.rotateImage();
            view.showTooltip();
            view.resetCrop();
            view.onCropClicked();
            view.showProgress();
            view.hideProgress();
        }
    }

    @Override
    public void resetEdits() {
        applyRotation();
        view.saveImage();
        view.onCancel();
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            imageUri = extras.getParcelable(StringDecoder.decode(-502715281806054L));
            position = extras.getInt(StringDecoder.decode(-502766821413606L));
        }
    }

    @Override
    public void rotate() {
        // Four minus-90 turns bring the image back to its start, so 3 becomes 0 on the next tap.
        rotationIndex++;
        if (rotationIndex >= 4) {
            rotationIndex = 0;
        }
    }

    @Override
    public void save() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            view.setSourceImage(imageUri);
        } else {
            // Below API 33, saving waits for the permission; if it is denied, onDenied does
            // nothing and no save starts.
            requestStoragePermission();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    private void requestStoragePermission() {
        PermissionHelper.builder()
                .setPermissionListener(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        view.setSourceImage(imageUri);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied) {
                    }
                }).setRationaleTitle(StringUtils.getText(StringDecoder.decode(-502822655988454L))).setRationaleMessage(StringUtils.getText(StringDecoder.decode(-502887080497894L))).setDeniedMessage(StringUtils.getText(StringDecoder.decode(-502912850301670L))).setPermissions(StringDecoder.decode(-502951505007334L)).check();
    }

    // Undoes the rotations applied since the last reset
    private void applyRotation() {
        if (rotationIndex != 0) {
            // For example, after three taps (-270) the index is 3, so ROTATE_M90D makes -360, a
            // full turn; the count is then cleared.
            view.setCropMode(rotations[rotationIndex - 1]);
            rotationIndex = 0;
        }
    }

}
