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
 * Binds forgot; every listed view is required.
 */
public final class ForgotBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonSubmit;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final EditTextCF inputEmail;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all five views have been found.
   */
  private ForgotBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonSubmit,
      @NonNull ImageView imageLogo, @NonNull EditTextCF inputEmail, @NonNull TextView textMessage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.imageLogo = imageLogo;
    this.inputEmail = inputEmail;
    this.textMessage = textMessage;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the root itself; the parent is used only for
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.forgot, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first id not found wins, in the order button_submit, image_logo, input_email,
    // text_message, toolbar.
    missingId: {
      id = R.id.button_submit;
      ButtonView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditTextCF inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ForgotBinding((LinearLayout) rootView, buttonSubmit, imageLogo, inputEmail,
          textMessage, toolbar);
    }
    // Names the failing id, for example one ending in ":id/input_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
