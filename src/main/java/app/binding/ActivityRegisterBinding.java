package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds activity_register; every listed view is required.
 */
public final class ActivityRegisterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditTextCF userInput;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull ImageView logoImage, @NonNull ButtonView submitButton, @NonNull Toolbar toolbar,
      @NonNull EditTextCF userInput) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.logoImage = logoImage;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.userInput = userInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params; attachToParent is handled by the
    // addView below, never by the inflater.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break reports that id. Lookups run in this
      // order, so if several views are absent only the first one here is named.
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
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

      id = R.id.user_input;
      EditTextCF userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, descriptionText, logoImage,
          submitButton, toolbar, userInput);
    }
    // Example: with no toolbar in the layout, the message ends with the full resource name, such
    // as <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
