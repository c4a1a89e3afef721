package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.isseiaoki.simplecropview.CropImageView;
import viewbinding.ViewBindings;

/**
 * Binds image_editor; every listed view is required.
 */
public final class ImageEditorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final SeekBar contrastSeekBar;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button rotateButton;

  @NonNull
  public final Button saveButton;

  /**
   * Three Buttons and two SeekBars share types, so a swapped argument still compiles; keep the
   * order in step with the return in bind.
   */
  private ImageEditorBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull SeekBar brightnessSeekBar, @NonNull SeekBar contrastSeekBar,
      @NonNull CropImageView cropImageView, @NonNull Button resetButton,
      @NonNull Button rotateButton, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
    this.cropImageView = cropImageView;
    this.resetButton = resetButton;
    this.rotateButton = rotateButton;
    this.saveButton = saveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_editor, parent, false);
    // The view is attached before bind, so a missing id leaves it inside parent when the exception
    // is thrown; a null parent throws here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in the order below and the first missing one ends the search; with
    // brightness and contrast bars both absent, only brightness_seek_bar is reported.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.brightness_seek_bar;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.contrast_seek_bar;
      SeekBar contrastSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (contrastSeekBar == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      Button rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ImageEditorBinding((LinearLayout) rootView, backButton, brightnessSeekBar,
          contrastSeekBar, cropImageView, resetButton, rotateButton, saveButton);
    }
    // id still holds the id that failed; the message ends with its resource name, as in
    // ":id/save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
