/*
 * Builds search and filter URLs from the current session and device, sends them through
 * SearchRequest and StatusRequest, and passes results, failures and the end of loading to the
 * attached SearchResultsView. A request is skipped when there is no session, and callbacks are
 * dropped while no view is attached.
 */
package search;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HashtagList;
import app.response.SearchResults;
import app.response.UserSession;

import strings.StringDecoder;

import app.remote.calls.SearchRequest;
import app.remote.calls.StatusRequest;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class SearchRepository implements SearchDataSource,
        StatusRequest.StatusCallback, SearchRequest.SearchCallback {
  /**
   * Set by attachView and null-checked before every use.
   */
  private SearchResultsView view;
  private final Context context;
  private final SecureCacheDatabase dataManager;

  public SearchRepository(Context context) {
    this.context = context;
    this.dataManager = SecureCacheDatabase.getInstance(context);
  }

  /**
   * Finds each segment that starts at an opening marker and runs to the next closing marker, or to
   * the end of the text, and strips its accents. String.replace changes every occurrence of that
   * segment, and the scan resumes at the segment's end.
   */
  private String replaceTags(String text) {
    int lastEnd = 0;
    while (text.indexOf(StringDecoder.decode(-343191606498022L), lastEnd) != -1) {
      int inicio = text.indexOf(StringDecoder.decode(-343200196432614L), lastEnd);
      int fin = text.indexOf(StringDecoder.decode(-343208786367206L), inicio);

      if (fin == -1) {
        fin = text.length();
      }

      String tag = text.substring(inicio, fin);
      text = text.replace(tag, AppUtils.removeAccents(tag));
      lastEnd = fin;
    }
    return text;
  }

  @Override
  public void onSearchLoaded(SearchResults searchResults) {
    if (view != null) {
      view.showResults(searchResults);
      view.finishLoading();
    }
  }

  @Override
  public void onStatusLoaded(HashtagList hashtagList) {
    if (view != null) {
      view.showFilters(hashtagList);
      view.finishLoading();
    }
  }

  @Override
  public UserSession getUserData() {
    return UserSession.get(context);
  }

  @Override
  public void requestSearch(String queryData, String areaId, int tipo) {
    if (TextUtils.isEmpty(queryData)) {
      return;
    }
    UserSession userData = getUserData();

    if (userData != null) {
      queryData = replaceTags(queryData);
      String buddyHash = dataManager.readUserValue(userData.getId());
      String url = UrlBuilder.buildSearchUrl(userData.getSessionId(), areaId, queryData, buddyHash, tipo,
              DeviceInfo.getDeviceId(context),
              DeviceInfo.getDeviceName(context));

      if (view != null) {
        view.showMessage(StringUtils.translate(StringDecoder.decode(-343148656825062L)));
      }

      SearchRequest.run(url, this);
    }
  }

  @Override
  public void requestFilters(String areaId, int type) {
    UserSession userData = getUserData();

    if (userData != null) {
      String url = UrlBuilder.buildFilterUrl(userData.getSessionId(), areaId,
              type,
              DeviceInfo.getDeviceId(context),
              DeviceInfo.getDeviceName(context));

      if (view != null) {
        view.showMessage(StringUtils.translate(StringDecoder.decode(-343105707152102L)));
      }

      StatusRequest.fetchStatus(url, true, this);
    }
  }

  @Override
  public void failureCall(HappyException ex) {
    if (view != null) {
      view.errorService(ex);
      view.finishLoading();
    }
  }

  @Override
  public void attachView(SearchResultsView view) {
    this.view = view;
  }
}
