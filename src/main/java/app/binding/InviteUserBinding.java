package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds invite_user; every listed view is required.
 */
public final class InviteUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ButtonView sendButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; every argument has passed a null check in bind.
   */
  private InviteUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formContainer,
      @NonNull ButtonView sendButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so root is always the layout root.
    View root = inflater.inflate(R.layout.invite_user, parent, false);
    if (attachToParent) {
      // Runs before bind, so a missing id leaves root inside parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.send_button;
      ButtonView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; anything else throws ClassCastException.
      return new InviteUserBinding((LinearLayout) rootView, formContainer, sendButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
