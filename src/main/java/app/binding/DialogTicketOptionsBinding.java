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
 * Binds dialog_ticket_options; every listed view is required.
 */
public final class DialogTicketOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind constructs this, once all five views have been found.
   */
  private DialogTicketOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView closeText,
      @NonNull TextView descriptionText, @NonNull ImageView iconImage,
      @NonNull LinearLayout optionsContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.optionsContainer = optionsContainer;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied; attach getRoot() manually.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so the returned view is the layout root, then attach it by hand. A null
    // parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.dialog_ticket_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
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

      // options_container is a separate LinearLayout found inside the root; it is not the root
      // itself, which getRoot returns.
      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogTicketOptionsBinding((LinearLayout) rootView, closeText, descriptionText,
          iconImage, optionsContainer, titleText);
    }
    // Only the first missing id in lookup order is named. A layout lacking several views fails on
    // one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
