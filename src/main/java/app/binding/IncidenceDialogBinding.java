package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds incidence_dialog; every listed view is required.
 */
public final class IncidenceDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final Button discardButton;

  @NonNull
  public final Spinner incidenceSpinner;

  @NonNull
  public final ButtonView saveButton;

  /**
   * discardButton is a plain Button and saveButton a ButtonView; both are required.
   */
  private IncidenceDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull EditText commentInput, @NonNull Button discardButton,
      @NonNull Spinner incidenceSpinner, @NonNull ButtonView saveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentInput = commentInput;
    this.discardButton = discardButton;
    this.incidenceSpinner = incidenceSpinner;
    this.saveButton = saveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncidenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams, so whoever shows the
    // view must size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.incidence_dialog, parent, false);
    // Added before bind, so on a missing id the root is left in parent as the exception
    // propagates. A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidenceDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.discard_button;
      Button discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.incidence_spinner;
      Spinner incidenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (incidenceSpinner == null) {
        break missingId;
      }

      // save_button is also bound in ImageEditorBinding as a Button; here the same id is read as a
      // ButtonView.
      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new IncidenceDialogBinding((LinearLayout) rootView, closeButton, commentInput,
          discardButton, incidenceSpinner, saveButton);
    }
    // Reached only by break; id names the first null lookup, so the message ends
    // ":id/incidence_spinner" when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
