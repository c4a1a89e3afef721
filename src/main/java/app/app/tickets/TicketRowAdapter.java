/*
 * Feeds a RecyclerView with the sectioned rows of TicketListModel, preceded by a calendar item
 * when calendar days exist. In that case position 0 is the calendar, and toDataPosition shifts
 * every other position back by one to index the rows. Header rows show their title, and ticket
 * rows are filled by bindTicketRow. A tap on a calendar cell sends its request days to the
 * TicketListView. updateData swaps the rows and calendar days and redraws everything.
 */
package app.tickets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.TextViewCF;

import cells.CellClickListener;
import calendar.CalendarCell;

import java.util.ArrayList;

import app.binding.HeaderItemBinding;
import app.binding.ItemCalendarBinding;
import app.binding.ItemTicketBinding;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.DateUtils;
import app.ticket.TicketRowHolder;
import strings.StringDecoder;

public class TicketRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private int color;
    private boolean hasCalendar = false;
    /**
     * Kept as given and handed to CalendarDayIndex; no copy is made.
     */
    private ArrayList<CalendarDay> calendarDays;
    /**
     * Rows from TicketListModel: type 1 headers and type 2 tickets.
     */
    private ArrayList<TicketListModel.TicketRow> rows;
    private final Activity activity;
    private final TicketListView view;
    private View.OnClickListener itemClickListener;
    private CalendarDayIndex calendarIndex;

    public TicketRowAdapter(Activity activity, ArrayList<CalendarDay> calendarDays, ArrayList<TicketListModel.TicketRow> rows, int color, View.OnClickListener itemClickListener, TicketListView view) {
        this.activity = activity;
        this.calendarDays = calendarDays;
        this.rows = rows;
        this.color = color;
        this.itemClickListener = itemClickListener;
        this.view = view;
        // With no calendar days there is no calendar item, and calendarIndex stays null.
        if (calendarDays.size() > 0) {
            this.hasCalendar = true;
            this.calendarIndex = new CalendarDayIndex(this.calendarDays);
        }
    }

    /**
     * Unlike the constructor, this always rebuilds the index, and it decides the calendar item's
     * presence again from the new calendar days.
     */
    public void updateData(ArrayList<CalendarDay> calendarDays, ArrayList<TicketListModel.TicketRow> rows) {
        this.hasCalendar = calendarDays.size() > 0;
        this.calendarDays = calendarDays;
        this.rows = rows;
        this.calendarIndex = new CalendarDayIndex(calendarDays);
        notifyDataSetChanged();
    }

    /**
     * Rows plus one for the calendar: five rows with calendar days give six items.
     */
    @Override
    public int getItemCount() {
        if (hasCalendar) {
            return rows.size() + 1;
        } else {
            return rows.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the calendar, 1 a header and 2 a ticket row, read from the row's own type.
        // With a calendar, position 3 reads the row at index 2.
        if (hasCalendar && position == 0) {
            return 0;//CALENDAR
        } else if (rows.get(toDataPosition(position)).getType() == 1) {
            return 1;//HEADER
        } else {
            return 2;//ROW
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The calendar width is the screen width less 24 dp.
            int calendarWidth = size.x - DeviceInfo.dpToPx(24);
            calendarViewHolder.calendar.setColor(color);
            // Only the request days of the tapped cell are passed on, and the cell's events are
            // treated as CalendarDay objects. A cell with no request days opens nothing.
            calendarViewHolder.calendar.setClickCell(new CellClickListener() {
                @Override
                public void onCellClick(int dayNumber, int position, int monthNumber, CalendarCell cell) {
                    ArrayList<CalendarDay> selected = new ArrayList<>();
                    for(CalendarDay object : (ArrayList<CalendarDay>) (ArrayList) cell.getEvents()) {
                        if (object.isRequest()) {
                            selected.add(object);
                        }
                    }
                    if (selected.size() > 0) {
                        view.showCalendar(selected, cell.getDay(), cell.getMonth());
                    }
                }
            });
            calendarViewHolder.calendar.setWidth(calendarWidth);
            // The index is set before rebuild, so the widget draws the current data.
            calendarViewHolder.calendar.setData(calendarIndex);
            calendarViewHolder.calendar.rebuild();
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            TicketListModel.TicketRow row = rows.get(toDataPosition(position));
            headerViewHolder.text.setText(row.getTitle());
        } else if (holder instanceof TicketRowHolder) {
            // Header rows never reach this branch, because their view type creates a
            // HeaderViewHolder.
            Ticket ticket = rows.get(toDataPosition(position)).getTicket();
            bindTicketRow((TicketRowHolder) holder, ticket);
        }
    }

    /**
     * The ticket goes to setTag even when null. A null ticket leaves the other fields as the
     * recycled holder last showed them.
     */
    private void bindTicketRow(TicketRowHolder ticketRowHolder, Ticket ticket)  {
        ticketRowHolder.setTag(ticket);
        if(ticket != null) {
            ticketRowHolder.titleText.setText(ticket.getCategoryName());
            ticketRowHolder.titleText.setTextColor(Color.BLACK);
            ticketRowHolder.statusText.setText(ticket.getStatusName().toUpperCase());
            ticketRowHolder.statusText.setTextColor(Color.parseColor(ticket.getStatusColor()));
            ticketRowHolder.descriptionText.setPadding(0, 0, 25, 0);
            ticketRowHolder.descriptionText.setMaxLines(6);
            ticketRowHolder.descriptionText.setText(ticket.getLastMessage().getMessage());
            // Characters from the fourth onward take the hint color. The string must be at least
            // three characters long, or setSpan throws.
            SpannableString guion = new SpannableString(StringDecoder.decode(-385312350769894L) + StringUtils.translate(StringDecoder.decode(-385333825606374L)));
            guion.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 3, guion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ticketRowHolder.descriptionText.setSpannableText(guion, 0);
            // The date shown is the ticket's creation date, converted between two formats.
            ticketRowHolder.dateText.setText(StringUtils.translate(StringDecoder.decode(-385376775279334L)) + StringDecoder.decode(-385424019919590L) + DateUtils.convertFormat(ticket.getCreatedAt(), StringDecoder.decode(-385432609854182L), StringDecoder.decode(-385518509200102L)));
            ticketRowHolder.avatar.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemCalendarBinding itemCalendarBinding = ItemCalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarViewHolder(itemCalendarBinding);
        } else if (viewType == 1) {
            HeaderItemBinding headerItemBinding = HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(headerItemBinding);
        }
        ItemTicketBinding itemTicketBinding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Only a click listener is attached; these rows get no long-click handler.
        itemTicketBinding.getRootLayout().setOnClickListener(itemClickListener);
        return new TicketRowHolder(itemTicketBinding);
    }

    /**
     * Subtracts one when the calendar sits at position 0, so the first row after it maps to index
     * 0.
     */
    private int toDataPosition(int position) {
        int pos = position;
        if (hasCalendar) {
            pos--;
        }
        return pos;
    }


    /**
     * Header item: its text shows the row title.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextViewCF text;
        private final View view;

        public HeaderViewHolder(HeaderItemBinding binding) {

            super(binding.getRootLayout());

            this.view = binding.getRootLayout();
            this.text = binding.text;

        }
    }
}
