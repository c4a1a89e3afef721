package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds form_field; every listed view is required.
 */
public final class FormFieldBinding {
  /**
   * This layout's root is a ConstraintLayout, and bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout fieldContent;

  @NonNull
  public final Button optionsButton;

  /**
   * Only bind calls this, so all six views are present once construction succeeds.
   */
  private FormFieldBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView actionIcon, @NonNull LinearLayout container,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout fieldContent,
      @NonNull Button optionsButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.container = container;
    this.contentLayout = contentLayout;
    this.fieldContent = fieldContent;
    this.optionsButton = optionsButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back directly; the parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.form_field, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // container, content_layout and field_content must all be present, and each is held as a
    // LinearLayout. A missing one breaks out with its own id.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.field_content;
      LinearLayout fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.options_button;
      Button optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException rather than the
      // missing-view error.
      return new FormFieldBinding((ConstraintLayout) rootView, actionButton, actionIcon, container,
          contentLayout, fieldContent, optionsButton);
    }
    // Reports only the first id that failed, in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
