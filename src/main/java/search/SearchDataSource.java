/*
 * Data source contract for search: a SearchResultsView is attached to receive callbacks, and then
 * searches and filter loads are requested by area and number.
 */
package search;

import app.response.UserSession;

public interface SearchDataSource {
  void attachView(SearchResultsView view);
  UserSession getUserData();
  void requestSearch(String queryData, String areaId, int page);
  void requestFilters(String areaId, int tabPosition);
}
