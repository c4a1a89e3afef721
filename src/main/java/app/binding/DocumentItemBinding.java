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
 * Binds document_item; every listed view is required.
 */
public final class DocumentItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only through bind, which has null-checked all four views.
   */
  private DocumentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionImage,
      @NonNull ImageView iconImage, @NonNull ImageView previewImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.iconImage = iconImage;
    this.previewImage = previewImage;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped. A caller placing this in a
    // container must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root, not the parent. The parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; the first null leaves its id in id and skips the rest.
      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if document_item's root is not a LinearLayout.
      return new DocumentItemBinding((LinearLayout) rootView, actionImage, iconImage, previewImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
