package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds activity_change_password; every listed view is required.
 */
public final class ActivityChangePasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final TextView passwordLevelText;

  @NonNull
  public final EditText repeatPasswordInput;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all six views were found, so no field is ever null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newPasswordInput, @NonNull EditText oldPasswordInput,
      @NonNull TextView passwordLevelText, @NonNull EditText repeatPasswordInput,
      @NonNull ButtonView submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.passwordLevelText = passwordLevelText;
    this.repeatPasswordInput = repeatPasswordInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params, then added by hand. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in alphabetical field order, so new_password_input is reported before
    // old_password_input when both are missing. Views are checked for presence only.
    missingId: {
      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.old_password_input;
      EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.password_level_text;
      TextView passwordLevelText = ViewBindings.findChildViewById(rootView, id);
      if (passwordLevelText == null) {
        break missingId;
      }

      id = R.id.repeat_password_input;
      EditText repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, newPasswordInput,
          oldPasswordInput, passwordLevelText, repeatPasswordInput, submitButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
