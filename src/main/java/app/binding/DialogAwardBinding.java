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
 * Binds dialog_award; every listed view is required.
 */
public final class DialogAwardBinding {
  /**
   * Kept private; callers reach the inflated root only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View pendingView;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind() creates instances, and it does so only after all eight views are found
   * non-null.
   */
  private DialogAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView awardImage,
      @NonNull ImageView closeIcon, @NonNull ImageView coinIcon, @NonNull LinearLayout coinLayout,
      @NonNull TextView coinText, @NonNull TextView dateText, @NonNull View pendingView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.closeIcon = closeIcon;
    this.coinIcon = coinIcon;
    this.coinLayout = coinLayout;
    this.coinText = coinText;
    this.dateText = dateText;
    this.pendingView = pendingView;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no parent LayoutParams, and the root
    // stays detached until the caller adds it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout params; attaching is left to the flag
    // below. attachToParent true with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.dialog_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in this order, so when several are missing only the first one is named;
    // award_image is named before close_icon.
    missingId: {
      id = R.id.award_image;
      ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.pending_view;
      View pendingView = ViewBindings.findChildViewById(rootView, id);
      if (pendingView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout throws ClassCastException even
      // when every child is present.
      return new DialogAwardBinding((LinearLayout) rootView, awardImage, closeIcon, coinIcon,
          coinLayout, coinText, dateText, pendingView, titleText);
    }
    // getResourceName gives the "package:type/entry" form, so the message ends in e.g.
    // "id/coin_text". An id with no resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
