package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.github.chrisbanes.photoview.PhotoView;
import viewbinding.ViewBindings;

/**
 * Binds cropper; every listed view is required.
 */
public final class CropperBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cropContainer;

  @NonNull
  public final PhotoView cropView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout overlayContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout touchArea;

  private CropperBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cropContainer,
      @NonNull PhotoView cropView, @NonNull TextView errorText, @NonNull ImageView imageView,
      @NonNull LinearLayout overlayContainer, @NonNull ProgressBar progressBar,
      @NonNull View progressOverlay, @NonNull Toolbar toolbar, @NonNull LinearLayout touchArea) {
    this.rootView = rootView;
    this.cropContainer = cropContainer;
    this.cropView = cropView;
    this.errorText = errorText;
    this.imageView = imageView;
    this.overlayContainer = overlayContainer;
    this.progressBar = progressBar;
    this.progressOverlay = progressOverlay;
    this.toolbar = toolbar;
    this.touchArea = touchArea;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.cropper, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The label shares its name with the String at the end. Labels have their own namespace, so
    // the two do not clash.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that failed. Keep
      // that order when adding views.
      id = R.id.crop_container;
      LinearLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.crop_view;
      PhotoView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      LinearLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touch_area;
      LinearLayout touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view error.
      return new CropperBinding((RelativeLayout) rootView, cropContainer, cropView, errorText,
          imageView, overlayContainer, progressBar, progressOverlay, toolbar, touchArea);
    }
    // Reached only by a break. If only touch_area is absent, the message carries touch_area's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
