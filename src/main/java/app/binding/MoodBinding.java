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
 * Binds mood; every listed view is required.
 */
public final class MoodBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final TextView dayHoursText;

  @NonNull
  public final View footerView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout moodLayout;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView weekHoursText;

  /**
   * Private, so bind is the only caller, and only after all seven children are found.
   */
  private MoodBinding(@NonNull LinearLayout rootView, @NonNull TextView checkText,
      @NonNull TextView dayHoursText, @NonNull View footerView, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout moodLayout, @NonNull TextView questionText,
      @NonNull TextView weekHoursText) {
    this.rootView = rootView;
    this.checkText = checkText;
    this.dayHoursText = dayHoursText;
    this.footerView = footerView;
    this.infoLayout = infoLayout;
    this.moodLayout = moodLayout;
    this.questionText = questionText;
    this.weekHoursText = weekHoursText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so addView adds
   * the root once.
   */
  @NonNull
  public static MoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven required lookups in field order. The first missing one stops the block and is named in
   * the NullPointerException, and later ones are never tried. A found view of the wrong type
   * throws ClassCastException at its assignment.
   */
  @NonNull
  public static MoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_text;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.day_hours_text;
      TextView dayHoursText = ViewBindings.findChildViewById(rootView, id);
      if (dayHoursText == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view with this id passes the check.
      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mood_layout;
      LinearLayout moodLayout = ViewBindings.findChildViewById(rootView, id);
      if (moodLayout == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.week_hours_text;
      TextView weekHoursText = ViewBindings.findChildViewById(rootView, id);
      if (weekHoursText == null) {
        break missingId;
      }

      return new MoodBinding((LinearLayout) rootView, checkText, dayHoursText, footerView,
          infoLayout, moodLayout, questionText, weekHoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
