/*
 * Shows a picture in a free-form crop view where the user can turn it in quarter steps, set
 * brightness and contrast with two sliders, and save the crop as a new temporary image that goes
 * back to the caller. onCreate builds the presenter, passes it the launch extras, then calls
 * initialize, which drives the view methods below in a fixed order to load the image and wire each
 * button and slider. Saving runs as a chain of callbacks: crop, bake the slider settings into the
 * crop, write it to a fresh URI, then return that URI and finish.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.valtevel.woworker.utils.AppUtils;

import image.ColorMatrixThread;
import image.CropView;
import image.ImageEditorPresenterContract;

import app.base.BaseActivity;
import app.binding.ImageEditorBinding;
import app.upload.TempFileStore;
import app.util.Logger;
import app.util.StringUtils;

import strings.StringDecoder;


import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageEditorActivity extends BaseActivity implements CropView {

    private ImageEditorPresenterContract presenter;

    /**
     * Full-size decode of the source, passed to the filter thread; stays null if the first decode
     * fails.
     */
    private Bitmap bitmap;
    /**
     * Created in showTooltip; the slider listener and applyFilter both use it, so it must exist
     * before either runs.
     */
    private ColorMatrixThread imageFilter;

    private ImageEditorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ImageEditorPresenter(this);
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        // With no image URI in the extras, initialize does nothing, so no button or slider gets a
        // listener.
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        // Ends the filter thread, which holds the bitmaps and the crop view.
        if (imageFilter != null) {
            imageFilter.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void loadImage(Uri imageUri) {
        try {
            // On IOException the trace is printed and bitmap keeps its earlier value, while the
            // crop view below still loads the URI on its own.
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        binding.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        binding.cropImageView.load(imageUri).initialFrameRect(null).useThumbnail(true).execute(cropCallback);
    }

    @Override
    public void rotateImage() {
        binding.rotateButton.setOnClickListener(
                ImageEditorActivity.this::onRotateClick);
    }

    @Override
    public void flipHorizontal() {
        binding.resetButton.setOnClickListener(
                ImageEditorActivity.this::onResetClick
        );
    }

    @Override
    public void showTooltip() {
        // Needs the bitmap from loadImage, which initialize calls first.
        imageFilter = new ColorMatrixThread(binding.cropImageView, bitmap);
        imageFilter.start();
    }

    @Override
    public void resetCrop() {
        binding.brightnessSeekBar.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.brightnessSeekBar.getThumb().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // The shared listener reads both sliders and calls imageFilter, so it must not fire before
        // showTooltip has run.
        binding.brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void onCropClicked() {
        binding.contrastSeekBar.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.contrastSeekBar.getThumb().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.contrastSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void saveImage() {
        // Brightness 255 is the zero offset in the listener, so this clears the brightness edit.
        binding.brightnessSeekBar.setProgress(255);
    }

    @Override
    public void onCancel() {
        // Contrast slider reset to 100, which the listener turns into 100 / 100f, the neutral 1.0.
        binding.contrastSeekBar.setProgress(100);
    }

    @Override
    public void showProgress() {
        binding.saveButton.setOnClickListener(
                ImageEditorActivity.this::onSaveClick
        );
    }

    @Override
    public void hideProgress() {
        binding.backButton.setOnClickListener(
                ImageEditorActivity.this::onCancelClick
        );
    }

    @Override
    public void setSourceImage(Uri uri) {
        // Starts the save chain; the cropped bitmap arrives in saveCallback.
        binding.cropImageView.crop(uri).execute(saveCallback);
    }

    @Override
    public void setCropMode(CropImageView.RotateDegrees rotation) {
        binding.cropImageView.rotateImage(rotation);
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        // Gives the application context, not the activity, to the presenter's model and to
        // TempFileStore.
        return this.getApplicationContext();
    }

    private void onRotateClick(View v) {
        // Each tap turns the view by minus 90 degrees, and the presenter counts it so that a reset
        // can turn back by the remainder.
        binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        presenter.rotate();
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onResetClick(View v) {
        presenter.resetEdits();
    }

    private void onSaveClick(View v) {
        presenter.save();
    }

    private Bitmap applyFilter(Bitmap src) {
        // A Canvas needs a mutable target, so the crop is first copied into a mutable ARGB_8888
        // bitmap.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Draws the copy onto itself through the filter thread's Paint, the same object the
        // sliders feed, so the current brightness and contrast go into the saved pixels.
        canvas.drawBitmap(result, 0, 0, imageFilter.getPaint());
        return result;
    }

    private void returnResult(Uri imageUri) {
        Intent intent = new Intent();
        // The result holds the saved URI and the position from the launch extras.
        intent.putExtra(StringDecoder.decode(-502144051155686L), imageUri);
        intent.putExtra(StringDecoder.decode(-502195590763238L), presenter.getPosition());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared by both sliders; onProgressChanged also runs for calls to setProgress, such as the
     * resets, whenever the value changes.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar v, int progress, boolean fromUser) {
            // Reads both sliders whatever one moved. Brightness 0..255 maps to an offset of
            // -255..0, e.g. 200 gives -55. Contrast is scaled by 1/100, e.g. 100 gives 1.0.
            imageFilter.setBrightnessContrast(binding.brightnessSeekBar.getProgress() - 255, binding.contrastSeekBar.getProgress() / 100f);
        }
    };

    private final LoadCallback cropCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            Logger.log(StringDecoder.decode(-501800453772006L), StringDecoder.decode(-501886353117926L));
        }

        @Override
        public void onError(Throwable e) {
            Logger.log(StringDecoder.decode(-501976547431142L), StringDecoder.decode(-502062446777062L));
        }
    };

    /**
     * onError does nothing, and the progress dialog is shown only in onSuccess, so a failed crop
     * leaves no dialog open.
     */
    private final CropCallback saveCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            showToast(StringUtils.getText(StringDecoder.decode(-502251425338086L)));
            Bitmap filterBitmap = applyFilter(cropped);
            // The current time, formatted by this pattern, becomes the file name given to
            // TempFileStore.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(-502281490109158L));
            Uri saveUri = new TempFileStore(getContext()).createUri(sdf.format(new Date()), StringDecoder.decode(-502350209585894L));
            binding.cropImageView.save(filterBitmap).execute(saveUri, loadCallback);
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Ends the chain. On success it dismisses the dialog and returns the URI with RESULT_OK. On
     * error it only dismisses the dialog, so the editor stays open.
     */
    private final SaveCallback loadCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri uri) {
            Logger.log(StringDecoder.decode(-502371684422374L), StringDecoder.decode(-502457583768294L));
            finishLoading();
            returnResult(uri);
        }

        @Override
        public void onError(Throwable e) {
            Logger.log(StringDecoder.decode(-502547778081510L), StringDecoder.decode(-502633677427430L));
            finishLoading();
        }
    };
}
