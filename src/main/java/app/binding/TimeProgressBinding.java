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
import com.valtevel.woworker.customviews.progress_bar.CircleProgressView;

/**
 * Binds time_progress; every listed view is required.
 */
public final class TimeProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkInDayText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final TextView lastCheckInText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView workedText;

  private TimeProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView checkInDayText,
      @NonNull LinearLayout containerLayout, @NonNull TextView elapsedText,
      @NonNull TextView goalText, @NonNull TextView lastCheckInText,
      @NonNull LinearLayout progressLayout, @NonNull CircleProgressView progressView,
      @NonNull LinearLayout summaryLayout, @NonNull TextView titleText,
      @NonNull TextView workedText) {
    this.rootView = rootView;
    this.checkInDayText = checkInDayText;
    this.containerLayout = containerLayout;
    this.elapsedText = elapsedText;
    this.goalText = goalText;
    this.lastCheckInText = lastCheckInText;
    this.progressLayout = progressLayout;
    this.progressView = progressView;
    this.summaryLayout = summaryLayout;
    this.titleText = titleText;
    this.workedText = workedText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.time_progress, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_in_day_text;
      // Ten views are checked in field order; the first missing one aborts with its id, so later
      // ones are not looked up.
      TextView checkInDayText = ViewBindings.findChildViewById(rootView, id);
      if (checkInDayText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.elapsed_text;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.goal_text;
      TextView goalText = ViewBindings.findChildViewById(rootView, id);
      if (goalText == null) {
        break missingId;
      }

      id = R.id.last_check_in_text;
      TextView lastCheckInText = ViewBindings.findChildViewById(rootView, id);
      if (lastCheckInText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // progress_view must be a CircleProgressView; a different view with this id throws
      // ClassCastException here instead of the missing-view error.
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      // title_text is also an id in ticket_code and timeslot_dialog; each binding looks it up from
      // its own rootView.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.worked_text;
      TextView workedText = ViewBindings.findChildViewById(rootView, id);
      if (workedText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several are same-typed TextViews
      // or LinearLayouts, so a swap would still compile.
      return new TimeProgressBinding((LinearLayout) rootView, checkInDayText, containerLayout,
          elapsedText, goalText, lastCheckInText, progressLayout, progressView, summaryLayout,
          titleText, workedText);
    }
    // The message carries the package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
