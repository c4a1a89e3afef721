package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds calendar_events; every listed view is required.
 */
public final class CalendarEventsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout calendarGrid;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  /**
   * The constructor is private, so all four views have been null-checked by bind.
   */
  private CalendarEventsBinding(@NonNull LinearLayout rootView, @NonNull GridLayout calendarGrid,
      @NonNull TextView monthTitle, @NonNull ImageView nextMonth,
      @NonNull ImageView previousMonth) {
    this.rootView = rootView;
    this.calendarGrid = calendarGrid;
    this.monthTitle = monthTitle;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so the binding wraps the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarEventsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The expected class is android.widget.GridLayout, as imported, not the androidx GridLayout.
      id = R.id.calendar_grid;
      GridLayout calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      // next_month and previous_month are separate ids. A layout missing either one fails bind.
      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previous_month;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CalendarEventsBinding((LinearLayout) rootView, calendarGrid, monthTitle, nextMonth,
          previousMonth);
    }
    // This is reached only by a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
