/*
 * Operations CategoriesPresenterImpl calls on its screen: add tiles to the grid, switch between
 * list and empty states, open a category's tickets, and report errors.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.widget.GridLayout;
import android.widget.LinearLayout;

import app.view.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface CategoriesView extends BaseView {
    void addCategoryView(LinearLayout categoryView);
    void openTickets(TypeTicket to);
    void errorService(HappyException t);
    void showList();
    GridLayout getGrid();

    void showEmpty();
}
