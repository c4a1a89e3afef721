/*
 * Shows a mixed list of ExpenseItem entries, each wrapping a data object and a view type, and
 * picks the row kind from that type. Type 1 gives SettlementHolder cards, type 2 gives
 * SettlementActionsHolder action rows, and any other value gives a ChangeLogViewHolder.
 * onBindViewHolder casts the item's data to Settlement or ChangeLog to match. Action rows receive
 * the adapter's ActionListener, whose default methods route the five button callbacks to five
 * plain click methods.
 */
package settlements;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

import app.binding.ChangeLogBinding;
import app.binding.ExpenseCardBinding;
import app.binding.ItemActionExpenseBinding;
import app.expenses.ChangeLogViewHolder;
import app.settlement2.SettlementHolder;
import expenses.ExpenseItem;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ActionListener listener;

    /**
     * Not final, because setData swaps in a new list object instead of copying into this one.
     */
    private ArrayList<ExpenseItem> items;

    public SettlementAdapter(ArrayList<ExpenseItem> items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The data must match the view type: a type 1 or type 2 item must hold a Settlement, and
        // any other type a ChangeLog. Otherwise the cast throws ClassCastException.
        if (holder instanceof SettlementHolder) {
            ((SettlementHolder) holder).bind((Settlement) items.get(position).getData(), false);
        } else if (holder instanceof SettlementActionsHolder) {
            ((SettlementActionsHolder) holder).bindSettlement((Settlement) items.get(position).getData());
            ((SettlementActionsHolder) holder).setListener(listener);
        } else {
            ((ChangeLogViewHolder) holder).bind((ChangeLog) items.get(position).getData());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than 1 or 2, including 0, falls through to the change-log layout.
        if (viewType == 1) {
            ExpenseCardBinding binding = ExpenseCardBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new SettlementHolder(binding);
        } else if (viewType == 2) {
            ItemActionExpenseBinding binding = ItemActionExpenseBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new SettlementActionsHolder(binding);
        } else {
            ChangeLogBinding binding = ChangeLogBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new ChangeLogViewHolder(binding);
        }
    }

    /**
     * Replaces the list reference without comparing contents and redraws every row.
     */
    public void setData(ArrayList<ExpenseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Implementers need only the five abstract click methods. The defaults forward each button
     * callback to one of them and pass the string argument through unchanged where there is one.
     */
    public interface ActionListener {
        /** The approve button; by default it goes to onSaveClick. */
        default void onDetails(String settlementId) {
            onSaveClick(settlementId);
        }

        /** The refuse button; by default it goes to onSubtitleClick. */
        default void onReview(String settlementId) {
            onSubtitleClick(settlementId);
        }

        /** The confirm button; by default it goes to onSettlementClick. */
        default void onConfirm() {
            onSettlementClick();
        }

        /** The review button; by default it goes to onRequestClick. */
        default void onShare(String settlementId) {
            onRequestClick(settlementId);
        }

        /** The details button; by default it goes to onTitleClick. */
        default void onDismiss() {
            onTitleClick();
        }

        void onSettlementClick();

        void onSaveClick(String id);

        void onSubtitleClick(String text);

        void onRequestClick(String id);

        void onTitleClick();
    }
}
