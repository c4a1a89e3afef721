/*
 * Coordinates the days-counter screen. It keeps the area and category read from the fragment's
 * arguments, asks the repository for data and pushes the result into an adapter and the view.
 * start shows the cached list at once, while the network answer arrives later through
 * onDataLoaded. Both paths meet in updateAdapter, which creates the adapter once and afterwards
 * only swaps its data. restoreState must run before start or reload, because both do nothing while
 * area or category is null.
 */
package app.dayscounter;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.DaysCounterList;

import strings.StringDecoder;

public class DaysCounterPresenterImpl implements DaysCounterPresenter {

    private CompanyArea companyArea;
    private Category category;
    private final DaysCounterView view;
    private DaysCounterList daysCounterData;
    private final DaysCounterSource source;
    private DaysCounterAdapter adapter;

    public DaysCounterPresenterImpl(DaysCounterView view) {
        this.view = view;
        this.source = new DaysCounterRepository(view.getContext());
        // Registers this presenter, so the repository's callbacks reach it.
        source.setPresenter(this);
    }

    private void updateEmptyState() {
        // Null data, meaning nothing is cached or loaded yet, counts as empty, the same as an
        // empty list.
        boolean empty = daysCounterData == null || daysCounterData.getDaysCounters().isEmpty();
        view.setEmptyViewVisible(empty);
    }

    private void updateAdapter() {
        // The adapter is created and attached on the first call only; later calls reuse it, so the
        // list is never reattached.
        if (this.adapter == null) {
            // daysCounterData is non-null here: start checks its result first, and the repository
            // calls onDataLoaded only with a non-null list.
            this.adapter = new DaysCounterAdapter(view.getActivity(), this.daysCounterData.getDaysCounters(), this.source.getSession());
            view.setAdapter(this.adapter);
        } else {
            this.adapter.setData(this.daysCounterData.getDaysCounters());
        }
        updateEmptyState();
    }

    @Override
    public void start() {
        view.initViews();
        view.showLoading();
        if (companyArea != null && category != null) {
            // The returned value is the parsed cache; the same call also starts a network request
            // whose answer comes back through onDataLoaded.
            DaysCounterList result = source.loadDaysCounter(companyArea.getId(), category.getId());
            if (result != null) {
                daysCounterData = result;
                updateAdapter();
            } else {
                // With no usable cache, for example on a first visit, the empty view shows while
                // the request runs.
                updateEmptyState();
            }
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A null bundle leaves category and area unchanged.
        if (bundle != null) {
            category = (Category) bundle.getSerializable(StringDecoder.decode(-460757746291430L));
            companyArea = (CompanyArea) bundle.getSerializable(StringDecoder.decode(-460796400997094L));
        }
    }

    @Override
    public void onDataLoaded(DaysCounterList daysListResult) {
        daysCounterData = daysListResult;
        updateAdapter();
    }

    @Override
    public void reload() {
        if (companyArea != null && category != null) {
            // The return value is ignored here; fresh data arrives only through onDataLoaded, and
            // only when the response differs from the cached one.
            source.loadDaysCounter(companyArea.getId(), category.getId());
        }
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public String getHelpMessage() {
        // Needs category to be set by restoreState first.
        return category.getHelpMsg();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
