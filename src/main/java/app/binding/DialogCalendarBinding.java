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
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import viewbinding.ViewBindings;

/**
 * Binds dialog_calendar; every listed view is required.
 */
public final class DialogCalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarEvents calendar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleHeader;

  /**
   * Private, so only bind() creates instances, and only with all three views present.
   */
  private DialogCalendarBinding(@NonNull LinearLayout rootView, @NonNull CalendarEvents calendar,
      @NonNull ImageView closeButton, @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.closeButton = closeButton;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same layout root as getRoot(). It does not walk up to the window's top view the
   * way View.getRootView() does.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never attaches here. A true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked as calendar, close_button, then title_header; only the first missing id is reported.
    missingId: {
      id = R.id.calendar;
      CalendarEvents calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after all lookups succeed.
      return new DialogCalendarBinding((LinearLayout) rootView, calendar, closeButton, titleHeader);
    }
    // Reports the full resource name of the failing id, such as one ending "id/calendar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
