package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds activity_register_user; every listed view is required.
 */
public final class ActivityRegisterUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ButtonView registerButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRegisterUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout formContainer, @NonNull ImageView logoImage,
      @NonNull ButtonView registerButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.logoImage = logoImage;
    this.registerButton = registerButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_register_user, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so the failure message names the view that was not found.
      // With both form_container and toolbar absent, form_container is reported.
      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.register_button;
      ButtonView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root; a root of any other class throws ClassCastException instead of the
      // missing-view error.
      return new ActivityRegisterUserBinding((LinearLayout) rootView, formContainer, logoImage,
          registerButton, toolbar);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
