/*
 * Callbacks a category presenter offers: start a load, receive categories, errors, and loading
 * start and end.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;

interface CategoriesPresenter {
    void loadCategories();
    void onCategoriesLoaded(TicketTypeList response);
    void errorService(HappyException t);
    void finishLoading();
    void startLoading(String typeError, boolean showProgress);
}
