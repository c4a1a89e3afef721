package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.HeaderTextView;
import com.valtevel.woworker.customviews.ImagesView;

/**
 * Binds item_process; every listed view is required.
 */
public final class ItemProcessBinding {
  /**
   * Every child is required, including the custom ButtonView, HeaderTextView and ImagesView. Each
   * field's type must match the view declared under its id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final HeaderTextView headerView;

  @NonNull
  public final ImagesView imagesView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  private ItemProcessBinding(@NonNull LinearLayout rootView, @NonNull ButtonView actionButton,
      @NonNull TextView footerText, @NonNull HeaderTextView headerView, @NonNull ImagesView imagesView,
      @NonNull TextView nameText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.footerText = footerText;
    this.headerView = headerView;
    this.imagesView = imagesView;
    this.nameText = nameText;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root. The optional attach follows separately.
    View root = inflater.inflate(R.layout.item_process, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProcessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      // The declared type decides the cast: a view under action_button that is not a ButtonView
      // fails with ClassCastException here, not through break.
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderTextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.images_view;
      ImagesView imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed.
      return new ItemProcessBinding((LinearLayout) rootView, actionButton, footerText, headerView,
          imagesView, nameText, progressBar);
    }
    // Only the first missing id in lookup order is named, starting with action_button and ending
    // with progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
