package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds dialog_skill; every listed view is required.
 */
public final class DialogSkillBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiAutoCompleteTextView skillEditText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind, after both views were found.
   */
  private DialogSkillBinding(@NonNull LinearLayout rootView,
      @NonNull MultiAutoCompleteTextView skillEditText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.skillEditText = skillEditText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attach false keeps the returned view the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing, skill_edit_text is the name in the error.
      id = R.id.skill_edit_text;
      MultiAutoCompleteTextView skillEditText = ViewBindings.findChildViewById(rootView, id);
      if (skillEditText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogSkillBinding((LinearLayout) rootView, skillEditText, titleText);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
