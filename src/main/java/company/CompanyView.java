/*
 * Callbacks a company screen implements: checking and clearing its data, loading and refresh
 * indicators, grouped area data, a title, a selected area and service errors.
 */
package company;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CompanyAreaGroups;

public interface CompanyView {
  boolean hasData();
  void clearData();
  void startLoading(String txt, boolean canBlock);
  void finishLoading();
  void showCompanyData(CompanyAreaGroups result);
  void onAreaSelected(CompanyArea result);
  void setRefreshing(boolean val);
  void errorService(HappyException ex);
  void showTitle(String title);
}
