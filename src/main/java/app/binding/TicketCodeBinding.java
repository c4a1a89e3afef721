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
 * Binds ticket_code; every listed view is required.
 */
public final class TicketCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView titleText;

  private TicketCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout codeLayout, @NonNull TextView descriptionText,
      @NonNull LinearLayout headerLayout, @NonNull ImageView qrImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.codeLayout = codeLayout;
    this.descriptionText = descriptionText;
    this.headerLayout = headerLayout;
    this.qrImage = qrImage;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.ticket_code, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      // Views are checked in field order; the first missing one ends the search, so later absences
      // show only after it is fixed.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.code_layout;
      // A view with this id but another type fails this assignment with ClassCastException rather
      // than the missing-view message.
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new TicketCodeBinding((LinearLayout) rootView, closeButton, codeLayout,
          descriptionText, headerLayout, qrImage, titleText);
    }
    // getResourceName gives the package:type/entry form, so the message names the id itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
