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
 * Binds attachment_view; every listed view is required.
 */
public final class AttachmentViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final TextView documentLabel;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes all five views after confirming each is non-null.
   */
  private AttachmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout documentContainer, @NonNull ImageView documentIcon,
      @NonNull TextView documentLabel, @NonNull LinearLayout mediaContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.documentContainer = documentContainer;
    this.documentIcon = documentIcon;
    this.documentLabel = documentLabel;
    this.mediaContainer = mediaContainer;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with null, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflation would return parent, so the view is added by hand. That keeps
    // root as the attachment_view root.
    View root = inflater.inflate(R.layout.attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks decides the reported id: document_container, document_icon,
    // document_label, media_container, title.
    missingId: {
      id = R.id.document_container;
      LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.document_icon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_label;
      TextView documentLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentLabel == null) {
        break missingId;
      }

      id = R.id.media_container;
      LinearLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // R.id.title is shared with other layouts, so the view found depends only on the rootView
      // passed in.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout throws ClassCastException here.
      return new AttachmentViewBinding((LinearLayout) rootView, documentContainer, documentIcon,
          documentLabel, mediaContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
