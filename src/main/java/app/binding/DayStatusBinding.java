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
 * Binds day_status; every listed view is required.
 */
public final class DayStatusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusInfo;

  @NonNull
  public final TextView statusLabel;

  private DayStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView statusInfo,
      @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.statusInfo = statusInfo;
    this.statusLabel = statusLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.day_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the message names status_info.
      id = R.id.status_info;
      TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The two TextViews are adjacent constructor parameters of the same type. Swapping them
      // still compiles and silently exchanges the fields.
      return new DayStatusBinding((LinearLayout) rootView, statusInfo, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
