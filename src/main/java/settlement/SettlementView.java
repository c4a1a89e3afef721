/*
 * View contract for a settlement screen: progress and loading, a settlement summary or detail,
 * empty state, dialogs, messages, service errors, and rebuilding state from a saved Bundle.
 */
package settlement;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SettlementResponse;

public interface SettlementView {
    void showProgress();
    void hideProgress();

    void showSettlement(SettlementResponse settlementResponse);

    void finishLoading();

    void showSettlementDetail(SettlementResponse settlementResponse);

    void showEmptyState();

    void showDialog(String title, String message);

    void errorService(HappyException error);

    void showMessage(String message);

    void restoreState(Bundle savedInstanceState);
}
