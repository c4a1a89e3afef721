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
 * Binds evaluation_buttons; every listed view is required.
 */
public final class EvaluationButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView commentButton;

  @NonNull
  public final ButtonView downloadButton;

  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final ButtonView submitButton;

  /**
   * Private; bind supplies all four buttons after checking each for null.
   */
  private EvaluationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView commentButton, @NonNull ButtonView downloadButton,
      @NonNull ButtonView primaryButton, @NonNull ButtonView submitButton) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.downloadButton = downloadButton;
    this.primaryButton = primaryButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. Root layout_ attributes are ignored, and the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout root for the cast in bind. attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.evaluation_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // All four buttons are required. The first missing one, checked in the order comment,
      // download, primary, submit, is the one reported.
      id = R.id.comment_button;
      ButtonView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      ButtonView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new EvaluationButtonsBinding((LinearLayout) rootView, commentButton, downloadButton,
          primaryButton, submitButton);
    }
    // Resolves the id to its full resource name for the message. An id unknown to these resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
