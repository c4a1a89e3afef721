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
 * Binds dialog_edit_text; every listed view is required.
 */
public final class DialogEditTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind() with all three views present.
   */
  private DialogEditTextBinding(@NonNull LinearLayout rootView, @NonNull TextView helpText,
      @NonNull EditText inputEditText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.helpText = helpText;
    this.inputEditText = inputEditText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching. Attaching with a null
    // parent throws.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // help_text, input_edit_text and title_text are checked in that order; the earliest missing
    // one is reported.
    missingId: {
      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogEditTextBinding((LinearLayout) rootView, helpText, inputEditText, titleText);
    }
    // getResourceName turns the int id into its "package:id/name" form, so the message names the
    // view, e.g. "id/help_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
