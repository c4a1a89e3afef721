/*
 * Coordinates the settlements list. It keeps the list type from the launch extras, the current
 * filter and the last settlements, and rebuilds adapter rows whenever settlements arrive.
 * showProgress shows the interactor's cached data at once, and the interactor later calls
 * showDetail with fresh data; hideProgress only starts the fetch and relies on that callback. Row
 * taps and filter results come in through the adapter Listener and showData, and go out either as
 * view navigation or as a refetch with the new filter. restoreState must run before showProgress,
 * getTitle and getSubtitle, since all three depend on type.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SettlementsResponse;

import handlers.BaseResult;

import expenses.ExpenseItem;

import java.util.ArrayList;

import app.views.BaseView;
import app.views.DataCallback;
import app.views.SettlementsView;

import app.util.StringUtils;

import strings.StringDecoder;

class SettlementListPresenterImpl implements BaseView {
    private final SettlementsView view;
    private final DataCallback interactor;
    /**
     * restoreState falls back to -1 when the key is missing, but leaves the field default 0 when
     * the extras are null.
     */
    private int type;
    /**
     * Null means unfiltered. It is kept across refetches and passed to every fetchPage call.
     */
    private BaseResult filter;
    private ArrayList<Settlement> settlements;
    private SettlementListAdapter adapter;

    public SettlementListPresenterImpl(SettlementsView view) {
        this.view = view;
        interactor = new SettlementListInteractorImpl(view.getContext());
        interactor.attach(this);
    }

    SettlementListAdapter.Listener listener = new SettlementListAdapter.Listener() {
        @Override
        public void onClearFilter() {
            // Clears the filter on the header and refetches without it; the adapter already exists
            // here, because the header row that fires this belongs to it.
            filter = null;
            adapter.setFilter(filter);
            hideProgress();
        }

        @Override
        public void onFilterChanged(BaseResult filter) {
            view.showResult(filter);
        }

        @Override
        public void onSettlementClicked(Settlement settlement) {
            view.showStatus(settlement.getId());
        }
    };

    private void updateList() {
        // An empty, unfiltered result shows the empty state. With a filter, the header row stays
        // so the filter can be cleared; for example, a filter that matches nothing still gives one
        // header row.
        if (settlements.isEmpty() && filter == null) {
            view.refresh();
        } else {
            ArrayList<ExpenseItem> list = buildItems();
            if (adapter == null) {
                adapter = new SettlementListAdapter(list, listener);
                view.showSettlements(adapter);
            } else {
                adapter.setData(list);
            }
            view.showEmpty();
        }
    }

    @Override
    public void showProgress() {
        // A type of -1 means restoreState found no type key, so nothing loads.
        if (type != -1) {
            view.showDialog();
            view.showList();
            view.hideList();
            // Uses the cached part of the response; fresh data comes later through showDetail.
            settlements = interactor.fetchPage(type, filter).getSettlements();
            updateList();
        }
    }

    private ArrayList<ExpenseItem> buildItems() {
        ArrayList<ExpenseItem> items = new ArrayList<>();
        // First row is the filter header
        items.add(new ExpenseItem(1, null));
        for (Settlement settlement : settlements) {
            items.add(new ExpenseItem(2, settlement));
        }
        return items;
    }

    @Override
    public void hideProgress() {
        // Ignores the returned cached response, so the list updates only when the interactor calls
        // showDetail.
        interactor.fetchPage(type, filter);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showData(BaseResult filter) {
        this.filter = filter;
        // Requires the adapter, which updateList creates; the filter header that starts this flow
        // exists only once the adapter does.
        adapter.setFilter(filter);
        hideProgress();
    }

    @Override
    public void showDetail(SettlementsResponse response) {
        this.settlements = response.getSettlements();
        updateList();
    }

    @Override
    public String getTitle() {
        // Type 0 picks one decoded label and any other type picks the other; this text appears in
        // the empty state, and getSubtitle's text in the toolbar.
        return type == 0 ? StringUtils.normalize(StringDecoder.decode(-250583521661670L)) : StringUtils.normalize(StringDecoder.decode(-250690895844070L));
    }

    @Override
    public String getSubtitle() {
        return type == 0 ? StringUtils.normalize(StringDecoder.decode(-250385953166054L)) : StringUtils.normalize(StringDecoder.decode(-250489032381158L));
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            type = extras.getInt(StringDecoder.decode(-250364478329574L), -1);
        }
    }
}
