package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import viewbinding.ViewBindings;

/**
 * Binds item_calendar; every listed view is required.
 */
public final class ItemCalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarEvents calendar;

  @NonNull
  public final CalendarEvents calendarEvents;

  private ItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull CalendarEvents calendar,
      @NonNull CalendarEvents calendarEvents) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarEvents = calendarEvents;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot(); both accessors return rootView.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no layout params derived from a parent.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar;
      // calendar and calendar_events are distinct ids that must each resolve to a CalendarEvents;
      // one such view does not satisfy both.
      CalendarEvents calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_events;
      CalendarEvents calendarEvents = ViewBindings.findChildViewById(rootView, id);
      if (calendarEvents == null) {
        break missingId;
      }

      return new ItemCalendarBinding((LinearLayout) rootView, calendar, calendarEvents);
    }
    // id holds the last value assigned before the break, so a layout lacking only calendar_events
    // reports that id, not calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
