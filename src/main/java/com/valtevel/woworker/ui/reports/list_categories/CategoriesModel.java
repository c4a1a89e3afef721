/*
 * Contract for a category source that returns cached categories and reports fresh results to a
 * presenter.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import app.response.TicketTypeList;

interface CategoriesModel {
    void setPresenter(CategoriesPresenter presenter);

    TicketTypeList getCategories();
}
