/*
 * Callbacks on the presenter side of search. SearchRepository calls showResults, showFilters,
 * showMessage, errorService and finishLoading as requests progress, and the other methods start,
 * reset, restore and query the search.
 */
package search;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HashtagList;
import app.response.SearchResults;

public interface SearchResultsView {
  String getTitle();

  void loadInitial();

  void setQuery(String query);

  void finishLoading();

  void showResults(SearchResults results);

  void errorService(HappyException ex);

  void onSearchReset();

  void clearResults();

  boolean hasResults();

  void setPaginating(boolean isPaginating);

  void showMessage(String message);

  void submitSearch(String term);

  void restoreState(Bundle savedInstanceState);

  void showFilters(HashtagList hashtagList);
}
