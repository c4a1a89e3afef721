/*
 * Builds request URLs from the signed-in session, starts the matching network service with itself
 * as the callback, and passes each result on to the presenter set through setListener. Each
 * request method does nothing when there is no current user. Otherwise it shows a loading message,
 * if a listener exists, before calling execute. Every callback ends loading, but it passes a
 * config to the presenter only when that config is non-null, so a null result just hides the
 * progress. getConfig and saveConfig also cache the working-hours config as Gson JSON in the
 * secure cache, keyed by the user id.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.google.gson.Gson;
import services.DeleteTimeslotService;
import services.LoadConfigService;
import services.SaveDayService;
import services.SaveTimeslotsService;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import java.util.ArrayList;

class WorkingHoursModel implements WorkingHoursModelContract, SaveTimeslotsService.Listener, DeleteTimeslotService.Listener
    , LoadConfigService.Listener, SaveDayService.Listener {

    /**
     * Used for the session lookup, for the device language and app version added to every URL, and
     * to get the cache instance.
     */
    private final Context context;
    private final SecureCacheDatabase dataManager;

    /**
     * Receives all results. It may be null, so every use is guarded, and callbacks that arrive
     * before setListener are dropped.
     */
    private WorkingHoursPresenterContract listener;

    public WorkingHoursModel(Context context) {
        this.context = context;
        this.dataManager = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Handled the same way as onLoadSuccess: a non-null config goes to onConfigLoaded, and loading
     * ends in either case.
     */
    @Override
    public void onSaveSuccess(WorkingHoursConfig config) {
        if (listener != null) {
            if(config != null) {
                listener.onConfigLoaded(config);
            }

            listener.finishLoading();
        }
    }

    @Override
    public void onLoadSuccess(WorkingHoursConfig config) {
        if (listener != null) {
            if (config != null) {
                listener.onConfigLoaded(config);
            }

            listener.finishLoading();
        }
    }

    /**
     * The dialog is dismissed only when the save returned a config, so a null result leaves the
     * edit dialog open.
     */
    @Override
    public void onTimeslotsSaved(WorkingHoursConfig config, AlertDialog dialog) {
        if (listener != null) {
            if (config != null) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                listener.onConfigLoaded(config);
            }

            listener.finishLoading();
        }
    }

    /**
     * data is the Bundle built in saveDay, so these keys must match the keys written there. A
     * missing key yields the Bundle defaults of 0 and false.
     */
    @Override
    public void onDayChanged(WorkingHoursConfig config, Bundle data) {
        if (listener != null) {
            if (config != null) {
                listener.onDayUpdated(config
                    , data.getInt(StringDecoder.decode(-342676210422502L))
                    , data.getBoolean(StringDecoder.decode(-342706275193574L)));
            }

            listener.finishLoading();
        }
    }

    /**
     * The server response comes back through one of the listener callbacks above, which hand a
     * non-null config to the presenter.
     */
    @Override
    public void loadConfig() {
        UserSession usr = getCurrentUser();
        if (usr != null) {
            String url = UrlBuilder.settingsUrl(usr.getToken()
                , DeviceInfo.getLanguage(context)
                , DeviceInfo.getAppVersion(context));
            if(listener != null) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-342641850684134L)), false);
            }

            LoadConfigService.execute(url, this);
        }
    }

    /**
     * Only the timeslot id goes into the URL. The updated config comes back through a callback,
     * and the presenter redraws the week from it.
     */
    @Override
    public void deleteTimeslot(int idTimeslot) {
        UserSession usr = getCurrentUser();
        if (usr != null) {
            String url = UrlBuilder.deleteTimeslotUrl(usr.getToken()
                , idTimeslot, DeviceInfo.getLanguage(context)
                , DeviceInfo.getAppVersion(context));
            if(listener != null) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-342508706697958L)), false);
            }

            DeleteTimeslotService.execute(url, this);
        }
    }

    /**
     * timeslots is the full list the presenter assembled for the affected weekdays. The dialog is
     * passed to the service so that onTimeslotsSaved can dismiss it after a successful save.
     */
    @Override
    public void saveTimeslots(ArrayList<Timeslot> timeslots, AlertDialog dialog) {
        UserSession usr = getCurrentUser();
        if (usr != null) {
            String url = UrlBuilder.saveTimeslotsUrl(usr.getToken()
                , timeslots, DeviceInfo.getLanguage(context)
                , DeviceInfo.getAppVersion(context));
            if(listener != null) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-342474346959590L)), false);
            }

            SaveTimeslotsService.execute(url, dialog, this);
        }
    }

    /**
     * Reports the error and ends loading. If no listener is set, the failure is ignored.
     */
    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    @Override
    public void saveDay(int day, boolean open) {
        UserSession usr = getCurrentUser();
        if (usr != null) {
            // The day index is converted with nextValue and previousValue before sending; open becomes 1
            // or 0.
            String url = UrlBuilder.saveDayUrl(usr.getToken()
                , AppUtils.previousValue(AppUtils.nextValue(day))
                , open ? 1 : 0
                , DeviceInfo.getLanguage(context)
                , DeviceInfo.getAppVersion(context));
            if(listener != null) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-342543066436326L)), false);
            }

            // The day travels with the request unconverted, so onDayChanged can hand the presenter
            // the same day value it received here.
            Bundle data = new Bundle();
            data.putInt(StringDecoder.decode(-342577426174694L), day);
            data.putBoolean(StringDecoder.decode(-342607490945766L), open);

            SaveDayService.execute(url, data, this);
        }
    }

    /**
     * Unlike the request methods, this does not check for a missing session before reading the
     * user id.
     */
    @Override
    public WorkingHoursConfig getConfig() {
        return new Gson().fromJson(dataManager.read(CacheKeys.workingHoursConfigKey(getCurrentUser().getId())), WorkingHoursConfig.class);
    }

    /**
     * Uses the same user-id key as getConfig, so the next time the screen opens it starts from the
     * last config returned by the server.
     */
    @Override
    public void saveConfig(WorkingHoursConfig config) {
        dataManager.write(CacheKeys.workingHoursConfigKey(getCurrentUser().getId()), new Gson().toJson(config));
    }

    @Override
    public void setListener(WorkingHoursPresenterContract presneter) {
        this.listener = presneter;
    }

    /**
     * Looked up on every call instead of being stored, so each request sees the current session.
     */
    public UserSession getCurrentUser() {
        return UserSession.get(context);
    }
}
