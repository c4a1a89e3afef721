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
 * Binds biometric; every listed view is required.
 */
public final class BiometricBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button retryButton;

  /**
   * The constructor is private, so instances exist only after bind has found all three views.
   */
  private BiometricBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView messageText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.retryButton = retryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so the binding always wraps the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run cancel_button, message_text, retry_button in that order, and only the first
      // missing one is named.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BiometricBinding((LinearLayout) rootView, cancelButton, messageText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.euromaster.myeuromaster:id/retry_button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
