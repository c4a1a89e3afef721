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
 * Binds add_photo; every listed view is required.
 */
public final class AddPhotoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final LinearLayout photoContainer;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and every view it passes has been found first.
   */
  private AddPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout documentContainer,
      @NonNull LinearLayout photoContainer, @NonNull ImageView removeButton,
      @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.documentContainer = documentContainer;
    this.photoContainer = photoContainer;
    this.removeButton = removeButton;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static AddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root stays the add_photo root that bind casts.
    View root = inflater.inflate(R.layout.add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks decides the reported id. If photo_container and thumbnail are both
    // missing, only photo_container is named.
    missingId: {
      id = R.id.document_container;
      LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.photo_container;
      LinearLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // R.id.title is also looked up by the attachment and award bindings, so the match depends
      // only on the rootView given.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddPhotoBinding((LinearLayout) rootView, documentContainer, photoContainer,
          removeButton, thumbnail, title);
    }
    // The message carries the qualified name, such as "<package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
