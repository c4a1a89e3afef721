/*
 * Declares a settlements list screen. It covers refreshing, showing results, a dialog, an empty
 * state or status text, toggling list visibility, binding an adapter and reporting errors.
 */
package app.views;

import view.ViewContract;

import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import handlers.BaseResult;

public interface SettlementsView extends ViewContract {
    void refresh();
    void showResult(BaseResult result);
    void showDialog();
    void hideList();
    void showList();
    void errorService(HappyException ex);
    void showEmpty();
    void showStatus(String status);
    void showSettlements(SettlementListAdapter settlementListAdapter);
}
