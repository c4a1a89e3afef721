/*
 * Drives a settlement detail screen. It reads a settlement id from the launch extras, builds
 * adapter rows from the settlement and its change logs, and turns row actions into confirm dialogs
 * and repository calls. The constructor creates a SettlementDetailRepository and attaches itself
 * to it, so repository results come back through the SettlementView callbacks. restoreState must
 * run before showProgress, because showProgress does nothing while settlementId is empty. The
 * settlement and adapter fields are shared between the load path and the row listener, and each
 * new settlement replaces the old one before the rows are rebuilt.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SettlementResponse;

import java.util.ArrayList;

import expenses.ExpenseItem;

import settlement.SettlementListView;
import settlement.SettlementPresenter;
import settlement.SettlementView;

import settlements.SettlementAdapter;

import app.util.StringUtils;

import strings.StringDecoder;

class SettlementDetailPresenterImpl implements SettlementView {
    private final SettlementPresenter interactor;
    private final SettlementListView view;
    /**
     * Latest settlement from the repository; it is null until the first load, and every row action
     * in the listener reads it at click time.
     */
    private Settlement settlement;
    private String settlementId;
    /**
     * Created on the first non-null settlement and then reused, so later loads only swap its data.
     */
    private SettlementAdapter adapter;

    public SettlementDetailPresenterImpl(SettlementListView view) {
        this.view = view;
        interactor = new SettlementDetailRepository(view.getContext());
        interactor.attachView(this);
    }

    /**
     * Row callbacks handed to the adapter. Each one reads the settlement field when clicked, so it
     * acts on whatever was loaded last.
     */
    SettlementAdapter.ActionListener listener = new SettlementAdapter.ActionListener() {
        @Override
        public void onSettlementClick() {
            view.showSettlementItem(settlement);
        }

        @Override
        public void onSaveClick(String id) {
            // An empty name blocks saving with an informational dialog; otherwise the save runs
            // only after the user confirms.
            if (TextUtils.isEmpty(settlement.getName())) {
                view.showDialog(StringUtils.normalize(StringDecoder.decode(-254663740592870L))
                        , StringUtils.normalize(StringDecoder.decode(-254698100331238L)));
            } else {
                view.showConfirmDialog(StringUtils.normalize(StringDecoder.decode(-254822654382822L)), (dialog, which) -> onSaveConfirmed(id, dialog, which));
            }
        }

        @Override
        public void onSubtitleClick(String text) {
            view.showSubtitle(text);
        }

        // Saves using the loaded settlement's own id together with the id passed up from the
        // clicked row.
        private void onSaveConfirmed(String id, DialogInterface dialog, int which) {
            interactor.saveSettlementData(settlement.getId(), id);
        }

        @Override
        public void onRequestClick(String id) {
            view.showConfirmDialog(StringUtils.normalize(StringDecoder.decode(-254564956345062L)), (dialog, which) -> onRequestConfirmed(id, dialog, which));
        }

        private void onRequestConfirmed(String id, DialogInterface dialog, int which) {
            interactor.requestSettlement(id, settlementId, StringDecoder.decode(-254908553728742L));
        }

        @Override
        public void onTitleClick() {
            view.showTitle(settlement.getId());
        }
    };

    @Override
    public void showProgress() {
        // Without an id from restoreState, nothing is shown or loaded.
        if (!TextUtils.isEmpty(settlementId)) {
            view.showList();
            // Takes the settlement from the response that getSettlement returns directly, before
            // any later callback arrives.
            settlement = interactor.getSettlement(settlementId).getSettlement();
            updateList();
        }
    }

    private void updateList() {
        // A null settlement leaves the current rows and adapter untouched.
        if (settlement != null) {
            ArrayList<ExpenseItem> list = buildItems();
            if (adapter == null) {
                adapter = new SettlementAdapter(list, listener);
                view.setFilter(adapter);
            } else {
                adapter.setData(list);
            }
        }
    }

    /**
     * Rows are ordered as a type-1 row and a type-2 row for the settlement itself, then one type-3
     * row per change log; for example, two logs give four rows.
     */
    private ArrayList<ExpenseItem> buildItems() {
        ArrayList<ExpenseItem> list = new ArrayList<>();
        list.add(new ExpenseItem(1, settlement));
        list.add(new ExpenseItem(2, settlement));

        // One row per change log entry
        for (ChangeLog log : settlement.getChangeLogs()) {
            list.add(new ExpenseItem(3, log));
        }
        return list;
    }

    @Override
    public void hideProgress() {
        // Requests the settlement again but ignores the returned response, so only later callbacks
        // can update the rows.
        interactor.getSettlement(settlementId);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showSettlement(SettlementResponse response) {
        // Hides the loading indicator before rebuilding rows, unlike showSettlementDetail, which
        // only rebuilds.
        view.hideLoading();
        settlement = response.getSettlement();
        updateList();
    }

    @Override
    public void showSettlementDetail(SettlementResponse response) {
        settlement = response.getSettlement();
        updateList();
    }

    @Override
    public void showDialog(String action, String id) {
        // Forwards the action and id to the repository together with the stored settlementId.
        interactor.requestSettlement(id, settlementId, action);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }


    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            // A missing key leaves settlementId null, which keeps showProgress from loading
            // anything.
            settlementId = extras.getString(StringDecoder.decode(-255797611959014L));

        }
    }

    @Override
    public void showEmptyState() {
        view.hideLoading();
    }
}
