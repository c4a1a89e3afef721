/*
 * Handles the network and cache side of the period detail screen for an attached EvaluationView.
 * Each request method gets the user session, builds a URL from the session image, the target id
 * and the device id and model, tells the view to show loading, and starts a request with this
 * object as callback. With no session nothing is sent and the view is not told. The
 * onCommentSaved, onAnswerSaved and onRatingSaved callbacks all end in handleSaveResult. It writes
 * the raw reply to the cache under the period id and updates the view only when the reply differs
 * from the cached string in the extras.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import app.evaluation2.EvaluationEventListener;
import app.evaluation2.EvaluationView;

import requests.AnswerRequest;
import requests.CommentRequest;
import requests.OptionRequest;
import requests.PageRequest;
import requests.QuestionRequest;
import requests.RatingRequest;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

class PeriodDetailPresenter
    implements
        EvaluationEventListener,
        RatingRequest.Callback,
        QuestionRequest.Callback,
        OptionRequest.Callback,
        AnswerRequest.Callback,
        CommentRequest.Callback,
        PageRequest.Callback
{

    private final Context context;
    private final SecureCacheDatabase cache;
    /**
     * Null until attachView; most uses check for null first.
     */
    private EvaluationView view;

    public PeriodDetailPresenter(Context context) {
        this.context = context;
        // translate and handleSaveResult both go through this one cache instance.
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(EvaluationView view) {
        this.view = view;
    }

    public UserSession getSession() {
        // Callers treat a null session as no session and then send nothing at all.
        return UserSession.getInstance(context);
    }

    @Override
    public void onPageChanged(int periodId) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildPageUrl(
                    userSession.image(),
                    periodId,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            if (view != null) {
                // Every request here passes false for showProgress.
                view.startLoading(StringUtils.translate(StringDecoder.decode(-284573892842214L)), false);
            }

            PageRequest.execute(url, this);
        }
    }

    @Override
    public void onRatingChanged(int periodId, int year, int month) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildRatingUrl(
                    userSession.image(),
                    periodId,
                    year,
                    month,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            // The cached response for this period is read before the request so that the reply can
            // be compared with it when it returns; only a period the view already shows counts, so
            // a screen opened by year and month (no cache shown) always gets the reply.
            String cachedValue = view != null && view.getEvaluation() != null ? cache.readValue(CacheKeys.keyFor(String.valueOf(periodId))) : null;

            // Solo mostrar loading si no hay caché
            if (view != null && TextUtils.isEmpty(cachedValue)) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-284608252580582L)), false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-284642612318950L), periodId);
            // Carries the period id and the cached string; handleSaveResult reads both from the
            // extras it is given.
            extras.putString(StringDecoder.decode(-284707036828390L), cachedValue);

            RatingRequest.execute(url, extras, this);
        }
    }

    @Override
    public void onQuestionAnswered(int periodId, String comment) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildQuestionUrl(
                    userSession.image(),
                    periodId,
                    comment,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-284127216243430L)), false);
            }

            Bundle extras = new Bundle();
            // Unlike the rating request, these extras hold no cached string; if they reach
            // handleSaveResult, getString yields null and any reply counts as changed.
            extras.putInt(StringDecoder.decode(-284161575981798L), periodId);

            QuestionRequest.execute(url, extras, this);
        }
    }

    @Override
    public void onCommentChanged(int evaluationId, String comment, boolean isManager) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildCommentUrl(
                    userSession.image(),
                    evaluationId,
                    comment,
                    isManager,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-284226000491238L)), false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-284260360229606L), evaluationId);
            extras.putBoolean(StringDecoder.decode(-284324784739046L), isManager);

            CommentRequest.execute(url, extras, this);
        }
    }

    @Override
    public void onOptionSelected(int optionId, String suffix, int rating) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildOptionUrl(
                    userSession.image(),
                    optionId,
                    suffix,
                    rating,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-284376324346598L)), false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-284410684084966L), optionId);

            OptionRequest.execute(url, extras, this);
        }
    }

    @Override
    public void onSaveAnswer(int questionId, String answer) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildAnswerUrl(
                    userSession.image(),
                    questionId,
                    answer,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-284475108594406L)), false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-284509468332774L), questionId);

            AnswerRequest.execute(url, extras, this);
        }
    }

    @Override
    public void onCommentSaved(UserPeriodComplete period, Bundle extras, String response) {
        handleSaveResult(period, extras, response);
    }

    @Override
    public void onAnswerSaved(UserPeriodComplete period, Bundle extras, String response) {
        handleSaveResult(period, extras, response);
    }

    @Override
    public void onRatingSaved(UserPeriodComplete period, Bundle extras, String response) {
        handleSaveResult(period, extras, response);
    }

    @Override
    public void onSaveCallback(UserPeriodComplete period, Bundle extras, String response) {
        // A true flag in the extras closes the screen through showEmptyState instead of storing
        // the reply.
        if (extras.getBoolean(StringDecoder.decode(-284823000945382L), false)) {
            view.showEmptyState();
        } else {
            handleSaveResult(period, extras, response);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            // Reports the error and then ends loading, so a failed request does not leave loading
            // shown.
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onPageLoaded(String url) {
        if (view != null) {
            // The page URL goes to showMessage, which the fragment presenter opens as a file.
            view.showMessage(url);
            view.finishLoading();
        }
    }

    @Override
    public void handleSaveResult(UserPeriodComplete period, Bundle extras, String response) {
        if (view != null) {
            // getString returns null when the extra is missing, and response.equals(null) is
            // false, so such a reply is always stored and shown.
            String cachedValue = extras.getString(StringDecoder.decode(-284732806632166L));

            // Identical text means the screen already shows this data, so neither the cache nor
            // the view is touched; a cached copy shown at start followed by an unchanged server
            // reply causes no redraw.
            if (!response.equals(cachedValue)) {
                int periodId = extras.getInt(StringDecoder.decode(-284758576435942L));
                // The key is built the same way as in translate, so the next time the screen opens
                // this period it reads this reply.
                cache.storeValue(
                        CacheKeys.keyFor(String.valueOf(periodId)),
                        response
                );
                view.onEvaluationUpdated(period);
            }
            // Loading ends whether or not the reply changed.
            view.finishLoading();
        }
    }

    @Override
    public String translate(String key) {
        // The key is wrapped by CacheKeys.keyFor, the same wrapping handleSaveResult uses when
        // storing.
        return cache.readValue(CacheKeys.keyFor(key));
    }
}
