/*
 * Drives the period detail screen. It reads the period id, type, read-only flag and, for an id of
 * -1, a year and month from the launch intent. It shows a usable cached copy of the period at
 * once, then asks PeriodDetailPresenter for a fresh one. That presenter reports back through the
 * EvaluationView methods here; they keep the latest period in the period field and push it to the
 * fragment view and one shared EvaluationAdapter. Clicks from the adapter return through
 * EvaluationItemListener and become presenter requests, dialogs, view calls or new activities,
 * keyed by periodId and periodType.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluation2.EvaluationAdapter;
import app.evaluation2.EvaluationEventListener;
import app.evaluation2.EvaluationFragmentView;
import app.evaluation2.EvaluationItemListener;
import app.evaluation2.EvaluationView;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.util.ResponseParser;
import app.util.Logger;
import app.util.StringUtils;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

class PeriodDetailFragmentPresenter
        implements
        EvaluationView,
        EvaluationItemListener {

    private static final String TAG = StringDecoder.decode(-287799413281510L);

    /**
     * All screen changes go to view; presenter does the network and cache work and reports back to
     * this object.
     */
    private final EvaluationFragmentView view;
    private final EvaluationEventListener presenter;

    private EvaluationAdapter adapter;
    /**
     * Latest period, or null until one is accepted; hideRefresh, showRetry, getEvaluation,
     * hideContent and openAddNotes all read it.
     */
    private UserPeriodComplete period;

    /**
     * A value of -1 means the period is chosen by year and month rather than by id.
     */
    private int periodId;
    private int periodType;
    private boolean readOnly;
    private int month;
    private int year;

    public PeriodDetailFragmentPresenter(EvaluationFragmentView view, Intent intent) {
        this.view = view;

        presenter = new PeriodDetailPresenter(view.getContext());
        // Attached before the rating request below, because that request asks this object through
        // getEvaluation whether a cached period is already shown.
        presenter.attachView(this);

        // The intent fields must be filled before the cache lookup and the request that use them.
        readIntent(intent);

        // With no intent extras periodId stays 0, so the cache is still read, under
        // String.valueOf(0).
        if (periodId != -1) {
            // translate reads the cache entry for this id, in the same key form that
            // handleSaveResult writes after a reply.
            String cached = presenter.translate(String.valueOf(periodId));

            if (!TextUtils.isEmpty(cached)) {
                try {
                    // A parse failure is logged and leaves period null, so the cached copy is
                    // dropped like any other unusable one.
                    period = ResponseParser.parseUserPeriodComplete(cached);
                } catch (HappyException e) {
                    Logger.error(
                            StringDecoder.decode(-286678426817254L),
                            StringDecoder.decode(-286772916097766L),
                            e
                    );
                }

                // A cached period is shown at once only when its status is 1; otherwise it is
                // dropped, so the reply is not compared with it, and the screen waits for the network.
                if (period != null && period.getStatus() == 1) {
                    showPeriod(period);
                } else {
                    period = null;
                }
            }
        }

        // Sent whether or not a cache was shown; for an id of -1 the year and month pick the
        // period.
        presenter.onRatingChanged(periodId, year, month);
    }

    @Override
    public void hideRefresh() {
        // Sets the view's editable flag: true only for periodType 207 with a period in state 0, 1
        // or 3, so state 2 or a null period gives false.
        boolean isEditTab = period != null &&
                periodType == 207;

        boolean editable = isEditTab &&
                (period.getState() == 0 || period.getState() == 1 || period.getState() == 3);

        view.setEditable(editable);
    }

    @Override
    public void showRetry() {
        // Swipe is enabled only when the period has a non-empty help document URL;
        // TextUtils.isEmpty treats null as empty.
        boolean hasHelpUrl = period != null &&
                !TextUtils.isEmpty(period.getHelpDocumentUrl());

        view.setSwipeEnabled(hasHelpUrl);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showProgress) {
        // The message goes to view.showToast; the showProgress flag is not used.
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void showMessage(String message) {
        // Page URLs from the presenter's onPageLoaded arrive here and are opened like comment
        // links, through onFileSelected.
        onCommentClick(message);
    }

    @Override
    public void onEvaluationLoaded(UserPeriodComplete period) {
        // Unlike onEvaluationUpdated, this keeps the current periodId.
        this.period = period;
        showPeriod(period);
    }

    @Override
    public void showEmptyState() {
        // An empty result closes the screen by sending a back press to the host activity.
        view.getActivity().onBackPressed();
    }

    @Override
    public UserPeriodComplete getEvaluation() {
        return period;
    }

    @Override
    public void onEvaluationUpdated(UserPeriodComplete period) {
        this.period = period;
        // Keeps periodId matched to the shown period, so a screen opened with -1 for a year and
        // month then sends its later submits with the id the server returned.
        this.periodId = period.getId();
        showPeriod(period);
    }

    @Override
    public void hideContent() {
        // Needs a loaded period, since its evaluator comment is read; this object is passed as the
        // dialog's listener.
        DialogUtils2.showCommentDialog(
                (BaseActivity) view.getActivity(),
                periodType,
                period.getEvaluatorComment(),
                2,
                true,
                StringUtils.translate(StringDecoder.decode(-287361326617318L)),
                StringUtils.translate(StringDecoder.decode(-287455815897830L)),
                this
        );
    }

    /**
     * A null period leaves the screen unchanged; each shown period refreshes swipe, editability
     * and the edit button before the list.
     */
    private void showPeriod(UserPeriodComplete period) {
        if (period != null) {
            showRetry();
            hideRefresh();
            updateEditButton();

            // The adapter is built only once and keeps the periodType and readOnly values of that
            // moment; later periods only go through updateEvaluation.
            if (adapter == null) {
                adapter = new EvaluationAdapter(
                        view.getActivity(),
                        period,
                        periodType,
                        readOnly,
                        this::onItemClicked,
                        this
                );
                view.setAdapter(adapter);
            } else {
                adapter.updateEvaluation(period);
            }
        }
    }

    private void onItemClicked(View view) {
        // The clicked view's tag must hold an Integer id; the cast unboxes it.
        int itemId = (int) view.getTag();
        openAddNotes(itemId);
    }

    private void readIntent(Intent intent) {
        // With no extras every field keeps its default: periodId, year, month and periodType are 0
        // and readOnly is false.
        if (intent.getExtras() != null) {
            // A missing id extra gives 0, not -1.
            periodId = intent.getIntExtra(StringDecoder.decode(-286820160738022L), 0);
            readOnly = intent.getBooleanExtra(StringDecoder.decode(-286884585247462L), false);

            // Year and month are read only for an id of -1; otherwise they stay 0 and are sent as
            // 0 with the rating request.
            if (periodId == -1) {
                year = intent.getIntExtra(StringDecoder.decode(-286974779560678L), 0);
                month = intent.getIntExtra(StringDecoder.decode(-287017729233638L), 0);
            }

            periodType = intent.getIntExtra(StringDecoder.decode(-287073563808486L), 0);
            view.onTabSelected(periodType);
        }
    }

    private void updateEditButton() {
        // Shown only for periodType 207 on a writable screen; unlike hideRefresh, it ignores the
        // period state.
        boolean editable = periodType == 207 && !readOnly;
        view.setProgressVisible(editable);
    }

    @Override
    public void onAvatarClick(ImageView imageView, String url) {
        // The gallery gets a one-item list built from the avatar URL, with the file name taken
        // from that URL.
        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();

        MultimediaFile multimediaFile = new MultimediaFile(
                url,
                AppUtils.extractFileName(url),
                true
        );
        multimediaFiles.add(multimediaFile);

        FullScreenImageGalleryActivity.openWithFiles(
                view.getActivity(),
                multimediaFiles,
                imageView,
                false,
                0,
                0
        );
    }

    @Override
    public void openEvaluationDetail(String evaluationId, String period, String extraInfo) {
        // The list screen receives periodType and the three values passed in, each under its own
        // extra key.
        Intent intent = new Intent(view.getActivity(), EvaluationsListActivity.class);
        intent.putExtra(StringDecoder.decode(-287567485047526L), periodType);
        intent.putExtra(StringDecoder.decode(-287619024655078L), evaluationId);
        intent.putExtra(StringDecoder.decode(-287679154197222L), period);
        intent.putExtra(StringDecoder.decode(-287734988772070L), extraInfo);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void onReviewClick() {
        // Asks the presenter for this period's page URL; the reply comes back through showMessage.
        presenter.onPageChanged(periodId);
    }

    @Override
    public void onDocumentClick(String url) {
        view.onFileSelected(url, Uri.parse(url));
    }

    @Override
    public void onReportClick(String url) {
        view.showDialog(
                StringUtils.translate(StringDecoder.decode(-287533125309158L)),
                url
        );
    }

    @Override
    public void onCommentClick(String url) {
        view.onFileSelected(url, Uri.parse(url));
    }

    private void openAddNotes(int evaluationId) {
        // Passes periodType, the clicked item id and the whole current period, as a Serializable,
        // to the view through restoreState.
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-287125103416038L), periodType);
        bundle.putInt(StringDecoder.decode(-287176643023590L), evaluationId);
        bundle.putSerializable(StringDecoder.decode(-287271132304102L), period);
        view.restoreState(bundle);
    }

    public void submitNote(String comment) {
        presenter.onSaveAnswer(
                periodId,
                comment
        );
    }

    public void submitAnswer(String answer, int optionId) {
        // periodId goes first, the typed text second and the clicked option id last, to fill
        // onOptionSelected's optionId, suffix and rating in that order.
        presenter.onOptionSelected(
                periodId,
                answer,
                optionId
        );
    }

    public void submitComment(String comment) {
        presenter.onQuestionAnswered(
                periodId,
                comment
        );
    }

    public void submitEvaluation(String comment) {
        // The last flag is true only for periodType 210.
        presenter.onCommentChanged(
                periodId,
                comment,
                periodType == 210
        );
    }

    @Override
    public void onScoreClick(int type, String comment, int id) {
        // Types 0 to 3 each map to one request, and any other type is ignored; the id is used only
        // for type 3.
        switch (type) {
            case 0:
                submitComment(comment);
                break;

            case 1:
                submitEvaluation(comment);
                break;

            case 2:
                submitNote(comment);
                break;

            case 3:
                submitAnswer(comment, id);
                break;
        }
    }
}
