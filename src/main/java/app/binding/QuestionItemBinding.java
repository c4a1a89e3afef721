package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds question_item; every listed view is required.
 */
public final class QuestionItemBinding {
  /**
   * bind casts the question_item root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so description_view can be any view class.
   */
  @NonNull
  public final View descriptionView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView questionText;

  private QuestionItemBinding(@NonNull LinearLayout rootView, @NonNull View descriptionView,
      @NonNull LinearLayout optionsLayout, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.optionsLayout = optionsLayout;
    this.questionText = questionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item root rather than parent.
    View root = inflater.inflate(R.layout.question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up description_view, options_layout and question_text in order. The first one missing
   * ends the lookup.
   */
  @NonNull
  public static QuestionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description_view;
      View descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new QuestionItemBinding((LinearLayout) rootView, descriptionView, optionsLayout,
          questionText);
    }
    // id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
