/*
 * Callbacks for an evaluations search screen: restoring state, the search field and its text,
 * keyboard and progress control, the refresh layout, the PeriodAdapter that holds the results, and
 * service errors.
 */
package evaluations2;

import app.view.BaseView;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationsSearchView extends BaseView {
  void onRestoreState(Bundle savedInstanceState);
  void clearSearch();
  ClearableEditText getSearchField();
  boolean isSearchActive();
  void hideKeyboard();
  void showProgress();
  void setAdapter(PeriodAdapter adapter);
  void errorService(HappyException ex);
  void setSearchText(String s);
  SwipeRefreshLayout getRefreshLayout();
}
