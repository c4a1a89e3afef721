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
 * Binds evaluation_comments; every listed view is required.
 */
public final class EvaluationCommentsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout evaluatedCommentLayout;

  @NonNull
  public final TextView evaluatedCommentText;

  @NonNull
  public final TextView evaluatedNameText;

  @NonNull
  public final LinearLayout evaluatorCommentLayout;

  @NonNull
  public final TextView evaluatorCommentText;

  @NonNull
  public final TextView evaluatorNameText;

  @NonNull
  public final LinearLayout othersSection;

  @NonNull
  public final LinearLayout reviewerCommentLayout;

  @NonNull
  public final TextView reviewerCommentText;

  @NonNull
  public final TextView reviewerNameText;

  @NonNull
  public final LinearLayout reviewerSection;

  /**
   * Private; bind passes all eleven views after checking each for null, so every field is set for
   * the binding's life.
   */
  private EvaluationCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout evaluatedCommentLayout, @NonNull TextView evaluatedCommentText,
      @NonNull TextView evaluatedNameText, @NonNull LinearLayout evaluatorCommentLayout,
      @NonNull TextView evaluatorCommentText, @NonNull TextView evaluatorNameText,
      @NonNull LinearLayout othersSection, @NonNull LinearLayout reviewerCommentLayout,
      @NonNull TextView reviewerCommentText, @NonNull TextView reviewerNameText,
      @NonNull LinearLayout reviewerSection) {
    this.rootView = rootView;
    this.evaluatedCommentLayout = evaluatedCommentLayout;
    this.evaluatedCommentText = evaluatedCommentText;
    this.evaluatedNameText = evaluatedNameText;
    this.evaluatorCommentLayout = evaluatorCommentLayout;
    this.evaluatorCommentText = evaluatorCommentText;
    this.evaluatorNameText = evaluatorNameText;
    this.othersSection = othersSection;
    this.reviewerCommentLayout = reviewerCommentLayout;
    this.reviewerCommentText = reviewerCommentText;
    this.reviewerNameText = reviewerNameText;
    this.reviewerSection = reviewerSection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored. The caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root rather than the parent; attaching is done by
    // hand below. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.evaluation_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eleven lookups run in this order: evaluated, then evaluator, others and reviewer views.
      // The first null breaks out with id holding that view's id.
      id = R.id.evaluated_comment_layout;
      LinearLayout evaluatedCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluatedCommentLayout == null) {
        break missingId;
      }

      id = R.id.evaluated_comment_text;
      TextView evaluatedCommentText = ViewBindings.findChildViewById(rootView, id);
      if (evaluatedCommentText == null) {
        break missingId;
      }

      id = R.id.evaluated_name_text;
      TextView evaluatedNameText = ViewBindings.findChildViewById(rootView, id);
      if (evaluatedNameText == null) {
        break missingId;
      }

      id = R.id.evaluator_comment_layout;
      LinearLayout evaluatorCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluatorCommentLayout == null) {
        break missingId;
      }

      id = R.id.evaluator_comment_text;
      TextView evaluatorCommentText = ViewBindings.findChildViewById(rootView, id);
      if (evaluatorCommentText == null) {
        break missingId;
      }

      id = R.id.evaluator_name_text;
      TextView evaluatorNameText = ViewBindings.findChildViewById(rootView, id);
      if (evaluatorNameText == null) {
        break missingId;
      }

      // others_section is required like the rest. A layout variant without it fails here, before
      // any reviewer view is checked.
      id = R.id.others_section;
      LinearLayout othersSection = ViewBindings.findChildViewById(rootView, id);
      if (othersSection == null) {
        break missingId;
      }

      id = R.id.reviewer_comment_layout;
      LinearLayout reviewerCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewerCommentLayout == null) {
        break missingId;
      }

      id = R.id.reviewer_comment_text;
      TextView reviewerCommentText = ViewBindings.findChildViewById(rootView, id);
      if (reviewerCommentText == null) {
        break missingId;
      }

      id = R.id.reviewer_name_text;
      TextView reviewerNameText = ViewBindings.findChildViewById(rootView, id);
      if (reviewerNameText == null) {
        break missingId;
      }

      id = R.id.reviewer_section;
      LinearLayout reviewerSection = ViewBindings.findChildViewById(rootView, id);
      if (reviewerSection == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the root only. The section and comment layouts were typed
      // by their own lookups above.
      return new EvaluationCommentsBinding((LinearLayout) rootView, evaluatedCommentLayout,
          evaluatedCommentText, evaluatedNameText, evaluatorCommentLayout, evaluatorCommentText,
          evaluatorNameText, othersSection, reviewerCommentLayout, reviewerCommentText,
          reviewerNameText, reviewerSection);
    }
    // Only one id is reported per failure. If several views are absent, each reappears in turn as
    // the earlier ones are restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
