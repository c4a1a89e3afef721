/*
 * Holds one calendar item for the ticket adapters: the binding's root view and the calendar
 * widget, which the adapters fill with an index and a cell click handler on each bind.
 */
package app.tickets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import app.binding.ItemCalendarBinding;

public class CalendarViewHolder extends RecyclerView.ViewHolder {

    private final View view;

    protected  CalendarEvents calendar;


    public CalendarViewHolder(ItemCalendarBinding binding) {

        super(binding.getRootLayout());
        this.view = binding.getRootLayout();
        this.calendar = binding.calendar;

    }

}
