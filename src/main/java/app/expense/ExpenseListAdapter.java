/*
 * Drives a RecyclerView whose rows are a settlement form, a checked-count row and expense rows,
 * each chosen by its ExpenseItem's view type. The adapter keeps a count of checked expenses and
 * recomputes it from the whole list on construction, on setData and on each toggle. Tapping an
 * expense row flips its check flag, reports the change through ExpenseListener, redraws that row's
 * icon and rebinds the top two positions so the count can change.
 */
package app.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

import app.binding.ExpenseItemBinding;
import app.binding.SettlementItemBinding;

import expenses.ExpenseItem;

public class ExpenseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies the settlement subtitle through getTitle and is told of each check flip.
     */
    ExpenseListener listener;
    private int checkedCount;
    private ArrayList<ExpenseItem> items;

    public ExpenseListAdapter(
            ArrayList<ExpenseItem> items,
            ExpenseListener listener) {

        this.items = items;
        countChecked();
        this.listener = listener;
    }

    /**
     * Only items of view type 3 are counted. An expense row created for any other type besides 1
     * and 2 is still shown but is not counted.
     */
    private void countChecked() {
        checkedCount = 0;

        for (ExpenseItem item : items) {
            if (item.getViewType() == 3) {
                if (((Expense) item.getData()).isCheck()) checkedCount++;
            }
        }
    }

    private void toggleChecked(Expense expense, ExpenseViewHolder holder) {
        expense.setCheck(!expense.isCheck());
        listener.onCheckChanged(expense);
        countChecked();
        holder.updateCheck(expense);
        // Only positions 0 and 1 are rebound, so the count row shows the new total only when it
        // sits at one of them.
        notifyItemRangeChanged(0, 2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettlementViewHolder) {
            ((SettlementViewHolder) holder).bind((Settlement) items.get(position).getData(), listener.getTitle());
        } else if (holder instanceof CountViewHolder) {
            ((CountViewHolder) holder).bindCount(checkedCount);
        } else if (holder instanceof ExpenseViewHolder) {
            ExpenseViewHolder expenseHolder = (ExpenseViewHolder) holder;
            Expense expense = (Expense) items.get(position).getData();
            expenseHolder.bind(expense);
            // The listener is set again on every bind and captures the Expense bound now, so a
            // recycled holder toggles its current item.
            expenseHolder.itemView.setOnClickListener(view -> onExpenseClicked(expense, expenseHolder, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gives the settlement form, type 2 gives the count row, and every other value
        // gives an expense row.
        if (viewType == 1) {
            SettlementItemBinding settlementItemBinding = SettlementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementViewHolder(settlementItemBinding);
        } else if (viewType == 2) {
            return new CountViewHolder(parent.getContext());
        } else {
            ExpenseItemBinding expenseItemBinding = ExpenseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseViewHolder(expenseItemBinding);
        }
    }

    public void setData(ArrayList<ExpenseItem> list) {
        this.items = list;
        countChecked();
        notifyDataSetChanged();
    }

    private void onExpenseClicked(Expense expense, ExpenseViewHolder usrHolder, View view) {
        toggleChecked(expense, usrHolder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public interface ExpenseListener {
        void onCheckChanged(Expense expense);
        String getTitle();
    }
}
