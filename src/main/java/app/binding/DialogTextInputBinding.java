package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds dialog_text_input; every listed view is required.
 */
public final class DialogTextInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final SwitchCompat optionSwitch;

  @NonNull
  public final TextView titleText;

  /**
   * Instances come only from bind, so all four view fields hold found views for the binding's
   * life.
   */
  private DialogTextInputBinding(@NonNull LinearLayout rootView, @NonNull ButtonView confirmButton,
      @NonNull EditText inputEditText, @NonNull SwitchCompat optionSwitch,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.inputEditText = inputEditText;
    this.optionSwitch = optionSwitch;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller must add getRoot() to a container, and the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only resolves layout params. Attach false keeps root as the layout root
    // that bind expects. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order confirm, input, option, title. The first null ends the block and
      // leaves its id for the error.
      id = R.id.confirm_button;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.option_switch;
      SwitchCompat optionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new DialogTextInputBinding((LinearLayout) rootView, confirmButton, inputEditText,
          optionSwitch, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
