package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

import options.OptionsSpinnerView;

import java.util.ArrayList;

/**
 * Screen contract. The month and year spinners are read directly by the presenter.
 */
interface CompareView extends BaseView {
    void setColor(int color);

    void errorService(HappyException e);

    void showLoading();

    void hideLoading();

    OptionsSpinnerView getOptionsView();

    RecyclerView getRecyclerView();

    Spinner getMonthSpinner();

    Spinner getYearSpinner();

    /**
     * mode is 1 for a single ticket period and 2 for a month comparison.
     */
    void setPeriod(String period, int mode);

    void setItems(ArrayList<Object> items);

    LinearLayout getLegendContainer();

    void refreshContent();

    /**
     * Must empty both spinners before they are set up again.
     */
    void clearSpinners();
}
