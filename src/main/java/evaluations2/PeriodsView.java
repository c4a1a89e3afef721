/*
 * Callbacks a periods screen implements: messages, restoring state, blocking or non-blocking
 * loading, pull-to-refresh, errors, reloading, an empty state, period detail, opening an
 * evaluation, and access to the current periods list.
 */
package evaluations2;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserPeriodsResponse;

import java.util.ArrayList;

public interface PeriodsView {
  void showMessage(String message);
  void restoreState(Bundle savedInstanceState);
  void startLoading(String text, boolean canBlock);
  void finishLoading();
  void showRefresh();
  void hideRefresh();
  void errorService(HappyException ex);
  void reloadPeriods();
  void showEmptyState();
  void showPeriodDetail(UserPeriodsResponse data);
  void openEvaluation();
  ArrayList<UserPeriod> getPeriods();
}
