package app.expenses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

import app.binding.ChangeLogBinding;
import app.binding.ExpenseCardBinding;
import app.binding.ItemActionExpenseBinding;
import app.util.StringUtils;
import expenses.ExpenseItem;
import expenses.ExpenseViewHolder;
import strings.StringDecoder;

/**
 * The expense detail list: type 1 is the expense card in full, type 2 the row with the settlement
 * manager's decision buttons, and any other type a change log entry. Each item's data must match
 * its type (an Expense for 1 and 2, a ChangeLog otherwise).
 */
public class ExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * What the rows of the expense detail ask of the screen.
     */
    public interface ExpenseActionListener {
        /** The actions row was shown for the expense with this id. */
        void onSurveyClick(String expenseId);

        void onDeleteClick();

        void onDetailsClick(String expenseId);

        void onEditClick(String comment);

        /** The expense was rejected. */
        void onShareClick(String expenseId);

        /** The expense was accepted. */
        void onAttachmentClick(String expenseId);
    }

    /**
     * The caller's list is used as is, so changes to it show only after setData or a notify call.
     */
    private ArrayList<ExpenseItem> items;
    private final ExpenseActionListener listener;

    public ExpenseAdapter(ArrayList<ExpenseItem> items, ExpenseActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the reference instead of copying it.
     */
    public void setData(ArrayList<ExpenseItem> items) {
        this.items = items;
        // All rows are rebound, since nothing tells which items changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each item, so the holder created and the data bound to it are chosen
        // by the same value.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new ExpenseViewHolder(ExpenseCardBinding.inflate(inflater, parent, false));
        } else if (viewType == 2) {
            return new ActionsHolder(ItemActionExpenseBinding.inflate(inflater, parent, false));
        }
        // Every type other than 1 and 2 falls through to a change log row.
        return new ChangeLogViewHolder(ChangeLogBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // When an item's data does not match its type, one of the casts below throws
        // ClassCastException.
        Object data = items.get(position).getData();
        if (holder instanceof ExpenseViewHolder) {
            // The detail shows the whole card, not the truncated list form.
            ((ExpenseViewHolder) holder).bind((Expense) data, false);
        } else if (holder instanceof ActionsHolder) {
            ((ActionsHolder) holder).bind((Expense) data);
        } else {
            ((ChangeLogViewHolder) holder).bind((ChangeLog) data);
        }
    }

    /**
     * Accept and reject buttons, shown only to the settlement manager while the expense's
     * settlement is under review (status 2).
     */
    private class ActionsHolder extends RecyclerView.ViewHolder {

        private final ItemActionExpenseBinding binding;

        ActionsHolder(ItemActionExpenseBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }

        void bind(Expense expense) {
            // All three conditions must hold. The null check on the settlement comes before
            // getStatus is read.
            boolean enabled = expense.isSettlementManager()
                    && expense.getSettlement() != null
                    && expense.getSettlement().getStatus() == 2;

            if (!enabled) {
                // Hiding alone would still leave the row's space in the list. The 0x0 params
                // collapse it so no gap shows.
                binding.getRootLayout().setVisibility(View.GONE);
                binding.getRootLayout().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }

            binding.getRootLayout().setVisibility(View.VISIBLE);
            // A recycled holder may still carry the 0x0 params of a hidden expense, so full-width
            // params are restored here.
            binding.getRootLayout().setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            int color = binding.getRootLayout().getContext().getResources().getColor(R.color.profile_expenses_1);
            binding.titleText.setTextColor(color);
            binding.titleText.setText(StringUtils.localize(StringDecoder.decode(-254955798368998L)));

            binding.approveButton.setText(StringUtils.localize(StringDecoder.decode(-255028812813030L)));
            binding.approveButton.setColorButton(color);
            // The lambdas capture this expense, so each bind replaces the listeners with ones for
            // the expense now shown.
            binding.approveButton.setClickListener(v -> listener.onAttachmentClick(expense.getId()));

            binding.refuseButton.setText(StringUtils.localize(StringDecoder.decode(-255063172551398L)));
            binding.refuseButton.setColorButton(binding.getRootLayout().getContext().getResources().getColor(R.color.survey_finished));
            binding.refuseButton.setClickListener(v -> listener.onShareClick(expense.getId()));

            // Cleared on every bind so that views added for an earlier expense do not stay in a
            // reused row.
            binding.containerLayout.removeAllViews();
            // Runs on every bind of a visible actions row, so the screen can hear it more than
            // once for the same expense.
            listener.onSurveyClick(expense.getId());
        }
    }
}
