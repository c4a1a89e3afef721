/*
 * Holds the list state between the view and the model. The constructor hooks itself into the
 * model, reads the intent and sets the header. loadData shows cached data first if it parses with
 * status 1, then always asks the model to fetch; the model calls handleResponse only when the new
 * data differs from the cache. Each result is split into a header list and a header-to-periods
 * map, which feed a single adapter that is created once and then updated.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluations.EvaluationAdapter;
import app.response.EvaluationsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

import app.util.Logger;
import app.util.ResponseParser;

class EvaluationsListPresenterImpl implements EvaluationsListPresenter {

    private static final String PREFS_KEY = StringDecoder.decode(-274059812901606L);

    private final EvaluationsListView view;
    private final EvaluationsListModel model;
    private int evaluationType;
    private String title;
    private String requestUrl;
    private String requestParam;
    private ArrayList<EvaluationHeader> headers;
    private HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader;
    private EvaluationAdapter adapter;

    {
        // These defaults are kept unless readIntent finds the extras that replace them.
        requestParam = StringDecoder.decode(-273501467153126L);
        requestUrl = StringDecoder.decode(-273505762120422L);
        title = StringDecoder.decode(-273510057087718L);
    }

    public EvaluationsListPresenterImpl(EvaluationsListView view, Intent intent) {
        this.view = view;
        this.model = new EvaluationsListModelImpl(view.getContext());
        this.model.setPresenter(this);
        // The default type 206 is set before readIntent, so the early openDetail branch uses it.
        evaluationType = 206;
        readIntent(intent);
    }

    private void showEvaluations(ArrayList<Evaluation> evaluations) {
        buildHeaders(evaluations);
        // The adapter is created on the first non-empty result; later results update it instead of
        // replacing it.
        if (evaluations.size() > 0) {
            view.showContent();
            if (adapter == null) {
                adapter = new EvaluationAdapter(view.getActivity(),
                        headers, periodsByHeader, evaluationType);
                view.setListAdapter(adapter);
            } else {
                adapter.updateData(headers, periodsByHeader);
            }
            view.expandGroups(adapter.getGroupCount());
        } else {
            view.showEmpty();
        }
    }

    private void buildHeaders(ArrayList<Evaluation> evaluations) {
        headers = new ArrayList<>();
        periodsByHeader = new HashMap<>();
        // Group order follows the list order of evaluations, and each header maps to that
        // evaluation's periods.
        for (Evaluation evaluation : evaluations) {
            final EvaluationHeader header = new EvaluationHeader(
                    evaluation.getTitle(),
                    evaluation.getHelpDocumentUrl());
            headers.add(header);
            periodsByHeader.put(header, evaluation.getPeriods());
        }
    }

    private void readIntent(Intent intent) {
        if (intent.getExtras() != null) {
            // A non-empty period id string goes through Integer.parseInt and opens the detail at
            // once; a non-numeric value throws NumberFormatException.
            if (intent.hasExtra(StringDecoder.decode(-273514352055014L))) {
                final String periodId = intent.getStringExtra(StringDecoder.decode(-273561596695270L));
                if (!TextUtils.isEmpty(periodId)) {
                    view.openDetail(Integer.parseInt(periodId), evaluationType, false);
                }
            } else if (!intent.hasExtra(StringDecoder.decode(-273608841335526L))) {
                // A missing type extra gives 0, which setHeader treats as the non-206 case.
                evaluationType = intent.getIntExtra(StringDecoder.decode(-273673265844966L), 0);
                requestParam = intent.getStringExtra(StringDecoder.decode(-273724805452518L));
                requestUrl = intent.getStringExtra(StringDecoder.decode(-273784934994662L));
                title = intent.getStringExtra(StringDecoder.decode(-273840769569510L));
            }
        }
        // setHeader runs on every path, including when there are no extras; a non-empty request
        // URL also collapses the header.
        view.setHeader(evaluationType, title);
        if (!TextUtils.isEmpty(requestUrl)) {
            view.collapseHeader();
        }
    }

    @Override
    public void loadData() {
        final String cache = model.getCached(requestUrl);
        if (!TextUtils.isEmpty(cache)) {
            EvaluationsResponse evaluationsResponse = new EvaluationsResponse();
            // A parse failure is only logged, and the status check below then decides whether
            // anything from the cache is shown.
            try {
                evaluationsResponse = ResponseParser.parseBonusPoints(cache);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-273905194078950L), StringDecoder.decode(-274012568261350L), e);
            }
            if (evaluationsResponse.getStatus() == 1) {
                showEvaluations(evaluationsResponse.getEvaluations());
            }
        }
        // The network load always runs, even after cached data has been displayed.
        refresh();
    }

    @Override
    public void refresh() {
        model.load(requestUrl, requestParam);
    }

    @Override
    public int getEvaluationType() {
        return evaluationType;
    }

    @Override
    public void handleResponse(EvaluationsResponse evaluationsResponse) {
        showEvaluations(evaluationsResponse.getEvaluations());
    }

    @Override
    public boolean hasRequestUrl() {
        return !TextUtils.isEmpty(requestUrl);
    }

    @Override
    public void errorService(HappyException caughtException) {
        view.errorService(caughtException);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showProgress) {
        // The message goes to view.showToast, which the activity shows as a progress dialog.
        view.showToast(message);
    }
}
