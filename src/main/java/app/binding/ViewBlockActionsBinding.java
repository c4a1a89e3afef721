package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds view_block_actions; every listed view is required.
 */
public final class ViewBlockActionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView commentButton;

  @NonNull
  public final ButtonView editButton;

  private ViewBlockActionsBinding(@NonNull LinearLayout rootView, @NonNull ButtonView commentButton,
      @NonNull ButtonView editButton) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.editButton = editButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached inside the inflater. attachToParent true needs a non-null parent,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // comment_button is checked before edit_button, so if both are missing only comment_button is
    // reported.
    missingId: {
      id = R.id.comment_button;
      ButtonView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ButtonView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, but only after
      // both buttons are found.
      return new ViewBlockActionsBinding((LinearLayout) rootView, commentButton, editButton);
    }
    // The message carries the full resource name that getResources returns for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
