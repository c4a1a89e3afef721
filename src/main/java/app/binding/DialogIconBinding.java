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
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds dialog_icon; every listed view is required.
 */
public final class DialogIconBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind() creates instances, and only after all five views, including the
   * ButtonView, are found.
   */
  private DialogIconBinding(@NonNull LinearLayout rootView, @NonNull ButtonView confirmButton,
      @NonNull TextView descriptionText, @NonNull ImageView iconImage,
      @NonNull TextView secondaryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent LayoutParams for its layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent builds its layout params without attaching. The flag alone triggers
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order confirm_button, description_text, icon_image, secondary_text,
    // title_text. The first missing one stops the block and is the one named.
    missingId: {
      id = R.id.confirm_button;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children exist; a different root type
      // throws ClassCastException.
      return new DialogIconBinding((LinearLayout) rootView, confirmButton, descriptionText,
          iconImage, secondaryText, titleText);
    }
    // Builds the message from the resource name; an id that has no resource name throws
    // Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
