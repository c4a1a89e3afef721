/*
 * View contract for a settlement list: install an adapter as filter, show the list, one
 * settlement, title and subtitle, errors, and a confirmation dialog.
 */
package settlement;

import android.content.DialogInterface;

import app.view.BaseView;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import settlements.SettlementAdapter;

public interface SettlementListView extends BaseView {

    void setFilter(SettlementAdapter adapter);

    void showList();

    void showSettlementItem(Settlement body);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void errorService(HappyException error);

    void hideLoading();

    /**
     * By default a message is shown as a BaseView toast.
     */
    default void showMessage(String message) {
        showToast(message);
    }

    void showConfirmDialog(String message, DialogInterface.OnClickListener positiveListener);
}
