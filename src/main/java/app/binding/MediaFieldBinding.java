package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import viewbinding.ViewBindings;

/**
 * Binds media_field; every listed view is required.
 */
public final class MediaFieldBinding {
  @NonNull
  private final AddPhotoView rootView;

  private MediaFieldBinding(@NonNull AddPhotoView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AddPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so addView adds
   * the root once.
   */
  @NonNull
  public static MediaFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is the only bound view, so there are no child lookups. A null rootView throws
   * NullPointerException, and a root that is not an AddPhotoView throws ClassCastException.
   */
  @NonNull
  public static MediaFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MediaFieldBinding((AddPhotoView) rootView);
  }
}
