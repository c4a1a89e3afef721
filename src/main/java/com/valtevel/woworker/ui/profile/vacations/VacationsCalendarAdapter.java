/*
 * Feeds a RecyclerView with one calendar item, then one item per ResumeRow, then a closing footer
 * item, so the adapter position is one ahead of the row index. The calendar item wires month
 * navigation and cell taps back to the CalendarView, which loads other years and shows day
 * details. It draws its events from a CalendarIndex that is rebuilt from each response. updateData
 * swaps in a new response and new rows and redraws everything.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import app.binding.CoinBinding;
import app.binding.ItemCalendarBinding;
import app.binding.ItemTitleBinding;
import app.binding.ItemRowBinding;
import app.response.VacationCalendarResponse;
import app.util.DateUtils;
import app.util.DeviceInfo;

import calendar2.CalendarIndex;
import calendar2.CalendarView;

import calendar.CalendarCell;
import cells.CellClickListener;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

public class VacationsCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Activity activity;
  private final CalendarView calendarView;
  private VacationCalendarResponse response;
  private ArrayList<VacationsCalendarPresenter.ResumeRow> rows;
  private final String requestType;
  private String initialDate;
  /**
   * True until the first updateData; while it is true, binding the calendar applies the range
   * ending at initialDate.
   */
  private boolean initialLoad = true;
  /**
   * Lookup built from the current response's events and rebuilt whenever the response changes.
   */
  private CalendarIndex index;

  public VacationsCalendarAdapter(Activity activity, VacationCalendarResponse response,
                                  ArrayList<VacationsCalendarPresenter.ResumeRow> rows,
                                  String requestType, String initialDate,
                                  CalendarView calendarView) {
    this.activity = activity;
    this.response = response;
    this.rows = rows;
    this.requestType = requestType;
    this.initialDate = initialDate;
    this.calendarView = calendarView;
    // The response must be non-null, because its events are indexed right away.
    this.index = new CalendarIndex(response.getEvents());
  }

  public void updateData(VacationCalendarResponse response,
                         ArrayList<VacationsCalendarPresenter.ResumeRow> rows) {
    this.response = response;
    this.rows = rows;
    this.index = new CalendarIndex(response.getEvents());
    // After this, later redraws no longer reset the calendar's range to initialDate.
    initialLoad = false;
    // Full refresh, because both the calendar item and the number of rows may have changed.
    notifyDataSetChanged();
  }

  /**
   * Position 0 is the calendar and position rows.size() + 1 is the footer; every position between
   * maps to rows[position - 1]. With 3 rows: 0 is the calendar, 1 to 3 are rows 0 to 2, and 4 is
   * the footer (type 3). A row of type 1 becomes a title and any other row a name/value row.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return 0; // calendar
    }
    if (position == rows.size() + 1) {
      return 3;
    }
    if (rows.get(position - 1).getType() == 1) {
      return 1; // title
    }
    return 2; // row
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CalendarHolder) {
      CalendarHolder calendarHolder = (CalendarHolder) holder;

      Display display = activity.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);

      // The calendar width is the screen width minus dpToPx(24); if that gives 72px on a
      // 1080px-wide screen, the width is 1008px.
      int screenWidth = size.x;
      int screenPadding = DeviceInfo.dpToPx(24);
      int width = screenWidth - screenPadding;


      // An empty requestType draws the calendar in the vacations color, and any other value in the
      // incidences color.
      if (TextUtils.isEmpty(requestType)) {
        calendarHolder.calendar.setColor(activity.getResources().getColor(R.color.vacations_1));
      } else {
        calendarHolder.calendar.setColor(activity.getResources().getColor(R.color.profile_incidences_1));
      }

      calendarHolder.calendar.setClickChangeMonth(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Years are compared as strings: the shown year loads only if its decimal text is in the
          // response's years list, otherwise restoreMonth undoes the month change.
          ArrayList<String> years = response.getYears();
          int yearShowing = calendarHolder.calendar.getYearShowing();
          if (years.contains(String.valueOf(yearShowing))) {
            calendarView.loadYear(yearShowing);
          } else {
            calendarHolder.calendar.restoreMonth();
          }
        }
      });
      calendarHolder.calendar.setClickCell(new CellClickListener() {
        @Override public void onCellClick(int year, int month, int day, CalendarCell cell) {
          ArrayList<CalendarDay> requestList = new ArrayList<>();
          ArrayList<CalendarDay> notificationList = new ArrayList<>();

          // The cell's days go through a raw-type cast to CalendarDay; each one is filed as either
          // a request or a notification.
          for (CalendarDay calendarDay : (ArrayList<CalendarDay>) (ArrayList) cell.getDays()) {
            if (calendarDay.isRequest()) {
              requestList.add(calendarDay);
            } else {
              notificationList.add(calendarDay);
            }
          }

          // Only the first notification is shown: its name, or its title when the name is empty.
          if (notificationList.size() > 0) {
            boolean hasName = !TextUtils.isEmpty(notificationList.get(0).getName());
            String text =
                hasName ? notificationList.get(0).getName() : notificationList.get(0).getTitle();
            calendarView.showDayInfo(text);
          }

          // Requests go to the days dialog together with the cell's month and year; one tap can
          // trigger both this and the day info above.
          if (requestList.size() > 0) {
            calendarView.showDayRequests(requestList, cell.getMonth(), cell.getYear());
          }
        }
      });
      calendarHolder.calendar.setWidth(width);
      calendarHolder.calendar.setData(index);
      // The calendar gets a range from the current time to the parsed initialDate only while
      // binding before any updateData, and only when an initialDate exists.
      if (initialLoad && !TextUtils.isEmpty(initialDate)) {
        calendarHolder.calendar
            .setDateRange(Calendar.getInstance().getTime(),
                DateUtils.parseDate(initialDate, StringDecoder.decode(-297428729959142L)));
      }
      // rebuild comes last, after the width, the data and the optional range are set.
      calendarHolder.calendar.rebuild();
    } else if (holder instanceof TitleHolder) {
      TitleHolder titleHolder = (TitleHolder) holder;
      // A holder at position p reads rows[p - 1], matching getItemViewType.
      VacationsCalendarPresenter.ResumeRow resumeRow = rows.get(position - 1);
      titleHolder.title.setText(resumeRow.getTitle());
    } else if (holder instanceof RowHolder) {
      RowHolder rowHolder = (RowHolder) holder;
      VacationsCalendarPresenter.ResumeRow resumeRow = rows.get(position - 1);
      rowHolder.name.setText(resumeRow.getName());
      rowHolder.value.setText(resumeRow.getValue());
    }
  }

  /**
   * View types mirror getItemViewType; any value other than 0, 1 or 2 falls through to the footer.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) { // calendar
      ItemCalendarBinding binding = ItemCalendarBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false);
      return new CalendarHolder(binding);
    }
    if (viewType == 1) { // title
      ItemTitleBinding binding = ItemTitleBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false);
      return new TitleHolder(binding);
    }
    if (viewType == 2) { // row
      ItemRowBinding binding = ItemRowBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false);
      return new RowHolder(binding);
    }
    // viewType 3
    CoinBinding binding = CoinBinding
        .inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new CoinHolder(binding);
  }

  @Override public int getItemCount() {
    // Two extra items, the calendar and the footer, so an empty row list still shows both.
    return rows.size() + 2;
  }

  public static class CalendarHolder extends RecyclerView.ViewHolder {

    private final View root;
    CalendarEvents calendar;

    public CalendarHolder(ItemCalendarBinding binding) {
      super(binding.getRoot());
      this.root = this.itemView;
      calendar = binding.calendarEvents;
    }
  }

  public static class TitleHolder extends RecyclerView.ViewHolder {

    private final View root;
    TextViewCF title;

    public TitleHolder(ItemTitleBinding binding) {
      super(binding.getRoot());
      this.root = this.itemView;
      title = binding.title;
    }
  }

  public static class RowHolder extends RecyclerView.ViewHolder {

    private final View root;
    TextView name;
    TextView value;
    LinearLayout container;

    public RowHolder(ItemRowBinding binding) {
      super(binding.getRoot());
      this.root = this.itemView;
      name = binding.name;
      value = binding.value;
      container = binding.container;
    }
  }

  public static class CoinHolder extends RecyclerView.ViewHolder {

    private final View root;
    LinearLayout container;
    ImageView coinIcon;
    TextView coinText;

    public CoinHolder(CoinBinding binding) {
      super(binding.getRoot());
      this.root = this.itemView;
      container = binding.container;
      coinIcon = binding.icon;
      coinText = binding.text;
    }
  }
}
