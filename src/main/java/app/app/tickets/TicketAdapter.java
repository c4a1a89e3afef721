/*
 * Feeds a RecyclerView with a flat ticket list, with an optional calendar on top and a load-more
 * footer at the bottom. getItemViewType maps positions to view types, and toDataPosition turns an
 * adapter position back into a ticket index by skipping the calendar. The calendar appears only
 * when calendar days were supplied, and it then gets a CalendarDayIndex built from them. The
 * footer compares the ticket count with limit to decide whether more can be asked for. Clicks on
 * rows, the footer and calendar cells go to the listeners and the TicketListView given at
 * construction.
 */
package app.tickets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.TextViewCF;

import cells.CellClickListener;
import calendar.CalendarCell;

import java.util.ArrayList;

import app.binding.FooterItemBinding;
import app.binding.ItemCalendarBinding;
import app.binding.ItemTicketBinding;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.DateUtils;
import app.ticket.TicketRowHolder;
import strings.StringDecoder;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int color;
    /**
     * Upper bound on tickets; once it is reached, the footer stops offering more.
     */
    private int limit;
    /**
     * Set once calendar days are supplied and never cleared here, so the calendar item stays even
     * if later updates bring none.
     */
    private boolean hasCalendar = false;
    /**
     * The constructor's list is kept as is. updateTickets clears and fills this same list, so the
     * caller's list changes too.
     */
    private ArrayList<Ticket> tickets;
    private Activity activity;
    private final TicketListView view;
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener footerClickListener;
    private CalendarDayIndex calendarIndex;

    public TicketAdapter(Activity activity, ArrayList<Ticket> tickets, ArrayList<CalendarDay> calendarDays, int limit, int color, View.OnClickListener itemClickListener, View.OnLongClickListener itemLongClickListener, View.OnClickListener footerClickListener, TicketListView view) {
        this.activity = activity;
        this.tickets = tickets;
        this.limit = limit;
        this.color = color;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.footerClickListener = footerClickListener;
        this.view = view;
        // With no calendar days, calendarIndex stays null and no calendar item is shown.
        if (calendarDays.size() > 0) {
            hasCalendar = true;
            calendarIndex = new CalendarDayIndex(calendarDays);
        }
    }

    /**
     * With reset false the new tickets are appended after the current ones; with reset true they
     * replace them. An empty calendarDays keeps the earlier index and the calendar item.
     */
    public void updateTickets(ArrayList<Ticket> tickets, ArrayList<CalendarDay> calendarDays, int limit, View.OnClickListener footerClickListener, boolean reset) {
        if (reset) {
            this.tickets.clear();
        }
        this.tickets.addAll(tickets);
        this.limit = limit;
        this.footerClickListener = footerClickListener;
        if (calendarDays.size() > 0) {
            this.hasCalendar = true;
            this.calendarIndex = new CalendarDayIndex(calendarDays);
        }
        notifyDataSetChanged();
    }

    /**
     * One item per ticket, plus the calendar when present, plus the footer, which is always there.
     * Five tickets with a calendar give 7 items; without it, 6.
     */
    @Override
    public int getItemCount() {
        int items = tickets.size();
        if (hasCalendar) {
            items++;
        }
        items++;
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 is the calendar at position 0, type 2 the footer after the last ticket, and type
        // 1 any ticket row. With a calendar and 5 tickets the footer sits at 6; without a calendar
        // it sits at 5.
        if (hasCalendar && position == 0) {
            return 3;//CALENDAR
        } else if (hasCalendar && position == tickets.size() + 1
                || !hasCalendar && position == tickets.size()) {
            return 2;//FOOTER
        } else {
            return 1;//ROW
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
            // Cell events are treated as CalendarDay objects, and only those marked as requests
            // are passed on. Nothing is opened for a cell without any.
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
            // setData comes before rebuild, so the widget draws from the current index.
            calendarViewHolder.calendar.setData(calendarIndex);
            calendarViewHolder.calendar.rebuild();
        } else if (holder instanceof TicketRowHolder) {
            // The ticket index is the position minus one when the calendar occupies position 0.
            Ticket thisObject = tickets.get(toDataPosition(position));
            TicketRowHolder ticketHolder = (TicketRowHolder) holder;
            ticketHolder.setTag(thisObject);
            ticketHolder.titleText.setText(thisObject.getGuid() + StringDecoder.decode(-385595818611430L) + thisObject.getCategoryName());
            ticketHolder.titleText.setTextColor(Color.BLACK);
            ticketHolder.subtitleText.setVisibility(View.VISIBLE);
            ticketHolder.subtitleText.setText(thisObject.getUserName() + StringDecoder.decode(-385612998480614L) + DateUtils.formatDisplayDate(thisObject.getCreatedAt()));
            // The receipt date is appended to the subtitle only when the ticket has one.
            if (!TextUtils.isEmpty(thisObject.getReceiptDate())) {
                ticketHolder.subtitleText.setText(ticketHolder.subtitleText.getText() + StringDecoder.decode(-385630178349798L)
                        + StringUtils.translate(StringDecoder.decode(-385638768284390L))
                        + StringDecoder.decode(-385698897826534L)
                        + DateUtils.formatDate(thisObject.getReceiptDate(), StringDecoder.decode(-385711782728422L)));
            }
            // When a level name is present, it is placed before the status text.
            if (TextUtils.isEmpty(thisObject.getLevelname())) {
                ticketHolder.statusText.setText(thisObject.getStatusName().toUpperCase());
            } else {
                ticketHolder.statusText.setText(thisObject.getLevelname() + StringDecoder.decode(-385759027368678L) + thisObject.getStatusName().toUpperCase());
            }
            ticketHolder.statusText.setTextColor(Color.parseColor(thisObject.getStatusColor()));
            ticketHolder.descriptionText.setPadding(0, 0, 25, 0);
            ticketHolder.descriptionText.setMaxLines(6);
            ticketHolder.descriptionText.setText(thisObject.getLastMessage().getMessage());
            SpannableString guion = new SpannableString(StringDecoder.decode(-385776207237862L) + StringUtils.translate(StringDecoder.decode(-385797682074342L)));
            // Everything after the first three characters takes the hint color, while those first
            // three keep the default text color. The combined string must be at least three
            // characters long, or setSpan throws.
            guion.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 3, guion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ticketHolder.descriptionText.setSpannableText(guion, 0);
            ticketHolder.dateText.setText(StringUtils.translate(StringDecoder.decode(-385840631747302L)) + StringDecoder.decode(-385952300896998L) + DateUtils.convertFormat(thisObject.getLastMessage().getCreatedAt(), StringDecoder.decode(-385960890831590L), StringDecoder.decode(-386046790177510L)));
            // Checked rows get a light tint of the accent color (alpha 25 of 255) and the
            // multi-select icon. Other rows get a white background and an avatar tinted with the
            // status color.
            if (thisObject.isChecked()) {
                /*
                 COLOR BACKGROUND
                 */
                ticketHolder.container.setBackgroundColor(ColorUtils.setAlphaComponent(color, 25));
                /*
                 AVATOR
                 */
                ticketHolder.avatar.setColorFilter(color);
                ticketHolder.avatar.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_multiselect));

            } else {
                /*
                 COLOR BACKGROUND
                 */
                ticketHolder.container.setBackgroundColor(Color.WHITE);
                /*
                 AVATOR
                 */
                ticketHolder.avatar.setColorFilter(Color.parseColor(thisObject.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
                ticketHolder.avatar.setImageDrawable(activity.getResources().getDrawable(R.drawable.chat_icon_send_background));
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.view.setOnClickListener(footerClickListener);
            footerHolder.text.setTextColor(color);
            // Below the limit, the footer stays clickable and its text uses the accent color.
            if (tickets.size() < limit) {
                footerHolder.text.setText(StringUtils.translate(StringDecoder.decode(-386119804621542L)));
            } else {
                footerHolder.text.setText(StringUtils.translate(StringDecoder.decode(-386162754294502L)));
                footerHolder.text.setTextColor(activity.getResources().getColor(R.color.black30));
                // The field is cleared as well as the view's listener, so later binds also leave
                // the footer inert until updateTickets supplies a new listener.
                footerClickListener = null;
                footerHolder.view.setOnClickListener(footerClickListener);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            ItemCalendarBinding itemCalendarBinding = ItemCalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarViewHolder(itemCalendarBinding);
        } else if (viewType == 2) {
            FooterItemBinding footerItemBinding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(footerItemBinding);
        }

        ItemTicketBinding itemTicketBinding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Row listeners are attached once per holder, while the ticket is passed to setTag on
        // every bind.
        itemTicketBinding.getRootLayout().setOnClickListener(itemClickListener);
        itemTicketBinding.getRootLayout().setOnLongClickListener(itemLongClickListener);
        return new TicketRowHolder(itemTicketBinding);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Ticket> getTickets() {
        return this.tickets;
    }

    private int toDataPosition(int position) {
        int pos = position;
        if (hasCalendar) {
            pos--;
        }
        return pos;
    }

    /**
     * Footer item: its root view takes the click listener and its text shows the footer label.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextViewCF text;

        public FooterViewHolder(FooterItemBinding binding) {
            super(binding.getRootLayout());

            this.view = binding.getRootLayout();
            this.text = binding.text;
        }
    }

}
