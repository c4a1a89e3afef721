package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds change_password; every listed view is required.
 */
public final class ChangePasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordRulesText;

  @NonNull
  public final Toolbar toolbar;

  private ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ButtonView button,
      @NonNull EditText confirmPasswordInput, @NonNull ImageView logo,
      @NonNull EditText passwordInput, @NonNull TextView passwordRulesText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.confirmPasswordInput = confirmPasswordInput;
    this.logo = logo;
    this.passwordInput = passwordInput;
    this.passwordRulesText = passwordRulesText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is change_password's own root; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six lookups in field order; only the first missing id is reported.
    missingId: {
      id = R.id.button;
      // Bound as the custom ButtonView; a different button class under this id fails with
      // ClassCastException.
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      // Both password fields are typed EditText, so any EditText subclass in the layout also
      // binds.
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_rules_text;
      TextView passwordRulesText = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the appcompat Toolbar; a framework android.widget.Toolbar under this id fails the
      // cast, as the two classes are unrelated.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every field is non-null once this returns. The cast fails if the top view is not a
      // LinearLayout.
      return new ChangePasswordBinding((LinearLayout) rootView, button, confirmPasswordInput, logo,
          passwordInput, passwordRulesText, toolbar);
    }
    // Reached only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
