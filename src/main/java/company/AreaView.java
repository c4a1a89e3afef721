/*
 * Declares what an area screen is given: an adapter for the area list, enable flags for the main
 * and save buttons, one area to show or that changed, and service errors.
 */
package company;

import app.view.BaseView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.area2.CompanyAreaAdapter;

public interface AreaView extends BaseView {
    void showAreaList(CompanyAreaAdapter adapter);
    void setButtonEnabled(boolean enabled);
    void setSaveEnabled(boolean enabled);
    void showArea(CompanyArea area);
    void onAreaChanged(CompanyArea area);
    void errorService(HappyException ex);
}
