package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds add_question; every listed view is required.
 */
public final class AddQuestionBinding {
  /**
   * Private; callers reach the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockLabel;

  @NonNull
  public final Spinner blockSpinner;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances exist only once bind has found all six views.
   */
  private AddQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView blockLabel,
      @NonNull Spinner blockSpinner, @NonNull EditText descriptionInput,
      @NonNull ButtonView saveButton, @NonNull EditText titleInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blockLabel = blockLabel;
    this.blockSpinner = blockSpinner;
    this.descriptionInput = descriptionInput;
    this.saveButton = saveButton;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static AddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return parent instead of the add_question root, so
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.add_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every view from block_label through toolbar is required. The first absent one ends the block
    // with id still holding its value for the message.
    missingId: {
      id = R.id.block_label;
      TextView blockLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockLabel == null) {
        break missingId;
      }

      id = R.id.block_spinner;
      Spinner blockSpinner = ViewBindings.findChildViewById(rootView, id);
      if (blockSpinner == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the add_question root is not a LinearLayout.
      return new AddQuestionBinding((LinearLayout) rootView, blockLabel, blockSpinner,
          descriptionInput, saveButton, titleInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
