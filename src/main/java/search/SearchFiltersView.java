/*
 * The screen side of search as SearchPresenter drives it: it shows or hides the filter and area
 * pickers, sets the search text and view-mode icon, toggles the filter, and reports errors,
 * warnings and an empty prompt.
 */
package search;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import searchui.AreaPicker;
import searchui.FilterPicker;

public interface SearchFiltersView extends BaseView {
  void showFilterPicker(FilterPicker filterPicker);

  void hideFilterPicker();

  void showAreaPicker(AreaPicker areaPicker);

  void showEmptyPrompt();

  void setSearchText(String text);

  void setViewModeIcon(int listIcon);

  void errorService(HappyException ex);

  void showSearchError();

  void showWarning(String message);

  void setFilterEnabled(boolean val);

  void showCategories();

  void hideKeyboard();
}
