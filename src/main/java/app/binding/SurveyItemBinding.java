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
 * Binds survey_item; every listed view is required.
 */
public final class SurveyItemBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Typed as ImageView. SurveyStatisticBinding binds the same id as a CircleImageView in its own
   * layout.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private SurveyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView icon, @NonNull TextView score, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.score = score;
    this.status = status;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.survey_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SurveyItemBinding((LinearLayout) rootView, date, icon, score, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
