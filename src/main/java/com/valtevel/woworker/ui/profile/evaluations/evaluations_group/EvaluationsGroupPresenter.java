/*
 * Builds the list for evaluation type 207 from two sources in turn: the cached JSON parsed right
 * away in the constructor, then a network request that is always made. Each evaluation becomes a
 * header, with its periods kept in a map keyed by that header. On the first render the adapter is
 * created, later renders update it in place, and all groups are then expanded. An empty list shows
 * the empty state instead. If the intent names a numeric period id, the detail screen is opened
 * before any of this runs.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.utils.exceptions.HappyException;

import evaluations3.EvaluationsAdapter;
import dj.EvaluationsGroupModel;
import dj.EvaluationsGroupPresenterContract;
import dj.EvaluationsGroupView;

import app.response.EvaluationsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

import app.util.Logger;
import app.util.ResponseParser;

class EvaluationsGroupPresenter implements EvaluationsGroupPresenterContract {
    private static final String TAG = StringDecoder.decode(-282151531287270L);
    private final EvaluationsGroupModel model;
    private final EvaluationsGroupView view;

    private final int evaluationType;
    private ArrayList<EvaluationHeader> headers;
    /**
     * Filled by buildHeaders together with headers. Both are replaced on every render, never
     * merged.
     */
    private HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader;
    private EvaluationsAdapter adapter;

    public EvaluationsGroupPresenter(EvaluationsGroupView view, Intent args) {
        this.view = view;
        this.model = new EvaluationsGroupLoader(view.getContext());
        model.setView(this);

        // Set before readPeriodFromIntent, because openDetailPeriod receives this value.
        this.evaluationType = 207;
        readPeriodFromIntent(args);

        // Cached data is rendered at once so the list shows before the network answers.
        String storedResponse = model.getStoredData();
        if (!TextUtils.isEmpty(storedResponse)) {
            EvaluationsResponse response = new EvaluationsResponse();
            try {
                response = ResponseParser.parseBonusPoints(storedResponse);
            } catch (HappyException e) {
                // If parsing fails, the error is logged and the freshly built response is checked
                // instead.
                Logger.error(StringDecoder.decode(-281898128216806L), StringDecoder.decode(-282009797366502L), e);
            }

            // Only a status of 1 renders the cached evaluations.
            if (response.getStatus() == 1) {
                showEvaluations(response.getEvaluations());
            }
        }

        // The network request always runs, whether or not cached data was shown.
        loadEvaluations();
    }

    @Override
    public int getEvaluationType() {
        return evaluationType;
    }

    private void showEvaluations(ArrayList<Evaluation> evaluations) {
        buildHeaders(evaluations);
        // Headers are rebuilt even when the list is empty, so getHeaderTitle never reads stale
        // titles.
        if (evaluations.size() > 0) {
            view.showLoading();
            if (adapter == null) {
                adapter = new EvaluationsAdapter(view.getActivity(), headers, periodsByHeader);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(headers, periodsByHeader);
            }
            // For example, 3 evaluations give 3 headers, and groups 0 to 2 are expanded.
            view.expandGroups(adapter.getGroupCount());
        } else {
            view.showEmptyState();
        }
    }

    private void buildHeaders(ArrayList<Evaluation> evaluations) {
        headers = new ArrayList<>();
        periodsByHeader = new HashMap<>();
        for (Evaluation evaluation: evaluations) {
            EvaluationHeader header = new EvaluationHeader(evaluation.getTitle(), evaluation.getHelpDocumentUrl());
            headers.add(header);
            periodsByHeader.put(header, evaluation.getPeriods());
        }
    }

    private void readPeriodFromIntent(Intent intent) {
        if (intent.getExtras() != null
                && intent.hasExtra(StringDecoder.decode(-282057042006758L))) {
            String selectedPeriod = intent.getStringExtra(StringDecoder.decode(-282104286647014L));
            if (selectedPeriod != null) {
                try {
                    // Only a numeric string opens the detail screen; for example "42" opens period
                    // 42. A value such as "abc" is ignored, and the constructor keeps going in
                    // both cases.
                    int periodId = Integer.parseInt(selectedPeriod);
                    view.openDetailPeriod(periodId, evaluationType);
                } catch (NumberFormatException ignored) {}
            }
        }
    }

    @Override
    public void loadEvaluations() {
        model.requestEvaluations();
    }

    @Override
    public void onResponse(EvaluationsResponse response) {
        showEvaluations(response.getEvaluations());
    }

    @Override
    public String getHeaderTitle(int headerPosition) {
        // The position matches the list group, because headers keeps the order of the evaluations.
        return headers.get(headerPosition).getTitle();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        // cancelable is ignored. The message goes through view.showError, which shows it in the
        // progress dialog.
        view.showError(message);
    }
}
