/*
 * Maps filter types to LoadingView presenters that are built once in the constructor and handed
 * out by type; EXPENSE_REPORTS and SETTLEMENTS each get their own instance of the same presenter
 * class.
 */
package handlers;

import java.util.HashMap;

import awards.view.LoadingView;
import filter.FilterPresenter;

public class HandlerRegistry {

    private final HashMap<FilterType, LoadingView> handlers = new HashMap<>();

    public HandlerRegistry() {
        handlers.put(FilterType.FILTER, new FilterPresenter());
        handlers.put(FilterType.EXPENSES, new app.expenses2.ExpenseFormPresenter());
        handlers.put(FilterType.EXPENSE_REPORTS, new app.expenses3.ExpenseFormPresenter());
        handlers.put(FilterType.SETTLEMENTS, new app.expenses3.ExpenseFormPresenter());
    }

    /**
     * Any type not registered in the constructor yields null.
     */
    public LoadingView getHandler(FilterType type) {
        if (handlers.containsKey(type)) {
            return handlers.get(type);
        }
        return null;
    }
}
