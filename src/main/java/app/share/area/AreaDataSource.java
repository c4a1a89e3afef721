/*
 * Declares the area lookup, storage, theme refresh and session access that the share presenter
 * reaches through AreaModel.
 */
package app.share.area;

import com.valtevel.woworker.beans.CompanyArea;

import app.response.UserSession;

public interface AreaDataSource {
    CompanyArea getArea(String companyId, boolean areaLoaded, boolean isPermissionException);
    void saveDestination(String destination);
    void saveGroup(String destination);
    void refreshTheme();
    UserSession getUserData();
}
