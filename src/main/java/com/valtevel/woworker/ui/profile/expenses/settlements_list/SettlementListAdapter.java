/*
 * Binds a list of ExpenseItem rows for the settlements list. Rows of view type 2 show a
 * settlement, and every other type shows a header row bound to the current filter. The holders
 * report clicks back to the adapter, which turns them into calls on its Listener and passes along
 * either the clicked Settlement or the stored filter. setData and setFilter each replace state and
 * redraw all rows.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

import expenses.ExpenseItem;

import app.binding.ItemLoadingBinding;
import app.binding.ItemSettlementBinding;

import app.settlement2.SettlementHolder;

import app.ui.holder.LoadingViewHolder;

import handlers.BaseResult;

public class SettlementListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadingViewHolder.LoadingListener {

    private final Listener listener;
    private ArrayList<ExpenseItem> items;
    /**
     * Null means no filter. It is passed to the header row on each bind and back out through
     * onFilterChanged.
     */
    private BaseResult filter = null;


    public SettlementListAdapter(ArrayList<ExpenseItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setFilter(BaseResult filter) {
        this.filter = filter;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows receive this adapter as their LoadingListener, so their clear and filter
        // taps come back to onClearFilter and onFilterClicked.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).bind(this, filter);
        } else {
            SettlementHolder settlementHolder = (SettlementHolder) holder;
            // Non-header rows must hold a Settlement as their data, or this cast fails.
            Settlement settlement = (Settlement) items.get(position).getData();
            settlementHolder.bind(settlement, true);
            // The click listener is reset on every bind, so a recycled holder reports the
            // settlement now at its position.
            settlementHolder.itemView.setOnClickListener(view -> onItemClicked(settlement, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 2, including the header's 1, gets the loading/filter layout.
        if (viewType == 2) {
            ItemSettlementBinding binding = ItemSettlementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementHolder(binding);
        } else {
            ItemLoadingBinding binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadingViewHolder(binding);
        }

    }

    /**
     * Keeps the caller's list reference as is, without copying it, then redraws every row.
     */
    public void setData(ArrayList<ExpenseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void onItemClicked(Settlement settlement, View view) {
        listener.onSettlementClicked(settlement);
    }

    @Override
    public void onClearFilter() {
        listener.onClearFilter();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's type comes from its ExpenseItem; the presenter sets it to 1 for the header
        // and 2 for settlements.
        return items.get(position).getViewType();
    }

    @Override
    public void onFilterClicked(View view) {
        listener.onFilterChanged(filter);
    }

    public interface Listener {
        void onClearFilter();

        void onFilterChanged(BaseResult filter);

        void onSettlementClicked(Settlement settlement);
    }
}
