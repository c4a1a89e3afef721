/*
 * Shows assignable tickets in a RecyclerView, with a text view shown instead when nothing matches,
 * and filters them by username. The list given to the constructor is kept in tickets, and every
 * filter starts from it. showTickets installs a fresh TicketAdapter or clears it. When clickOnly
 * is set and exactly one row is shown, filterTickets clicks that row, which fires the shared click
 * listener on the row's root view just as a tap would.
 */
package app.ticket;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.binding.ItemAssignableTicketBinding;

public class AssignableTicketList {
    /**
     * Unfiltered source list; filtering builds new lists and never changes this one.
     */
    private ArrayList<AssignableTicket> tickets;
    private TicketAdapter adapter;
    private RecyclerView recyclerView;
    private TextViewCF emptyView;
    /**
     * Chooses which text each row shows: 1 shows the username and 2 shows the name.
     */
    private int filterType;

    /**
     * One listener shared by every row; each row carries its ticket as the view tag, so the
     * listener can tell rows apart.
     */
    private View.OnClickListener clickListener;


    public AssignableTicketList(int filterType, RecyclerView recyclerView, TextViewCF emptyView, ArrayList<AssignableTicket> tickets, View.OnClickListener clickListener) {
        this.filterType = filterType;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.tickets = tickets;
        this.clickListener = clickListener;

        // The adapter is only created when the initial list is non-empty; until then filterTickets
        // filters instead of clicking.
        showTickets(tickets);
    }

    private void showTickets(@NonNull ArrayList<AssignableTicket> tickets) {
        // An empty list hides the recycler and drops the adapter, so a click-only filter has no
        // stale row to click; a new adapter is made only for a non-empty list.
        if (tickets.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Each shown list gets a new adapter that replaces the old one rather than updating
            // it.
            this.adapter = new TicketAdapter(tickets, clickListener);
            recyclerView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            this.adapter = null;
        }
    }

    /**
     * Matching is a case-insensitive substring test on the username, so "ann" matches "JoAnne" and
     * an empty query matches every ticket. It uses the username even when filterType 2 makes rows
     * show the name.
     */
    public void filterTickets(final String query, boolean clickOnly) {
        // Without an adapter (the last list shown was empty) the list is filtered instead.
        if (adapter != null && adapter.getItemCount() == 1 && clickOnly) {
            clickFirstItem();
        } else {
            ArrayList<AssignableTicket> filteredList = new ArrayList<>();

            for( AssignableTicket ticket: this.tickets) {
                if (ticket.getUsername().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(ticket);
                }
            }

            showTickets(filteredList);
        }
    }

    /**
     * Clicks the row at adapter position 0 through its root view, so the same listener and tag
     * path as a user tap is taken.
     */
    private void clickFirstItem() {
        TicketAdapter.TicketViewHolder viewHolder = (TicketAdapter.TicketViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
        viewHolder.getRootView().performClick();
    }


    /**
     * Declared as an inner class so that binding can read the outer filterType.
     */
    public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private @NonNull
        final ArrayList<AssignableTicket> items;
        private @NonNull View.OnClickListener clickListener;


        public TicketAdapter(@NonNull ArrayList<AssignableTicket> ticketList, View.OnClickListener clickListener) {
            super();
            this.items = ticketList;
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemAssignableTicketBinding view = ItemAssignableTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The listener is attached once when a row is created, not on every bind.
            view.getRoot().setOnClickListener(clickListener);
            return new TicketViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TicketViewHolder holderTicket = (TicketViewHolder) holder;
            AssignableTicket ticket = this.items.get(position);
            // saving item to handle selection
            holderTicket.setTag(ticket);
            // setting ticket information
            if (filterType == 1) {
                holderTicket.textView.setText(ticket.getUsername());
            } else if (filterType == 2) {
                holderTicket.textView.setText(ticket.getName());
            }

            holderTicket.textView.setGravity(Gravity.START);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class TicketViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            private final View rootView;


            /**
             * Keeps the binding's root so that setTag and performClick act on the whole row.
             */
            public TicketViewHolder(ItemAssignableTicketBinding binding) {
                super(binding.getRoot());

                rootView = binding.getRoot();
                textView = binding.textView;
            }

            public View getRootView() {
                return rootView;
            }

            public void setTag(Object tag) {
                rootView.setTag(tag);
            }
        }
    }

}
