/*
 * Draws a month grid calendar as an Android LinearLayout with a title, previous and next arrows,
 * seven weekday headers and 35 or 42 day cells. The shown month is a reference date (baseTime, or
 * the current time when it is 0) shifted by monthOffset months. One of the setData overloads picks
 * the mode and the data source, and rebuild then clears the grid and fills it cell by cell in that
 * mode. The arrows and the year picker change monthOffset and redraw, and clicks on a cell reach
 * the CellClickListener as year, month, day and the cell's CalendarCell tag.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.AvailabilityCalendar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import calendar.CalendarCell;
import cells.CellClickListener;
import app.model.DayInfo;
import eventcalendar.YearPickerView;

import app.cell.CellFactory;
import app.cell.StyledCellFactory;

import app.tickets.CalendarDayIndex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.binding.CalendarEventsBinding;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import app.view.calendar.CalendarDayView;
import app.view.calendar.StatusBadgeLayout;

import calendar2.CalendarIndex;

import strings.StringDecoder;

public class CalendarEvents extends LinearLayout
{
    // Kind of data shown: 100 stories, 101 day index, 102 availability, 103 day index with weekends
    protected int mode;
    /**
     * Reference time in milliseconds; 0 means every date calculation starts from the current time
     * instead.
     */
    private long baseTime;
    private AvailabilityCalendar specialProvider;
    private CalendarDayIndex storyProvider;
    private CalendarIndex dayProvider;

    /**
     * Number of months between the reference date's month and the shown month, negative for
     * earlier months.
     */
    private int monthOffset = 0;
    /**
     * Offset before the last arrow press, put back by restoreMonth.
     */
    private int savedMonthOffset;

    /**
     * Year of the month shown at the last rebuild; isDisplayingOtherYear compares against it and
     * dispatchDayClick passes it to the listener.
     */
    private int year;

    protected int cellWidth;
    protected int cellHeight;

    /**
     * Stories per day of the month, keyed only by the day number, so the map holds one month at a
     * time.
     */
    private HashMap<Integer, ArrayList<Story>> storiesByDay;
    protected CellClickListener cellClickListener;
    private View.OnClickListener changeMonthListener;

    protected int color;
    private String dateFormat;

    private boolean showArrows;
    private boolean highlightToday;
    private boolean showEmptyCells;

    private boolean yearSelectorOpen;
    private boolean showYearSelector;

    protected CalendarViews views;

    public CalendarEvents(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cell height keeps a 1.3 width to height ratio, so 120 px of width gives round(92.3) = 92
        // px of height.
        this.cellWidth = DeviceInfo.dpToPx(40);
        this.cellHeight = Math.round(cellWidth / 1.3f);
        this.storiesByDay = new HashMap<>();
        this.color = AppUtils.primaryColor;
        this.mode = 0;
        this.baseTime = 0;
        this.showArrows = true;
        this.highlightToday = true;
        this.showEmptyCells = true;
        this.yearSelectorOpen = false;
        this.showYearSelector = false;
        // Default title format passed to DateUtils.format in rebuild.
        this.dateFormat = StringDecoder.decode(-223752860963558L);
        initViews();
    }

    /**
     * Fills storiesByDay for the month shown at the time of the call, walking from day 1 until the
     * month changes. A story is kept for a day when it starts that day, or when it has a finish
     * date, started earlier and finishes that day or later. A story from the 3rd to the 5th
     * therefore lands on days 3, 4 and 5. rebuild does not recompute the map, so it must be
     * refilled after the shown month changes.
     */
    public void setData(ArrayList<Story> eventsData) {
        this.mode = 100;
        // Map the events by day
        this.storiesByDay = new HashMap<>();
        Calendar cal = Calendar.getInstance();
        if (baseTime != 0)
            cal.setTimeInMillis(baseTime);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, monthOffset);
        int month = cal.get(Calendar.MONTH);
        while (month == cal.get(Calendar.MONTH)) {
            ArrayList<Story> stories = new ArrayList<>();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            for (Story story : eventsData) {
                Date start = DateUtils.parseDate(story.getEventDateStart());
                Date finish = DateUtils.parseDate(story.getEventDateFinish());
                boolean isBetween = DateUtils.isSameDay(start , cal.getTime());
                boolean startsBeforeButEndsDuring = (!TextUtils.isEmpty(story.getEventDateFinish()) && DateUtils.isBefore(start, cal.getTime()) && (DateUtils.isAfter(finish, cal.getTime()) || DateUtils.isSameDay(finish, cal.getTime())));
                if (isBetween || startsBeforeButEndsDuring) {
                    // Skips a story whose event id is already in the day's list, so duplicate
                    // entries in eventsData appear once.
                    boolean exists = false;
                    for (int i = 0; i < stories.size(); i++) {
                        Story previous = stories.get(i);
                        if (story.getEventId() == previous.getEventId()) {
                            exists = true;
                        }
                    }
                    if (!exists)
                        stories.add(story);
                }
            }
            // Every day of the month gets a list, possibly empty.
            storiesByDay.put(day, stories);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Sets the mode only; cells query the provider one day at a time during rebuild.
     */
    public void setData(CalendarDayIndex provider) {
        this.mode = 103;
        this.storyProvider = provider;
    }

    public void setData(CalendarIndex provider) {
        this.mode = 101;
        this.dayProvider = provider;
    }

    public void setData(AvailabilityCalendar provider) {
        this.mode = 102;
        this.specialProvider = provider;
    }

    /**
     * Resets the offset so the month of the given time becomes the shown month at the next
     * rebuild.
     */
    public void setDate(long time) {
        this.monthOffset = 0;
        baseTime = time;
    }

    /**
     * The offset is counted from the current date to end, while the reference becomes start.
     */
    public void setDateRange(Date start, Date end) {
        this.monthOffset = DateUtils.monthsBetween(Calendar.getInstance().getTime(), end);
        baseTime = start.getTime();
    }

    /**
     * Month of the reference date plus monthOffset, using Calendar's 0-based months.
     */
    public int getMonth() {
        Calendar cal = Calendar.getInstance();
        if (baseTime != 0)
            cal.setTimeInMillis(baseTime);
        cal.add(Calendar.MONTH, monthOffset);
        return cal.get(Calendar.MONTH);
    }

    public int getYear() {
        Calendar cal = Calendar.getInstance();
        if (baseTime != 0)
            cal.setTimeInMillis(baseTime);
        cal.add(Calendar.MONTH, monthOffset);
        return cal.get(Calendar.YEAR);
    }

    /**
     * Pins the day to 1 before shifting, the same way rebuild and isDisplayingOtherYear do.
     */
    public int getYearShowing() {
        Calendar now = Calendar.getInstance();
        if (baseTime != 0)
            now.setTimeInMillis(baseTime);
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.add(Calendar.MONTH, monthOffset);
        return now.get(Calendar.YEAR);
    }

    public void setClickCell(CellClickListener listener) {
        this.cellClickListener = listener;
    }

    public void setClickChangeMonth(View.OnClickListener changeMonthListener) {
        this.changeMonthListener = changeMonthListener;
    }

    /**
     * Only the arrows are tinted at once; the title and weekday headers take the new color at the
     * next rebuild.
     */
    public void setColor(int color) {
        this.color = color;
        views.previousButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.nextButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setFormatTitle(String format) {
        this.dateFormat = format;
    }

    public void setShowYearSelector(boolean showYearSelector) {
        this.showYearSelector = showYearSelector;
    }

    /**
     * Splits the width over seven columns, so 700 gives 100 px cells; cellHeight is not
     * recomputed, and the new width applies from the next rebuild.
     */
    public void setWidth(int width) {
        cellWidth = width / 7;
    }

    /**
     * Cell for stories mode (100), filled from storiesByDay.
     */
    protected void addEventDayCell(int dayOfMonth, int month, boolean highlightDay, int currentlyShowingMonth, int dayOfWeek) {
        StatusBadgeLayout cell = new StatusBadgeLayout(getContext());
        CellFactory f = new CellFactory(getContext());
        // storiesByDay is keyed by day number only, so days of neighbouring months are excluded
        // here to keep them from showing this month's stories.
        if (currentlyShowingMonth == month) {
            boolean hasEvents = storiesByDay.containsKey(dayOfMonth) && storiesByDay.get(dayOfMonth).size() > 0;
            int eventColor = 0;
            if (hasEvents) {
                eventColor = getEventColor(storiesByDay.get(dayOfMonth));
                cell.setTag(new CalendarCell(storiesByDay.get(dayOfMonth), dayOfMonth, month));
                // Only days with stories get a tag and a click listener.
                cell.setOnClickListener(view -> dispatchDayClick(month, dayOfMonth, view));
            }
            cell.bind(f.createHighlightedCell(dayOfMonth, hasEvents, eventColor, isWeekend(dayOfWeek), highlightDay));
        }
        else if (showEmptyCells)
            cell.bind(f.createCell(dayOfMonth, false, 0, getContext().getResources().getColor(R.color.text_normal)));
        // The cell is added even when nothing was bound, so the following days keep their grid
        // positions.
        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        cell.setMinimumHeight(cellHeight);
        views.container.addView(cell);
    }

    /**
     * Cell for mode 103: the day's CalendarDay list and text color come from the CalendarDayIndex.
     */
    private void addStoryCell(int dayOfMonth, int month, int year, boolean highlightDay, int currentlyShowingMonth, int dayOfWeek) {
        CalendarDayView cell = new CalendarDayView(getContext());
        DayInfo stories = new DayInfo();
        // The listener is set on every cell, but the tag only exists when a provider is set, so
        // the listener can receive a null CalendarCell.
        cell.setOnClickListener(view -> dispatchStoryClick(year, month, dayOfMonth, view));
        int textNormal = getContext().getResources().getColor(R.color.text_normal);
        int textColor = textNormal;
        if (storyProvider != null) {
            ArrayList<CalendarDay> events = storyProvider.getDaysFor(dayOfMonth, month, year);
            stories.setDays(events);
            stories.setDay(dayOfMonth);
            textColor = storyProvider.getColorOrDefault(events, textNormal);
            cell.setTag(new CalendarCell(events, dayOfMonth, month));
        }

        if (currentlyShowingMonth == month) {
            cell.bind(dayOfMonth, stories, isWeekend(dayOfWeek), highlightDay, textColor);
        } else if (showEmptyCells) {
            cell.bindDimmed(dayOfMonth, stories, textColor, highlightDay);
        }
        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        cell.setMinimumHeight(cellHeight);
        views.container.addView(cell);
    }

    /**
     * Cell for availability mode: only days the AvailabilityCalendar reports as available get a
     * tag and a click listener, and inRange is passed to the styled cell.
     */
    private void addTaskCell(int dayOfMonth, int month, int year, boolean highlightDay, int currentlyShowingMonth, int dayOfWeek) {
        StatusBadgeLayout cell = new StatusBadgeLayout(getContext());
        StyledCellFactory f = new StyledCellFactory(getContext());
        boolean inRange = false;
        if (specialProvider != null) {
            inRange = specialProvider.isAvailable(dayOfMonth, month, year);
            if (inRange) {
                cell.setTag(new CalendarCell(null, dayOfMonth, month));
                cell.setOnClickListener(view -> dispatchTaskClick(year, month, dayOfMonth, view));
            }
        }
        if (currentlyShowingMonth == month) {
            cell.bind(f.createHighlightedCell(dayOfMonth, false, 0, isWeekend(dayOfWeek), highlightDay, getContext().getResources().getColor(R.color.text_normal), inRange));
        } else if (showEmptyCells) {
            cell.bind(f.createCell(dayOfMonth, false, 0, getContext().getResources().getColor(R.color.text_normal)));
        }
        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        cell.setMinimumHeight(cellHeight);
        views.container.addView(cell);
    }

    /**
     * Mode 103 draws story cells; 102 and every other value reaching here draw availability cells.
     */
    private void addCellByMode(int dayOfMonth, int month, int year, boolean highlightDay, int currentlyShowingMonth, int dayOfWeek) {
        if (mode == 103) {
            addStoryCell(dayOfMonth, month, year, highlightDay, currentlyShowingMonth, dayOfWeek);
        } else {
            addTaskCell(dayOfMonth, month, year, highlightDay, currentlyShowingMonth, dayOfWeek);
        }
    }

    /**
     * Cell for modes 101 and 0, filled from the CalendarIndex when one is set. Unlike the other
     * cell types, it uses a fixed cellHeight instead of WRAP_CONTENT with a minimum height.
     */
    private void addDayCell(int dayOfMonth, int month, int year, boolean highlightDay, int currentlyShowingMonth) {
        CalendarDayView cell = new CalendarDayView(getContext());
        DayInfo stories = new DayInfo();

        int textNormal = getContext().getResources().getColor(R.color.text_normal);
        int textColor = textNormal;
        if (dayProvider != null) {
            ArrayList<CalendarDay> events = dayProvider.getDaysFor(dayOfMonth, month, year);
            stories.setDays(events);
            stories.setDay(dayOfMonth);
            textColor = dayProvider.getColor(events, textNormal);
            cell.setTag(new CalendarCell(events, dayOfMonth, month));
        }

        cell.setOnClickListener(view -> dispatchCellClick(year, month, dayOfMonth, view));

        if (currentlyShowingMonth == month) {
            cell.bind(dayOfMonth, stories, false, highlightDay, textColor);
        } else if (showEmptyCells) {
            cell.bindDimmed(dayOfMonth, stories, textColor, highlightDay);
        }
        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
        views.container.addView(cell);
    }

    /**
     * Redraws the whole grid. Today's day, month and year come from the reference date before any
     * offset and only decide which cell is highlighted. The shown month is the reference date's
     * month moved to day 1 and shifted by monthOffset, and the grid starts on the Monday on or
     * before that day 1.
     */
    public void rebuild() {
        views.container.removeAllViews();
        Calendar cal = Calendar.getInstance();
        if (baseTime != 0)
            cal.setTimeInMillis(baseTime);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        int monthNow = cal.get(Calendar.MONTH);
        int current = cal.get(Calendar.YEAR);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, monthOffset);
        int monthShowing = cal.get(Calendar.MONTH);
        if (showArrows) {
            views.previousButton.setVisibility(View.VISIBLE);
            views.nextButton.setVisibility(View.VISIBLE);
        } else {
            views.previousButton.setVisibility(View.GONE);
            views.nextButton.setVisibility(View.GONE);
        }
        String title = DateUtils.format(cal.getTime(), dateFormat);
        // Upper-cases only the first character of the formatted title.
        title = title.substring(0, 1).toUpperCase() + title.substring(1);
        views.title.setText(title);
        views.title.setTextColor(this.color);
        if (showYearSelector)
            views.title.setOnClickListener(view -> onYearTitleClick(view));
        // Seven weekday labels run Monday first, to match getWeekdayIndex.
        addWeekdayHeader(StringUtils.translate(StringDecoder.decode(-223907479786214L)));
        addWeekdayHeader(StringUtils.translate(StringDecoder.decode(-223976199262950L)));
        addWeekdayHeader(StringUtils.translate(StringDecoder.decode(-224044918739686L)));
        addWeekdayHeader(StringUtils.translate(StringDecoder.decode(-224113638216422L)));
        addWeekdayHeader(StringUtils.translate(StringDecoder.decode(-224182357693158L)));
        addWeekdayHeader(StringUtils.translate(StringDecoder.decode(-224251077169894L)));
        addWeekdayHeader(StringUtils.translate(StringDecoder.decode(-224319796646630L)));
        // Stores the shown year for isDisplayingOtherYear and dispatchDayClick.
        year = cal.get(Calendar.YEAR);
        int dayInWeek = getWeekdayIndex(cal);
        // Six rows when the month does not fit in five weeks
        int cells = (cal.getActualMaximum(Calendar.DAY_OF_MONTH) - (7 - dayInWeek)) > 28 ? 42 : 35;
        // Steps back to the Monday of the first week, so the leading cells belong to the previous
        // month.
        cal.add(Calendar.DAY_OF_MONTH, -dayInWeek);
        for (int i = 0; i < cells; i++) {
            // Only the cell whose day, month and year all match the reference date is highlighted,
            // and only when highlightToday is set.
            boolean highlightDay = highlightToday && dayOfMonth == cal.get(Calendar.DAY_OF_MONTH) && monthNow == cal.get(Calendar.MONTH) && current == cal.get(Calendar.YEAR);
            if (mode == 100) {
                addEventDayCell(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), highlightDay, monthShowing, cal.get(Calendar.DAY_OF_WEEK));
            } else if (mode == 101 || mode == 0) {
                addDayCell(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), highlightDay, monthShowing);
            } else {
                addCellByMode(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), highlightDay, monthShowing, cal.get(Calendar.DAY_OF_WEEK));
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    void initViews() {
        // Inflates the layout into this view and takes the grid, title and arrows from the
        // binding.
        CalendarEventsBinding binding = CalendarEventsBinding.inflate((LayoutInflater)getContext().getSystemService(StringDecoder.decode(-223838760309478L)), this, true);
        this.views = new CalendarViews(binding);
        this.views.previousButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.views.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrows do nothing while the year picker covers the grid.
                if (!yearSelectorOpen) {
                    // The previous offset is kept so a caller can undo the move with restoreMonth.
                    savedMonthOffset = monthOffset;
                    monthOffset--;
                    if (mode == 100) {
                        rebuild();
                        // In stories mode the grid is redrawn first, with the map still holding
                        // the old month's stories, and then the caller is notified.
                        changeMonthListener.onClick(v);
                    }
                    else if (mode == 101) {
                        // In mode 101, crossing into another year only notifies the caller and
                        // does not redraw; within the same year the grid is redrawn directly.
                        if (isDisplayingOtherYear())
                            changeMonthListener.onClick(v);
                        else
                            rebuild();
                    }
                    else
                        rebuild();
                }
            }
        });
        this.views.nextButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.views.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yearSelectorOpen) {
                    savedMonthOffset = monthOffset;
                    monthOffset++;
                    if (mode == 100) {
                        rebuild();
                        changeMonthListener.onClick(v);
                    }
                    else if (mode == 101) {
                        if (isDisplayingOtherYear())
                            changeMonthListener.onClick(v);
                        else
                            rebuild();
                    }
                    else
                        rebuild();
                }
            }
        });
    }

    /**
     * Calendar numbers Sunday as 1 and Saturday as 7.
     */
    private boolean isWeekend(int dayOfWeek) {
        return dayOfWeek == 7 || dayOfWeek == 1;
    }

    /**
     * Compares the year of the month now selected with the year drawn at the last rebuild.
     */
    private boolean isDisplayingOtherYear() {
        Calendar cal = Calendar.getInstance();
        if (baseTime != 0)
            cal.setTimeInMillis(baseTime);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, monthOffset);
        return cal.get(Calendar.YEAR) != year;
    }

    private void onYearTitleClick(View v) {
        showYearPicker();
    }

    /**
     * Overlays a YearPickerView below the title inside the grid's parent, which must be a
     * RelativeLayout, sized to this view's current width and height. The flag stops a second
     * picker from being added and blocks the arrows until a year is chosen.
     */
    private void showYearPicker() {
        if (!yearSelectorOpen) {
            yearSelectorOpen = true;
            YearPickerView yearPicker = new YearPickerView(getContext());
            yearPicker.setup();
            RelativeLayout.LayoutParams yearPickerParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
            yearPickerParams.addRule(RelativeLayout.BELOW, views.title.getId());
            yearPicker.setLayoutParams(yearPickerParams);
            ((RelativeLayout)views.container.getParent()).addView(yearPicker);
            yearPicker.setOnItemClickListener((adapterView, view, i, l) -> onYearSelected(yearPicker, adapterView, view, i, l));
        }
    }

    /**
     * Moves the reference date into the chosen year, then applies the same shift inside that year
     * that the current offset applies, and finally turns the result back into an offset. With the
     * reference in October and monthOffset 5 (March shown), computeMonthOffset gives -7, so the
     * month becomes March of the chosen year. Integer.parseInt throws if the picker item is not a
     * number.
     */
    private void onYearSelected(YearPickerView yearPicker, AdapterView<?> adapterView, View view, int index, long ms) {
        String selected = (String) adapterView.getItemAtPosition(index);
        Calendar from = Calendar.getInstance();
        if (baseTime != 0)
            from.setTimeInMillis(baseTime);
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.YEAR, Integer.parseInt(selected));
        int currentMonth = to.get(Calendar.MONTH);
        int offset = computeMonthOffset(currentMonth);
        // Sets the month of the chosen year so the same month position is kept after the year
        // changes, then converts that date back into an offset from the reference date.
        to.set(Calendar.MONTH, currentMonth + offset);
        // The offset is measured from the same reference date that rebuild applies it to.
        monthOffset = DateUtils.monthsBetween(from.getTime(), to.getTime());
        rebuild();
        ((RelativeLayout)views.container.getParent()).removeView(yearPicker);
        yearSelectorOpen = false;
    }

    // Month shift within a single year that keeps the shown month when changing year
    private int computeMonthOffset(int month) {
        int offset = Math.abs(monthOffset);
        while (offset >= 12)
            offset -= 12;
        if (monthOffset < 0) {
            if (month - offset < 0)
                offset = offset - 12;
            offset *= -1;
        } else {
            if (month + offset > 11)
                offset = offset - 12;
        }
        return offset;
    }

    private void addWeekdayHeader(String label) {
        TextView title = new TextView(getContext());
        title.setText(label);
        title.setTextColor(color);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setBackgroundColor(AppUtils.withAlpha(this.color, 0.1f));
        // Headers share the cell width, so the seven headers and the day cells line up in the same
        // columns.
        title.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, DeviceInfo.dpToPx(40)));
        views.container.addView(title);
    }

    // Index of the day in a week starting on Monday
    private int getWeekdayIndex(Calendar cal) {
        if (cal.get(Calendar.DAY_OF_WEEK) == 2)
            return 0;
        else if (cal.get(Calendar.DAY_OF_WEEK) == 3)
            return 1;
        else if (cal.get(Calendar.DAY_OF_WEEK) == 4)
            return 2;
        else if (cal.get(Calendar.DAY_OF_WEEK) == 5)
            return 3;
        else if (cal.get(Calendar.DAY_OF_WEEK) == 6)
            return 4;
        else if (cal.get(Calendar.DAY_OF_WEEK) == 7)
            return 5;
        else if (cal.get(Calendar.DAY_OF_WEEK) == 1)
            return 6;
        return 0;
    }

    /**
     * Does not redraw; the caller must call rebuild to show the restored month.
     */
    public void restoreMonth() {
        this.monthOffset = savedMonthOffset;
    }

    /**
     * Uses the first story's color and switches to the first different color found, then stops.
     * Colors A, A, B give B, and a list with one color gives that color. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private int getEventColor(ArrayList<Story> stories) {
        int finalColor = 0;
        for (Story story : stories) {
            int storyColor = Color.parseColor(story.getEventType().getColor());
            if (finalColor == 0)
                finalColor = storyColor;
            else if (finalColor != storyColor) {
                finalColor = storyColor;
                break;
            }
        }
        return finalColor;
    }

    private void dispatchCellClick(int year, int month, int day, View view) {
        if (cellClickListener != null)
            cellClickListener.onCellClick(year, month, day, (CalendarCell) view.getTag());
    }

    /**
     * Passes the year stored by the last rebuild, as event day cells do not carry their own year.
     */
    private void dispatchDayClick(int month, int day, View view) {
        if (cellClickListener != null)
            cellClickListener.onCellClick(year, month, day, (CalendarCell) view.getTag());
    }

    private void dispatchStoryClick(int year, int month, int day, View view) {
        if (cellClickListener != null)
            cellClickListener.onCellClick(year, month, day, (CalendarCell) view.getTag());
    }

    private void dispatchTaskClick(int year, int month, int day, View view) {
        if (cellClickListener != null)
            cellClickListener.onCellClick(year, month, day, (CalendarCell) view.getTag());
    }

    // Views of the inflated calendar layout
    public static class CalendarViews
    {
        public GridLayout container;
        TextView title;
        ImageView previousButton;
        ImageView nextButton;

        public CalendarViews(CalendarEventsBinding binding) {
            this.container = binding.calendarGrid;
            this.title = binding.monthTitle;
            this.previousButton = binding.previousMonth;
            this.nextButton = binding.nextMonth;
        }
    }
}
