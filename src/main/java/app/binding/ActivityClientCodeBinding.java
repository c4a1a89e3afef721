package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds activity_client_code; every listed view is required.
 */
public final class ActivityClientCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private ActivityClientCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText codeInput,
      @NonNull ButtonView submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. Attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_client_code, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup. The thrown message relies on it naming the lookup that
      // failed.
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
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

      // A root other than LinearLayout fails here with ClassCastException, not with the
      // missing-view error.
      return new ActivityClientCodeBinding((LinearLayout) rootView, codeInput, submitButton,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
