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
 * Binds evaluation_child; every listed view is required.
 */
public final class EvaluationChildBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView objectivesDates;

  @NonNull
  public final TextView resultDates;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unfinishedCount;

  /**
   * Only bind constructs this, and only once all six views have been found, so none is null.
   */
  private EvaluationChildBinding(@NonNull LinearLayout rootView, @NonNull TextView objectivesDates,
      @NonNull TextView resultDates, @NonNull ImageView stateIcon, @NonNull TextView stateText,
      @NonNull TextView title, @NonNull TextView unfinishedCount) {
    this.rootView = rootView;
    this.objectivesDates = objectivesDates;
    this.resultDates = resultDates;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
    this.title = title;
    this.unfinishedCount = unfinishedCount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root are not applied. The caller attaches getRoot()
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout params only. Attach false makes the inflater return the layout
    // root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.evaluation_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups in field order, from objectives_dates to unfinished_count. The first null
      // stops the block with its id kept.
      id = R.id.objectives_dates;
      TextView objectivesDates = ViewBindings.findChildViewById(rootView, id);
      if (objectivesDates == null) {
        break missingId;
      }

      id = R.id.result_dates;
      TextView resultDates = ViewBindings.findChildViewById(rootView, id);
      if (resultDates == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Looked up by R.id.title, not title_text. A layout that uses title_text here fails at this
      // step.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unfinished_count;
      TextView unfinishedCount = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedCount == null) {
        break missingId;
      }

      // Throws ClassCastException unless evaluation_child's root is a LinearLayout.
      return new EvaluationChildBinding((LinearLayout) rootView, objectivesDates, resultDates,
          stateIcon, stateText, title, unfinishedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names only the first missing view. Others missing after it show up only once that
    // one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
