/*
 * Lets WorkingHoursDetailPresenter fill, update and navigate from either host,
 * WorkingHoursDetailActivity or WorkingHoursDetailFragment, without knowing which one it serves.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.view.BaseView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursDetailView extends BaseView {
    void setTitle(String title);
    /**
     * Hosts clear their flag when they ask for a page; the presenter sets it true when one
     * arrives.
     */
    void setCanLoadMore(boolean canLoadMore);
    RecyclerView getRecyclerView();
    void stopRefreshing();
    void showEmptyState(boolean isActivate);
    void openPlannedRegister();
    void errorService(HappyException exception);
    void openInterval(Interval interval);

}
