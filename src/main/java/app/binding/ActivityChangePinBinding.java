package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds activity_change_pin; every listed view is required.
 */
public final class ActivityChangePinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText firstCodeInput;

  @NonNull
  public final TextView firstCodeLabel;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final EditText secondCodeInput;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final EditText thirdCodeInput;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePinBinding(@NonNull LinearLayout rootView, @NonNull EditText firstCodeInput,
      @NonNull TextView firstCodeLabel, @NonNull ButtonView saveButton,
      @NonNull EditText secondCodeInput, @NonNull Button secondaryActionButton,
      @NonNull EditText thirdCodeInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstCodeInput = firstCodeInput;
    this.firstCodeLabel = firstCodeLabel;
    this.saveButton = saveButton;
    this.secondCodeInput = secondCodeInput;
    this.secondaryActionButton = secondaryActionButton;
    this.thirdCodeInput = thirdCodeInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate returns the parent
    // rather than the new view, and bind needs the layout's own root. The parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id names the view that failed.
      // Keep that order when adding views.
      id = R.id.first_code_input;
      EditText firstCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (firstCodeInput == null) {
        break missingId;
      }

      id = R.id.first_code_label;
      TextView firstCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstCodeLabel == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.second_code_input;
      EditText secondCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (secondCodeInput == null) {
        break missingId;
      }

      id = R.id.secondary_action_button;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.third_code_input;
      EditText thirdCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdCodeInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout. It runs
      // only after all seven views are found.
      return new ActivityChangePinBinding((LinearLayout) rootView, firstCodeInput, firstCodeLabel,
          saveButton, secondCodeInput, secondaryActionButton, thirdCodeInput, toolbar);
    }
    // getResourceName gives the "package:type/entry" form, so the message ends like
    // ":id/first_code_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
