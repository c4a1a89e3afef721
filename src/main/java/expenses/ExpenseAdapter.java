/*
 * Shows a RecyclerView list of ExpenseItem rows, each either an expense row or a loading row,
 * picked by the item's view type. Expense rows are bound in truncated form and report taps through
 * ExpenseListener. The loading row receives this adapter as its LoadingListener together with the
 * current filter, and its refresh and filter clicks are forwarded to the same ExpenseListener.
 */
package expenses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Expense;

import app.ui.holder.LoadingViewHolder;

import java.util.ArrayList;

import app.binding.ItemLoadingBinding;
import app.binding.ItemSettlementBinding;
import handlers.BaseResult;

public class ExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements LoadingViewHolder.LoadingListener {

    public interface ExpenseListener {
        void onExpenseSelected(Expense data);
        void onListRefresh();
        void onFilterChanged(BaseResult filter);
    }


    /**
     * Positions index straight into this list for both the view type and the data; setData swaps
     * it as a whole.
     */
    private ArrayList<ExpenseItem> items;
    private final ExpenseListener listener;
    /**
     * Handed to the loading row on bind and back to the listener on filter clicks. It stays null
     * until setFilter is called.
     */
    private BaseResult filterOptions = null;

    public ExpenseAdapter(ArrayList<ExpenseItem> items, ExpenseListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The branch follows the holder class, which onCreateViewHolder picks from the view type,
        // so an item of type 2 must carry an Expense or the cast below fails.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).bind(this, filterOptions);
        } else {
            ExpenseViewHolder settlement = (ExpenseViewHolder) holder;
            Expense data = (Expense) items.get(position).getData();

            settlement.bind(data, true);

            // Set on every bind, so a recycled row reports the expense it now shows rather than an
            // earlier one.
            settlement.itemView.setOnClickListener(
                    v -> onExpenseClicked(data, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // View type 2 is an expense row; any other type is the loading row
        if (viewType == 2) {
            ItemSettlementBinding binding = ItemSettlementBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new ExpenseViewHolder(binding);
        } else {
            ItemLoadingBinding binding = ItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new LoadingViewHolder(binding);
        }
    }

    public void setData(ArrayList<ExpenseItem> items) {
        this.items = items;
        // Full refresh, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    private void onExpenseClicked(Expense data, View v) {
        listener.onExpenseSelected(data);
    }

    public void setFilter(BaseResult filter) {
        // No notify here, so the loading row shows the new filter only when it is next bound.
        this.filterOptions = filter;
    }

    @Override
    public void onListRefresh() {
        listener.onListRefresh();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onFilterClick(View v) {
        listener.onFilterChanged(filterOptions);
    }
}
