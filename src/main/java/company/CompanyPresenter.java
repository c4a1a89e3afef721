/*
 * A presenter contract that is given a CompanyView and a company id, loads areas, and returns the
 * current user session.
 */
package company;

import app.response.UserSession;

public interface CompanyPresenter {
    void setView(CompanyView view);
    void loadAreas(String sessionId, int id, boolean refresh);
    void setCompanyId(String companyId);
    UserSession getUserData();
}
