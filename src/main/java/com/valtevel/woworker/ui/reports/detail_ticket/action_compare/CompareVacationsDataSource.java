package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

/**
 * Loads the comparatives and the vacation detail of a user, keeps their stored copies, and sends
 * or removes vacation requests, reporting to the presenter.
 */
interface CompareVacationsDataSource {

    void loadComparatives();

    void loadDetail(String userId);

    String getCachedUrl(String urlAPI, String companyId, String workCenterId, String areaId);

    String getCachedDetail(String userId, String requestId);

    void removeRequest(String userId, String requestId, String txtId);

    void sendRequest(String userId, String requestId, String startDate, String endDate, String txtId);

    void attachView(ComparePresenter presenter);
}
