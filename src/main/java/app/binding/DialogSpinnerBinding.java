package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds dialog_spinner; every listed view is required.
 */
public final class DialogSpinnerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller and passes only views it has already null-checked.
   */
  private DialogSpinnerBinding(@NonNull LinearLayout rootView, @NonNull TextView helpText,
      @NonNull Spinner spinner, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.helpText = helpText;
    this.spinner = spinner;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true, the inflater would return the parent, and the LinearLayout cast in bind
    // would fail. Attaching therefore happens separately below.
    View root = inflater.inflate(R.layout.dialog_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root of dialog_spinner must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSpinnerBinding((LinearLayout) rootView, helpText, spinner, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in package:id/entry form, for example ending in
    // id/spinner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
