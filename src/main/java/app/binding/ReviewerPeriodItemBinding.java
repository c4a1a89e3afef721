package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds reviewer_period_item; every listed view is required.
 */
public final class ReviewerPeriodItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evaluated;

  @NonNull
  public final TextView evaluator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleEvaluation;

  private ReviewerPeriodItemBinding(@NonNull LinearLayout rootView, @NonNull TextView evaluated,
      @NonNull TextView evaluator, @NonNull ImageView icon, @NonNull TextView state,
      @NonNull TextView title, @NonNull TextView titleEvaluation) {
    this.rootView = rootView;
    this.evaluated = evaluated;
    this.evaluator = evaluator;
    this.icon = icon;
    this.state = state;
    this.title = title;
    this.titleEvaluation = titleEvaluation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so the returned view is the
    // item root that bind() expects.
    View root = inflater.inflate(R.layout.reviewer_period_item, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerPeriodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this fixed order. When evaluated and state are both missing, only evaluated
      // is reported.
      id = R.id.evaluated;
      TextView evaluated = ViewBindings.findChildViewById(rootView, id);
      if (evaluated == null) {
        break missingId;
      }

      id = R.id.evaluator;
      TextView evaluator = ViewBindings.findChildViewById(rootView, id);
      if (evaluator == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_evaluation;
      TextView titleEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (titleEvaluation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ReviewerPeriodItemBinding((LinearLayout) rootView, evaluated, evaluator, icon,
          state, title, titleEvaluation);
    }
    // The name has the form package:id/entry, for example ending in id/title_evaluation. An id
    // these resources do not know throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
