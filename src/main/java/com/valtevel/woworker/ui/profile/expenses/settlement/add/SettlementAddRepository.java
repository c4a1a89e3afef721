/*
 * Sends the network requests for the add-settlement screen and routes each response back to the
 * attached presenter. showError requests expenses through StatsFetcher, carrying the type id and
 * value in a Bundle so that onStats can tell the presenter which request answered. showExpenses
 * posts the save request through CountryFetcher, which answers in onCountry. Both requests show a
 * progress message first, and failures arrive in failureCall.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import android.content.Context;
import android.os.Bundle;

import strings.StringDecoder;
import app.network.CountryFetcher;
import app.network.StatsFetcher;
import app.response.ExpensesResponse;
import app.response.SettlementResponse;
import app.response.UserSession;
import app.settlement.SettlementCallback;
import app.settlement.SettlementDetailView;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class SettlementAddRepository implements SettlementCallback, StatsFetcher.StatsCallback, CountryFetcher.CountryCallback {

  private final SecureCacheDatabase storage;
  private final Context context;
  /**
   * Set by attachView from the presenter's constructor; every callback checks it and drops the
   * response while it is null.
   */
  private SettlementDetailView view;

  public SettlementAddRepository(Context context) {
    this.context = context;
    this.storage = SecureCacheDatabase.getInstance(context);
  }

  @Override
  public void showError(int typeId, String reasonValue) {
    UserSession mSession = getUserSession();
    // With no current session, nothing is shown or sent and no callback follows.
    if (mSession != null) {
      String url =
          UrlBuilder
              .buildExpensesUrl(mSession.getBaseUrl(), typeId, reasonValue, null, DeviceInfo.getClientInfo(this.context),
                  DeviceInfo.getPlatformInfo(this.context));
      if (view != null) {
        view.showToast(StringUtils.getText(StringDecoder.decode(-252142594790118L)));
      }
      Bundle bundle = new Bundle();
      // The bundle goes to StatsFetcher and is handed back with the response in onStats.
      bundle.putInt(StringDecoder.decode(-252176954528486L), typeId);
      bundle.putString(StringDecoder.decode(-252198429364966L), reasonValue);
      StatsFetcher.request(url, bundle, this);
    }
  }

  @Override
  public void showExpenses(String settlementId, String name, ArrayList<Expense> expenses) {
    UserSession mSession = getUserSession();
    if (mSession != null) {
      String url =
          UrlBuilder.buildSettlementSaveUrl(mSession.getBaseUrl(), settlementId, name, expenses,
              DeviceInfo.getClientInfo(this.context), DeviceInfo.getPlatformInfo(this.context));
      if (view != null) {
        view.showToast(StringUtils.getText(StringDecoder.decode(-252211314266854L)));
      }
      CountryFetcher.request(url, this);
    }
  }

  @Override
  public void failureCall(HappyException error) {
    // Loading ends before the error reaches the view.
    if (view != null) {
      view.finishLoading();
      view.errorService(error);
    }
  }

  @Override
  public void onStats(ExpensesResponse response, Bundle bundle, String tag) {
    if (view != null) {
      // The int read from the returned bundle is the type id that showItem branches on.
      view.showItem(response, bundle.getInt(StringDecoder.decode(-252241379037926L)));
      view.finishLoading();
    }
  }

  @Override
  public void onCountry(SettlementResponse response) {
    if (view != null) {
      // The settlement from the save response goes to the presenter, which passes it to the screen
      // as its result.
      view.showSettlement(response.getSettlement());
      view.finishLoading();
    }
  }

  @Override
  public void attachView(SettlementDetailView view) {
    this.view = view;
  }

  public UserSession getUserSession() {
    return UserSession.getCurrent(context);
  }
}
