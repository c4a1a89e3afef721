/*
 * Shows one expense and its history as a list and turns row actions into server updates.
 * restoreState supplies the expense id, and load builds the list at once from whatever
 * ExpenseRepository has cached while a network fetch runs. The repository then calls onUpdated or
 * onLoaded with fresh data, and the list is rebuilt from the new expense. Row actions go through a
 * confirm dialog before sendUpdate or sendRequest is called. The expense and the adapter are
 * shared: the adapter is created once and later only gets new data.
 */
package expense.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.ExpenseAdapter;

import expenses.ExpenseItem;

import java.util.ArrayList;

import app.response.ExpenseResponse;
import app.response.UserSession;

import strings.StringDecoder;

import app.util.StringUtils;

public class ExpenseDetailPresenter implements ExpenseDataListener {
    private final ExpenseDataSource dataSource;
    private final ExpenseDetailView view;
    /**
     * Null until a load or a response supplies it; updateStatus, refreshItem and the send helpers
     * dereference it without checking.
     */
    private Expense expense;
    private ExpenseAdapter adapter;
    /**
     * Only restoreState sets it; until then load does nothing.
     */
    private String expenseId;

    public ExpenseDetailPresenter(ExpenseDetailView view) {
        this.view = view;
        this.dataSource = new ExpenseRepository(view.getContext());
        this.dataSource.setListener(this);
    }

    /**
     * The list is cleared even when there is no expense, so a missing expense leaves an empty
     * screen.
     */
    private void updateAdapter() {
        view.clearList();
        if (this.expense != null) {
            ArrayList<ExpenseItem> items = buildItems();
            if (adapter == null) {
                adapter = new ExpenseAdapter(items, actionListener);
                view.setAdapter(adapter);
            } else {
                adapter.setData(items);
            }
        }
    }
    /**
     * Rows are typed 1 and 2 for the expense and 3 for each change log; an expense with two logs
     * yields four rows.
     */
    private ArrayList<ExpenseItem> buildItems() {
        ArrayList<ExpenseItem> items = new ArrayList<>();
        items.add(new ExpenseItem(1, expense));
        items.add(new ExpenseItem(2, expense));
        for (ChangeLog log : expense.getChangeLogs())
            items.add(new ExpenseItem(3, log));
        return items;
    }

    @Override
    public void load() {
        if (!TextUtils.isEmpty(this.expenseId)) {
            view.showLoading();
            // loadExpense returns the cached model, or an empty one, right away. getExpense may be
            // null here, and fresh data arrives later via onUpdated.
            this.expense = dataSource.loadExpense(this.expenseId).getExpense();
            updateAdapter();
        }
    }
    @Override
    public boolean canEdit() {
        // Editable only when there is no settlement and the signed-in user owns the expense.
        return expense != null && expense.getSettlement() == null
                && isOwner(this.expense.getUser(), this.dataSource.getUserData());
    }

    @Override
    public void updateStatus(String comment, boolean isApprove) {
        // Approve sends one stage code and reject the other.
        String rejectStage = StringDecoder.decode(-262089739047654L);
        String newStage = isApprove
                ? StringDecoder.decode(-262098328982246L)
                : rejectStage;

        dataSource.sendUpdate(expense.getId(), newStage, comment);
    }
    @Override
    public void onUpdated(ExpenseResponse response) {
        this.expense = response.getExpense();
        updateAdapter();
    }

    @Override
    public void onLoaded(ExpenseResponse response) {
        // Unlike onUpdated, this path also hides the loading indicator.
        view.hideLoading();
        this.expense = response.getExpense();
        updateAdapter();
    }

    @Override
    public void onNoChanges() {
        view.hideLoading();
        view.showEmpty();
    }

    private boolean isOwner(UserChat user, UserSession session) {
        // Needs both the owner and a session; the ids are compared as strings.
        return user != null && session != null && session.getId().equals(user.getId());
    }

    private void sendReply(String message) {
        // A reply is a status update with a fixed stage code and the text as its message.
        dataSource.sendUpdate(this.expense.getId(), StringDecoder.decode(-262106918916838L), message);
    }

    private void sendDecision(String message) {
        dataSource.sendRequest(this.expense.getId(), message);
    }

    /**
     * Every action except survey and delete opens a confirm dialog. Its callback sends the
     * argument, as a reply for edit and as a decision for the others.
     */
    ExpenseAdapter.ExpenseActionListener actionListener = new ExpenseAdapter.ExpenseActionListener() {
        @Override
        public void onSurveyClick(String surveyId) {
            // Settlement actions are enabled only for a settlement manager when a settlement
            // exists with status 2.
            boolean enabled = expense.isSettlementManager()
                    && expense.getSettlement() != null
                    && expense.getSettlement().getStatus() == 2;
            view.setSettlementActions(enabled);
        }

        private void onConfirmAccept(String audioPath, DialogInterface dialog, int which) {
            sendDecision(audioPath);
        }

        private void onConfirmReply(String text, DialogInterface dialog, int which) {
            sendReply(text);
        }

        private void onConfirmReject(String audioPath, DialogInterface dialog, int which) {
            sendDecision(audioPath);
        }

        @Override
        public void onDeleteClick() {
            view.showHeader(expense);
        }

        @Override
        public void onDetailsClick(String email) {
            view.showConfirmDialog(
                    StringUtils.localize(StringDecoder.decode(-262407566627558L)),
                    (dialog, which) -> onConfirmApprove(email, dialog, which)
            );
        }

        @Override
        public void onEditClick(String comment) {
            view.showConfirmDialog(
                    StringUtils.localize(StringDecoder.decode(-262111213884134L)),
                    (dialog, which) -> onConfirmReply(comment, dialog, which)
            );
        }

        @Override
        public void onShareClick(String reason) {
            view.showConfirmDialog(
                    StringUtils.localize(StringDecoder.decode(-262197113230054L)),
                    (dialog, which) -> onConfirmReject(reason, dialog, which)
            );
        }

        @Override
        public void onAttachmentClick(String audioPath) {
            view.showConfirmDialog(
                    StringUtils.localize(StringDecoder.decode(-262313077347046L)),
                    (dialog, which) -> onConfirmAccept(audioPath, dialog, which)
            );
        }

        private void onConfirmApprove(String liters, DialogInterface dialog, int which) {
            sendDecision(liters);
        }
    };

    @Override
    public void showMessage(String localize) {
        view.showToast(localize);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves the id unchanged.
        if (savedInstanceState != null)
            this.expenseId = savedInstanceState.getString(StringDecoder.decode(-262076854145766L));
    }

    @Override
    public void fetchExpense() {
        // The returned model is dropped; only the later network callback updates the screen.
        dataSource.loadExpense(this.expenseId);
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void refreshItem() {
        // The outcome arrives through onNoChanges or errorService, not with new expense data.
        this.dataSource.requestItem(this.expense.getId());
    }
}
