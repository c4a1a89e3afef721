/*
 * Serves as the calendar data layer behind a CalendarView. Each load returns the cached parse at
 * once, then sends a network request whose Bundle carries the cached text, so the callback can
 * tell whether anything changed. Only a changed result is rendered and written back to the
 * SecureCacheDatabase, while every answer, failures included, ends with finishLoading. attachView
 * must run before results can reach a view, since callbacks with no view attached do nothing, not
 * even cache writes. No request is sent when there is no user session.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.VacationCalendarResponse;
import app.response.TicketTypeList;

import app.util.StringUtils;
import app.util.Logger;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.util.ResponseParser;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import calendar2.CalendarPresenter;
import calendar2.CalendarView;

import strings.StringDecoder;

import requests.SimpleRequestSender;

import app.remote.calls2.RequestSender;
import calls.TypeRequestSender;

/**
 * Loads the vacation calendar and the ticket types, using the cached data first.
 */
class VacationsCalendarModel implements CalendarPresenter, SimpleRequestSender.SimpleRequestCallback,
    RequestSender.RequestCallback {

  private static final String TAG =
      StringDecoder.decode(-298171759301350L);

  private final Context context;
  private final SecureCacheDatabase storage;
  /**
   * Set by attachView; null until then.
   */
  private CalendarView view;

  public VacationsCalendarModel(Context context) {
    this.context = context;
    this.storage = SecureCacheDatabase.getInstance(context);
  }

  @Override
  public void onCalendarLoaded(VacationCalendarResponse response, Bundle data,
                               String result) {
    if (view != null) {
      // Compares the server text with the cached text carried in the bundle; an identical answer
      // skips both re-rendering and the cache write.
      if (!result.equals(data.getString(StringDecoder.decode(-298008550544102L)))) {
        // data from server is different to the one cached, so we need to render again
        view.setRequest(response);
        // store local data to cache
        storage.storeValue(
            CacheKeys.calendarKey(data.getString(
                StringDecoder.decode(-298034320347878L)),
                data.getString(StringDecoder.decode(-298055795184358L)),
                data.getString(StringDecoder.decode(-298090154922726L))),
            result);
      }
      // Runs whether or not the data changed, so loading always ends once a view is attached.
      view.finishLoading();
    }
  }

  @Override
  public void onTicketTypesLoaded(TicketTypeList ticketTypes, Bundle data,
                                  String result) {
    if (view != null) {
      // Uses the same cached-versus-server check as the calendar. The key uses the constant 7 that
      // getConfig also reads, so the stored entry is found on the next load.
      if (!result.equals(data.getString(StringDecoder.decode(-298111629759206L)))) {
        // data from server is different to the one cached, so we need to render again
        view.showData(ticketTypes);
        // store local data to cache
        storage.storeValue(CacheKeys
                .ticketTypesKey(7,
                    data.getString(
                        StringDecoder.decode(-298137399562982L))),
            result);
      }
      view.finishLoading();
    }
  }

  @Override
  public TicketTypeList getConfig() {
    // Without a session an empty TicketTypeList is returned and no request is sent.
    UserSession session = getUserData();
    TicketTypeList types = new TicketTypeList();
    if (session != null) {
      String resultCache =
          storage.readValue(CacheKeys.ticketTypesKey(7, session.getId()));

      // A cache entry that fails to parse is logged and the empty list is kept; the server request
      // below still runs.
      try {
        types = ResponseParser.parseTypeTicketResult(resultCache);
      } catch (HappyException error) {
        Logger.logError(
            StringDecoder.decode(-297780917277414L), StringDecoder.decode(-297866816623334L), error);
      }

      String serviceUrl = UrlBuilder
          .buildCalendarUrl(session.getImage(), 7,
              DeviceInfo.getWidth(context), DeviceInfo.getHeight(context));

      if (view != null) {
        // The loading message appears only when no cached types exist; with cached types, those
        // are returned while the refresh runs.
        if (types.getTypes().isEmpty()) {
          // start the load progress
          view.startLoading(
              StringUtils.resolve(StringDecoder.decode(-297914061263590L)), false);
        }
      }

      // The bundle gives onTicketTypesLoaded the cached text to compare against and the user id
      // for the cache key.
      Bundle data = new Bundle();
      data.putString(StringDecoder.decode(-297948421001958L), resultCache);
      data.putString(StringDecoder.decode(-297974190805734L), session.getId());

      RequestSender.send(serviceUrl, data, this);
    }
    return types;
  }

  @Override
  public VacationCalendarResponse createRequest(int type, String month,
                                                boolean showProgress) {
    // Returns the cached calendar, or an empty response, immediately; fresh data arrives later
    // through onCalendarLoaded.
    VacationCalendarResponse response = new VacationCalendarResponse();
    UserSession session = getUserData();

    if (session != null) {
      String serviceUrl =
          UrlBuilder.buildCalendarRequestUrl(session.getImage(), type, month,
              DeviceInfo.getWidth(context),
              DeviceInfo.getHeight(context));
      String resultCache = storage.readValue(CacheKeys.calendarKey(String.valueOf(type),
              session.getId(),
              month));

      try {
        response =
            ResponseParser.parseCalendarResult(resultCache);
      } catch (HappyException error) {
        Logger.logError(StringDecoder.decode(-297510334337766L),
            StringDecoder.decode(-297596233683686L), error);
      }

      // Progress appears only when the caller asks for it and nothing is cached for this type,
      // user and month.
      if (view != null && showProgress) {
        if (TextUtils.isEmpty(resultCache)) {
          // start the load progress
          view.startLoading(StringUtils.resolve(StringDecoder.decode(-297643478323942L)), false);
        }
      }

      Bundle data = new Bundle();
      data.putString(StringDecoder.decode(-297677838062310L), session.getId());
      data.putString(StringDecoder.decode(-297712197800678L),
              String.valueOf(type));
      data.putString(StringDecoder.decode(-297733672637158L), month);
      data.putString(StringDecoder.decode(-297755147473638L), resultCache);

      // An empty month goes through SimpleRequestSender and any other month value through
      // TypeRequestSender; both report back to this object.
      if (TextUtils.isEmpty(month)){
        SimpleRequestSender.send(serviceUrl, data, this);
      } else {
        TypeRequestSender.send(serviceUrl, data, this);
      }
    }
    return response;
  }

  @Override
  public void failureCall(HappyException error) {
    // A failure passes the error to the view and still calls finishLoading, so failed loads end
    // the same way successful ones do.
    if (this.view != null) {
      this.view.errorService(error);
      this.view.finishLoading();
    }
  }

  @Override
  public void attachView(CalendarView view) {
    this.view = view;
  }

  @Override
  public UserSession getUserData() {
    // The session is read from the context on every call rather than kept here; a null session
    // stops both loads.
    return UserSession.fromContext(context);
  }

}
