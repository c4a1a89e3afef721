package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds detail_document; every listed view is required.
 */
public final class DetailDocumentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ImageView documentNameIcon;

  @NonNull
  public final TextView documentNameText;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final Button openButton;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final TextView openText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final View progressView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final TextView signText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are positional, and some neighbours share a type, such as moreButton and
   * openButton. Swapping them in bind still compiles and silently exchanges the fields.
   */
  private DetailDocumentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionsLayout,
      @NonNull Button deleteButton, @NonNull ImageView deleteIcon, @NonNull TextView deleteText,
      @NonNull ImageView documentNameIcon, @NonNull TextView documentNameText,
      @NonNull Button downloadButton, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadText, @NonNull Button editButton, @NonNull TextView fileNameText,
      @NonNull LinearLayout infoLayout, @NonNull Button moreButton, @NonNull Button openButton,
      @NonNull ImageView openIcon, @NonNull TextView openText, @NonNull ImageView previewImage,
      @NonNull View progressView, @NonNull Button shareButton, @NonNull ImageView shareIcon,
      @NonNull TextView shareText, @NonNull ImageView signIcon, @NonNull TextView signText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.documentNameIcon = documentNameIcon;
    this.documentNameText = documentNameText;
    this.downloadButton = downloadButton;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.editButton = editButton;
    this.fileNameText = fileNameText;
    this.infoLayout = infoLayout;
    this.moreButton = moreButton;
    this.openButton = openButton;
    this.openIcon = openIcon;
    this.openText = openText;
    this.previewImage = previewImage;
    this.progressView = progressView;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.signIcon = signIcon;
    this.signText = signText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below through addView.
    View root = inflater.inflate(R.layout.detail_document, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The label and the String at the end share a name without clashing, since labels have their
    // own namespace.
    missingId: {
      // Checks run in this fixed order. With several views absent, only the first one here is
      // reported, e.g. actions_layout before toolbar.
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // Each id is assigned before its lookup so that a break leaves it naming the failed view. A
      // new view must follow the same pattern.
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.document_name_icon;
      ImageView documentNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentNameIcon == null) {
        break missingId;
      }

      id = R.id.document_name_text;
      TextView documentNameText = ViewBindings.findChildViewById(rootView, id);
      if (documentNameText == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.open_button;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.open_icon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.open_text;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Typed as plain View, so any view class with this id passes this check.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.sign_icon;
      ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is checked last, so its absence is reported only when all 23 other views are
      // present.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all 24 lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      return new DetailDocumentBinding((LinearLayout) rootView, actionsLayout, deleteButton,
          deleteIcon, deleteText, documentNameIcon, documentNameText, downloadButton, downloadIcon,
          downloadText, editButton, fileNameText, infoLayout, moreButton, openButton, openIcon,
          openText, previewImage, progressView, shareButton, shareIcon, shareText, signIcon,
          signText, toolbar);
    }
    // Reachable only by a break. getResourceName turns the int id into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
