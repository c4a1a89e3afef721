package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds dialog_pin; every listed view is required.
 */
public final class DialogPinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText pinEditText;

  @NonNull
  public final EditText pinRepeatEditText;

  /**
   * Private, so instances exist only once bind() has found all four views, both pin fields
   * included.
   */
  private DialogPinBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull TextView messageText, @NonNull EditText pinEditText,
      @NonNull EditText pinRepeatEditText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.messageText = messageText;
    this.pinEditText = pinEditText;
    this.pinRepeatEditText = pinRepeatEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching needs attachToParent true and a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked as error_text, message_text, pin_edit_text, then pin_repeat_edit_text; the first one
    // missing ends the block and is reported.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pin_edit_text;
      EditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      // The repeat field is required like the first one; a layout with a single pin field fails
      // here.
      id = R.id.pin_repeat_edit_text;
      EditText pinRepeatEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinRepeatEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException only after all four
      // lookups pass.
      return new DialogPinBinding((LinearLayout) rootView, errorText, messageText, pinEditText,
          pinRepeatEditText);
    }
    // Names the missing view by resource name, e.g. one ending "id/pin_edit_text", rather than by
    // its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
