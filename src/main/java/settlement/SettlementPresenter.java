/*
 * Presenter contract: attach a view, request a settlement by three ids, save response text with an
 * email, and read one back.
 */
package settlement;

import app.response.SettlementResponse;

public interface SettlementPresenter {
    void attachView(SettlementView view);

    void requestSettlement(String organization_id, String payroll_id, String settlement_id);

    void saveSettlementData(String settlementResponse, String email);

    SettlementResponse getSettlement(String check);
}
