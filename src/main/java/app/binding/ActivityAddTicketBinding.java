package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds activity_add_ticket; every listed view is required.
 */
public final class ActivityAddTicketBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all eight views were found, so no field is ever null.
   */
  private ActivityAddTicketBinding(@NonNull LinearLayout rootView, @NonNull ButtonView actionButton,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout mainLayout,
      @NonNull Button submitButton, @NonNull LinearLayout submitLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.formContainer = formContainer;
    this.mainLayout = mainLayout;
    this.submitButton = submitButton;
    this.submitLayout = submitLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params, then added by hand. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order below, and the exception names only the first missing id. Views
    // are checked for presence only, not for type.
    missingId: {
      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // Here submit_button is a plain Button, while other layouts bind the same id as a
      // ButtonView. Each binding keeps its own type for that id.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAddTicketBinding((LinearLayout) rootView, actionButton, contentLayout,
          emptyLayout, formContainer, mainLayout, submitButton, submitLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
