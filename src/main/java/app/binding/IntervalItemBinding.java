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
 * Binds interval_item; every listed view is required.
 */
public final class IntervalItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  /**
   * Three TextViews share a type; keep the argument order matching the return in bind.
   */
  private IntervalItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barContainer,
      @NonNull TextView durationText, @NonNull ImageView editButton, @NonNull TextView titleText,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.durationText = durationText;
    this.editButton = editButton;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root; attaching happens
    // below.
    View root = inflater.inflate(R.layout.interval_item, parent, false);
    // A null parent with attachToParent true throws here, and on success the root is attached
    // before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order; if both edit_button and total_text are missing, only
    // edit_button is named.
    missingId: {
      id = R.id.bar_container;
      LinearLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new IntervalItemBinding((LinearLayout) rootView, barContainer, durationText,
          editButton, titleText, totalText);
    }
    // Reached only via break, so id is always set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
