/*
 * Connects the join-group activity, through AreaView, to JoinGroupModel, holding the current page,
 * its size, the search text and the selected group. Paging asks again for the same query with a
 * doubled row count, so each response replaces the whole list. hasData treats a full page as a
 * sign that more rows may exist. loadingMore marks a load-more in flight so that a failure can
 * undo the doubling. The constructor links the model to this presenter and starts the first load
 * of 50 rows.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.area2.CompanyAreaAdapter;

import app.response.CompanyAreaGroups;
import app.response.UserSession;

import company.AreaView;
import company.CompanyPresenter;
import company.CompanyView;

import strings.StringDecoder;

/**
 * Presenter: Modulo Unirse Grupo de Trabajo
 */

class JoinGroupPresenter implements CompanyView {

    private final AreaView view;
    private final CompanyPresenter model;
    private final UserSession userData;
    private CompanyAreaGroups areaPage;
    private CompanyAreaAdapter adapter;
    /**
     * Starts at 50, doubles on each load-more, and goes back to 50 on a new search.
     */
    private int pageSize = 50;
    private String searchText = StringDecoder.decode(-243015789286118L);
    private CompanyArea selectedArea;
    // True from a load-more request until its page or its failure arrives.
    private boolean loadingMore;

    public JoinGroupPresenter(AreaView view) {
        this.view = view;
        model = new JoinGroupModel(view.getContext());
        model.setView(this);

        userData = model.getUserData();
        model.loadAreas(searchText, pageSize, true);
    }

    /**
     * The footer offers load-more only while the last page came back full.
     */
    private void updateLoadMore() {
        if (hasData()) {
            adapter.setFooterListener(this::onLoadMoreClick);
        } else {
            adapter.setFooterListener(null);
        }
    }

    private void onAreaClick(View view) {
        // The clicked row's tag is cast to CompanyArea and handed to the view for confirmation.
        CompanyArea area = (CompanyArea) view.getTag();
        this.view.showArea(area);
    }

    /**
     * The first page creates the adapter and gives it to the view; later pages only replace its
     * data. An empty page passes true to setButtonEnabled, which shows the empty view.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new CompanyAreaAdapter(view.getContext(),
                    userData,
                    areaPage.getGroups(),
                    true,
                    this::onAreaClick,
                    null);
            view.showAreaList(adapter);
        } else {
            adapter.setAreas(areaPage.getGroups());
        }

        updateLoadMore();

        if (areaPage.getGroups().size() > 0) {
            view.setButtonEnabled(false);
        } else {
            view.setButtonEnabled(true);
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Doubling turns 50 into 100, so the next request fetches all 100 rows again rather than
        // the next 50.
        pageSize = pageSize * 2;
        loadingMore = true;
        model.loadAreas(searchText, pageSize, refresh);
    }

    @Override
    public void showCompanyData(CompanyAreaGroups item) {
        areaPage = item;
        loadingMore = false;
        refreshList();

        // This arms the activity's scroll trigger again and clears the footer's loading state.
        view.setSaveEnabled(true);
        if (adapter != null) {
            adapter.setLoading(false);
        }
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        selectedArea = area;
        model.setCompanyId(area.getId());
    }

    @Override
    public void showTitle(String text) {
        // A new search starts paging over at 50 rows and drops any pending load-more.
        searchText = text;
        pageSize = 50;
        loadingMore = false;
        model.loadAreas(text, 50, true);
    }

    private void onLoadMoreClick(View view) {
        setRefreshing(true);
    }

    @Override
    public boolean hasData() {
        // This reads areaPage, so it assumes a page has already arrived. For example, 50 groups
        // with a page size of 50 returns true, while 37 returns false.
        return areaPage.getGroups().size() >= pageSize;
    }

    @Override
    public void clearData() {
        // The model calls this after a join succeeds, and the group chosen in onAreaSelected is
        // returned to the view.
        view.onAreaChanged(selectedArea);
    }

    @Override
    public void errorService(HappyException exception) {
        // A failed load-more gives back its page size and re-arms paging, as its page would have.
        if (loadingMore) {
            loadingMore = false;
            // Halving undoes the doubling in setRefreshing, so a failed request for 200 rows
            // leaves the size at 100.
            pageSize = pageSize / 2;
            view.setSaveEnabled(true);
            adapter.setLoading(false);
        }
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String text, boolean loading) {
        // The loading flag is ignored, and the text goes to the view's progress dialog.
        view.showToast(text);
    }
}
