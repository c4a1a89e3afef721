/*
 * Loads and changes one settlement over the network and keeps each response's tag in
 * SecureCacheDatabase. getSettlement returns at once whatever it can parse from the cached value
 * for the settlement and the current user, and also requests fresh detail through
 * DepartmentFetcher. saveSettlementData and requestSettlement send their changes through
 * TeamFetcher and ShiftFetcher. Each request carries a Bundle of ids, and its callback rebuilds
 * the cache key from them. The callbacks store the tag, update the attached view and finish
 * loading; onDepartment does so only when the tag differs from a bundle value.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import strings.StringDecoder;
import app.network.DepartmentFetcher;
import app.network.ShiftFetcher;
import app.network.TeamFetcher;
import app.response.SettlementResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;

import settlement.SettlementPresenter;
import settlement.SettlementView;

class SettlementDetailRepository implements SettlementPresenter, DepartmentFetcher.DepartmentCallback, ShiftFetcher.ShiftCallback, TeamFetcher.TeamCallback {

  private final SecureCacheDatabase storage;
  private final Context context;
  /**
   * Set by attachView; while it is null, callbacks neither update anything nor write the cache.
   */
  private SettlementView view;

  public SettlementDetailRepository(Context context) {
    this.context = context;
    this.storage = SecureCacheDatabase.getInstance(context);
  }

  @Override
  public void onDepartment(SettlementResponse response, Bundle bundle, String tag) {
    if (view != null) {
      // The tag is compared with a string carried in the request bundle; when they are equal
      // nothing is stored or shown, and only loading is finished.
      if (!tag.equals(bundle.getString(StringDecoder.decode(-254397452620518L)))) {
        // The key is rebuilt from two strings carried in the request bundle.
        String key = CacheKeys.buildKey(bundle.getString(StringDecoder.decode(-254423222424294L)), bundle
            .getString(StringDecoder.decode(-254436107326182L)));
        storage.storeValue(key, tag);
        view.showSettlementDetail(response);
      }
      view.finishLoading();
    }
  }

  @Override
  public void onTeam(SettlementResponse response, Bundle bundle, String tag) {
    if (view != null) {
      // Unlike onDepartment, this stores the tag and calls showSettlement without comparing
      // anything.
      String key = CacheKeys.buildKey(bundle.getString(StringDecoder.decode(-254517711704806L)), bundle
          .getString(StringDecoder.decode(-254530596606694L)));
      storage.storeValue(key, tag);
      view.showSettlement(response);
      view.finishLoading();
    }
  }

  @Override
  public SettlementResponse getSettlement(String settlementId) {
    UserSession mSession = getUserSession();
    // Starts empty, so with no session or no usable cached value the caller gets a response with
    // nothing parsed into it.
    SettlementResponse departmentResponse = new SettlementResponse();
    if (mSession != null) {
      String key = CacheKeys.buildKey(settlementId, mSession.getId());
      String jsonResult = storage.readValue(key);
      // An empty cache value is not parsed, and a parse failure is caught and leaves the empty
      // response in place.
      if (!TextUtils.isEmpty(jsonResult)) {
        try {
          departmentResponse = ResponseParser.parseSettlementResponse(jsonResult);
        }
        catch (HappyException ex) {

        }
      }
      String url = UrlBuilder
          .buildSettlementDetailUrl(mSession.getBaseUrl(), settlementId, DeviceInfo.getClientInfo(this.context),
              DeviceInfo.getPlatformInfo(this.context));
      // The progress message is shown only when the cache yielded a settlement.
      if (view != null && departmentResponse.getSettlement() != null) {
        view.showMessage(StringUtils.getText(StringDecoder.decode(-254126869680870L)));
      }
      Bundle bundle = new Bundle();
      bundle.putString(StringDecoder.decode(-254161229419238L), settlementId);
      // The cached text, possibly empty, goes along with the request.
      bundle.putString(StringDecoder.decode(-254174114321126L), jsonResult);
      bundle.putString(StringDecoder.decode(-254199884124902L), mSession.getId());
      // The request is sent even when a cached value was returned; the fresh result arrives later
      // in onDepartment.
      DepartmentFetcher.request(url, bundle, this);
    }
    // Returned before the network answers, so callers see cached data first.
    return departmentResponse;
  }

  @Override
  public void saveSettlementData(String settlementId, String teamId) {
    UserSession mSession = getUserSession();
    // With no current session, nothing is shown or sent.
    if (mSession != null) {
      if (view != null) {
        view.showMessage(StringUtils.getText(StringDecoder.decode(-254315848241894L)));
      }
      String url = UrlBuilder
          .buildSettlementDataUrl(mSession.getBaseUrl(), settlementId, teamId, DeviceInfo.getClientInfo(this.context),
              DeviceInfo.getPlatformInfo(this.context));
      Bundle bundle = new Bundle();
      bundle.putString(StringDecoder.decode(-254350207980262L), settlementId);
      bundle.putString(StringDecoder.decode(-254363092882150L), mSession.getId());
      TeamFetcher.request(url, bundle, this);
    }
  }

  @Override
  public void requestSettlement(String shiftId, String settlementId, String teamId) {
    UserSession mSession = getUserSession();
    if (mSession != null) {
      if (view != null) {
        view.showMessage(StringUtils.getText(StringDecoder.decode(-254234243863270L)));
      }
      String url = UrlBuilder
          .buildSettlementRequestUrl(mSession.getBaseUrl(), settlementId, shiftId, teamId, DeviceInfo.getClientInfo(this.context),
              DeviceInfo.getPlatformInfo(this.context));
      Bundle bundle = new Bundle();
      bundle.putString(StringDecoder.decode(-254268603601638L), settlementId);
      bundle.putString(StringDecoder.decode(-254281488503526L), mSession.getId());
      ShiftFetcher.request(url, bundle, this);
    }
  }

  @Override
  public void failureCall(HappyException error) {
    if (view != null) {
      // Loading ends before the error reaches the view.
      view.finishLoading();
      view.errorService(error);
    }
  }

  @Override
  public void onShift(SettlementResponse response, Bundle bundle, String tag) {
    if (view != null) {
      String key = CacheKeys.buildKey(bundle.getString(StringDecoder.decode(-254470467064550L)), bundle
          .getString(StringDecoder.decode(-254483351966438L)));
      storage.storeValue(key, tag);
      // Updates the detail, then calls showEmptyState, then finishes loading, in that order.
      view.showSettlementDetail(response);
      view.showEmptyState();
      view.finishLoading();
    }
  }

  @Override
  public void attachView(SettlementView view) {
    this.view = view;
  }

  public UserSession getUserSession() {
    return UserSession.getCurrent(context);
  }
}
