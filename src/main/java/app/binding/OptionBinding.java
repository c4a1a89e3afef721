package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds option; every listed view is required.
 */
public final class OptionBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * barContainer and weightBar are both LinearLayouts; a view with the right id but another type
   * fails with ClassCastException on assignment rather than the missing-view message.
   */
  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout weightBar;

  private OptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barContainer,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull LinearLayout weightBar) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.weightBar = weightBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so root, not the parent, is
    // bound.
    View root = inflater.inflate(R.layout.option, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // All seven views are required; when several are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.bar_container;
      LinearLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.weight_bar;
      LinearLayout weightBar = ViewBindings.findChildViewById(rootView, id);
      if (weightBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new OptionBinding((LinearLayout) rootView, barContainer, iconLeft, iconRight,
          scrollView, subtitleText, titleText, weightBar);
    }
    // The message names the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
