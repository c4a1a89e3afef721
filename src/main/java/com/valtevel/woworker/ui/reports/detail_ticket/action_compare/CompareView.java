/*
 * Defines what the compare presenter needs from its screen: two spinners, an options view, a list,
 * a toolbar title, a legend container and loading states. Each default method either forwards to a
 * single abstract method, so the two names are interchangeable, or, as clearSpinners does, builds
 * on abstract ones. getMonthSpinner and getYearSpinner are the first and second spinners, which
 * the presenter fills with months and years.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

import options.OptionsSpinnerView;

import java.util.ArrayList;

interface CompareView extends BaseView {
    void setColor(int color);

    void errorService(HappyException e);

    void showProgress();

    default void showLoading() {
        showProgress();
    }

    void showList();

    default void hideLoading() {
        showList();
    }

    OptionsSpinnerView getComparativeView();

    default OptionsSpinnerView getOptionsView() {
        return getComparativeView();
    }

    RecyclerView getRecyclerView();

    Spinner getFirstSpinner();

    default Spinner getMonthSpinner() {
        return getFirstSpinner();
    }

    Spinner getSecondSpinner();

    default Spinner getYearSpinner() {
        return getSecondSpinner();
    }

    void setToolbarTitle(String title, int mode);

    /**
     * The period text and the mode are passed straight on to the toolbar title.
     */
    default void setPeriod(String period, int mode) {
        setToolbarTitle(period, mode);
    }

    void showOptions(ArrayList<Object> items);

    default void setItems(ArrayList<Object> items) {
        showOptions(items);
    }

    LinearLayout getContainer();

    default LinearLayout getLegendContainer() {
        return getContainer();
    }

    void refreshOptionsMenu();

    default void refreshContent() {
        refreshOptionsMenu();
    }

    void showNoData();

    void setSwipeEnabled(boolean enabled);

    /**
     * Empties both spinners before they are filled again.
     */
    default void clearSpinners() {
        // A null adapter empties each spinner; the presenter calls this just before it assigns new
        // adapters.
        getFirstSpinner().setAdapter(null);
        getSecondSpinner().setAdapter(null);
    }
}
