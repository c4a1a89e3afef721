/*
 * Turns category lists into tiles on the view's grid. loadCategories shows whatever the model has
 * cached, and onCategoriesLoaded redraws when the model delivers a server result that differs from
 * the cache. Each draw clears the grid and keeps only categories whose hide flag is 0. It then
 * either adds one clickable tile per category or switches the view to its empty state. Loading and
 * error callbacks from the model are passed straight to the view.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;
import ticket.TicketCategoryView;

import java.util.ArrayList;

class CategoriesPresenterImpl implements CategoriesPresenter {
    private final CategoriesView view;
    private final CategoriesModel model;
    private TicketTypeList categories;

    public CategoriesPresenterImpl(CategoriesView view, Intent intent) {
        this.view = view;
        // The model gets the view's context, and this presenter as its callback target, so it is
        // wired before the first loadCategories.
        this.model = new CategoriesModelImpl(view.getContext());
        this.model.setPresenter(this);
    }

    /**
     * A tile found in the grid is updated with the new category; otherwise a new one is built with
     * the activity. Either way it goes through the view, which sizes it.
     */
    private void bindCategoryView(TicketCategoryView tc, TypeTicket category, View.OnClickListener listener) {
        if (tc == null) {
            tc = new TicketCategoryView(view.getActivity(), category, listener);
            view.addCategoryView(tc);
        } else {
            tc.setTypeOption(category);
            view.addCategoryView(tc);
        }
    }

    private ArrayList<TypeTicket> filterVisible(ArrayList<TypeTicket> types) {
        ArrayList<TypeTicket> valid = new ArrayList<>();
        for (TypeTicket t: types) {
            // Only a hide value of exactly 0 counts as visible; any other value drops the
            // category.
            if (t.getHide() == 0)
                valid.add(t);
        }
        return valid;
    }

    private void showCategories(ArrayList<TypeTicket> categories) {
        // Cleared first so repeated loads never stack tiles; as a result, the lookup below can
        // only match a tile added earlier in this same pass.
        view.getGrid().removeAllViews();

        ArrayList<TypeTicket> vc = filterVisible(categories);
        if (vc.size() > 0) {
            view.showList();
            for (final TypeTicket category : vc) {
                TicketCategoryView tc = (TicketCategoryView) findCategoryView(category.getIdTicketCategory());
                bindCategoryView(tc, category, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The category is read back from the clicked tile rather than captured
                        // from the loop.
                        TypeTicket ticketCategory = ((TicketCategoryView) v).getTypeTicket();
                        view.openTickets(ticketCategory);
                    }
                });
            }
        } else {
            // Reached both for an empty list and for a list where every category is hidden.
            view.showEmpty();
        }
    }

    @Override
    public void onCategoriesLoaded(TicketTypeList response) {
        this.categories = response;
        ArrayList<TypeTicket> types = response.getTicketTypes();

        showCategories(types);
    }

    @Override
    public void loadCategories() {
        this.categories = model.getCategories();
        ArrayList<TypeTicket> types = this.categories.getTicketTypes();
        // An empty cache leaves the grid untouched; the model then shows a loading message, and
        // the server result arrives through onCategoriesLoaded.
        if (types.size() > 0) {
            showCategories(this.categories.getTicketTypes());
        }
    }

    private LinearLayout findCategoryView(int categoryId) {
        return (LinearLayout) view.getGrid().findViewById(categoryId);
    }

    @Override
    public void errorService(HappyException t) {
        view.errorService(t);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String typeError, boolean showProgress) {
        // Forwards only the message; the view's showToast displays it in a progress dialog.
        view.showToast(typeError);
    }
}
