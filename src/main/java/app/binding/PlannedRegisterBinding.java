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
 * Binds planned_register; every listed view is required.
 */
public final class PlannedRegisterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View extraView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final Toolbar toolbar;

  private PlannedRegisterBinding(@NonNull LinearLayout rootView, @NonNull View extraView,
      @NonNull LinearLayout formContainer, @NonNull ButtonView saveButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.extraView = extraView;
    this.formContainer = formContainer;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only, so the view bound below is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.planned_register, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Four views are required; with several missing, only the first in this order is reported.
    missingId: {
      id = R.id.extra_view;
      // extra_view may be any view type, since it is bound as a plain View.
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PlannedRegisterBinding((LinearLayout) rootView, extraView, formContainer,
          saveButton, toolbar);
    }
    // The resource name of the id that failed goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
