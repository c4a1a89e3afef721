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
 * Binds block; every listed view is required.
 */
public final class BlockBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView expectedWarningIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView maxScore;

  @NonNull
  public final ImageView pendingIcon;

  @NonNull
  public final TextView questionCount;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreBarContainer;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private: bind is the only path in, and it rejects a null for any of the ten
   * views.
   */
  private BlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barContainer,
      @NonNull ImageView editIcon, @NonNull ImageView expectedWarningIcon,
      @NonNull ImageView infoIcon, @NonNull TextView maxScore, @NonNull ImageView pendingIcon,
      @NonNull TextView questionCount, @NonNull TextView score,
      @NonNull LinearLayout scoreBarContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.editIcon = editIcon;
    this.expectedWarningIcon = expectedWarningIcon;
    this.infoIcon = infoIcon;
    this.maxScore = maxScore;
    this.pendingIcon = pendingIcon;
    this.questionCount = questionCount;
    this.score = score;
    this.scoreBarContainer = scoreBarContainer;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so the returned binding wraps the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.block, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All ten ids must be present under rootView. Any single missing one aborts the whole bind.
   */
  @NonNull
  public static BlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, matching the field order, so with
      // several views missing only the first in this order is reported.
      id = R.id.bar_container;
      LinearLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.expected_warning_icon;
      ImageView expectedWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (expectedWarningIcon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.max_score;
      TextView maxScore = ViewBindings.findChildViewById(rootView, id);
      if (maxScore == null) {
        break missingId;
      }

      id = R.id.pending_icon;
      ImageView pendingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingIcon == null) {
        break missingId;
      }

      id = R.id.question_count;
      TextView questionCount = ViewBindings.findChildViewById(rootView, id);
      if (questionCount == null) {
        break missingId;
      }

      // score and score_bar_container are separate ids. The TextView and the LinearLayout come
      // from different views.
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_bar_container;
      LinearLayout scoreBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreBarContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BlockBinding((LinearLayout) rootView, barContainer, editIcon, expectedWarningIcon,
          infoIcon, maxScore, pendingIcon, questionCount, score, scoreBarContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
