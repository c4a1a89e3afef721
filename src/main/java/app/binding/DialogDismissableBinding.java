package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds dialog_dismissable; every listed view is required.
 */
public final class DialogDismissableBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Private; bind() is the only path, and it guarantees both views are non-null.
   */
  private DialogDismissableBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDismissableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDismissableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_dismissable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDismissableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // In this layout, close_button is held as a Button. close_button is checked first, so it is
    // reported even when description_text is missing too.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws after both lookups pass.
      return new DialogDismissableBinding((LinearLayout) rootView, closeButton, descriptionText);
    }
    // The message carries the resource name of the first missing id, e.g. one ending
    // "id/close_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
