package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds fragment_external_content; every listed view is required.
 */
public final class FragmentExternalContentBinding {
  /**
   * The root is a LinearLayout, while container and contentLayout inside it are RelativeLayouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button fullscreenButton;

  @NonNull
  public final ImageView fullscreenIcon;

  /**
   * Held as a plain View, so any view type with the id loading_view is accepted.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final Button openInBrowserButton;

  @NonNull
  public final TextView openInBrowserLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, with all nine views already found.
   */
  private FragmentExternalContentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout contentLayout,
      @NonNull Button fullscreenButton, @NonNull ImageView fullscreenIcon,
      @NonNull View loadingView, @NonNull Button openInBrowserButton,
      @NonNull TextView openInBrowserLabel, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.fullscreenButton = fullscreenButton;
    this.fullscreenIcon = fullscreenIcon;
    this.loadingView = loadingView;
    this.openInBrowserButton = openInBrowserButton;
    this.openInBrowserLabel = openInBrowserLabel;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding; the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root itself; the parent is used only for the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_external_content, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine views are checked in this order and only the first missing id is reported, so
    // reordering changes which name the error shows.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      Button fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_icon;
      ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.open_in_browser_button;
      Button openInBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (openInBrowserButton == null) {
        break missingId;
      }

      id = R.id.open_in_browser_label;
      TextView openInBrowserLabel = ViewBindings.findChildViewById(rootView, id);
      if (openInBrowserLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentExternalContentBinding((LinearLayout) rootView, container, contentLayout,
          fullscreenButton, fullscreenIcon, loadingView, openInBrowserButton, openInBrowserLabel,
          progressBar, titleText);
    }
    // id holds the last id tried; getResourceName gives its package:type/name form, for example
    // one ending in ":id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
