package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds profile_frame; every listed view is required.
 */
public final class ProfileFrameBinding {
  /**
   * The profile_frame root must be a LinearLayout; the cast in bind relies on it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frameContainer;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final TextView frameName;

  private ProfileFrameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frameContainer,
      @NonNull ImageView frameImage, @NonNull TextView frameName) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.frameImage = frameImage;
    this.frameName = frameName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ProfileFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root, so bind receives
    // the right tree.
    View root = inflater.inflate(R.layout.profile_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up frame_container, frame_image and frame_name in that order. The first one absent is
   * reported and the rest are skipped.
   */
  @NonNull
  public static ProfileFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame_container;
      LinearLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.frame_name;
      TextView frameName = ViewBindings.findChildViewById(rootView, id);
      if (frameName == null) {
        break missingId;
      }

      return new ProfileFrameBinding((LinearLayout) rootView, frameContainer, frameImage,
          frameName);
    }
    // id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
