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
 * Binds verification_code; every listed view is required.
 */
public final class VerificationCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final ButtonView buttonNext;

  @NonNull
  public final EditTextCF codeInput;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Both codeInput and inputCode, and both logo and imageLogo, are required, so the layout must
   * keep all four ids.
   */
  @NonNull
  public final EditTextCF inputCode;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private VerificationCodeBinding(@NonNull LinearLayout rootView, @NonNull ButtonView button,
      @NonNull ButtonView buttonNext, @NonNull EditTextCF codeInput, @NonNull ImageView imageLogo,
      @NonNull EditTextCF inputCode, @NonNull ImageView logo, @NonNull TextView textMessage,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.buttonNext = buttonNext;
    this.codeInput = codeInput;
    this.imageLogo = imageLogo;
    this.inputCode = inputCode;
    this.logo = logo;
    this.textMessage = textMessage;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied until a container
    // later gives it its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the parent only supplies layout params here.
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical id order. When several views are missing, only the first one in
    // this sequence is named in the exception.
    missingId: {
      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_next;
      ButtonView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditTextCF codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditTextCF inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new VerificationCodeBinding((LinearLayout) rootView, button, buttonNext, codeInput,
          imageLogo, inputCode, logo, textMessage, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
