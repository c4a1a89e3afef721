/*
 * Shows the evaluator, evaluated and reviewer comments of a period, each under its author's name
 * with the formatted comment date appended when one exists. All text and visibility are bound once
 * at construction, so later changes to the period are not shown. An empty comment hides its
 * layout. The evaluator and evaluated comments share one section, and the reviewer comment has its
 * own.
 */
package app.evaluation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.UserPeriodComplete;

import app.evaluation2.EvaluationAdapter;

import strings.StringDecoder;

import app.util.DateUtils;

import app.binding.EvaluationCommentsBinding;

public class EvaluationCommentsView extends LinearLayout {

    private UserPeriodComplete period;
    private EvaluationCommentsBinding binding;

    public EvaluationCommentsView(Context context, UserPeriodComplete period, EvaluationAdapter.CommentsHolder holder) {
        super(context);
        this.period = period;
        initViews();
    }

    /**
     * Each name label is either the name alone or the name, an encoded separator and the date
     * formatted with an encoded pattern. For example, an empty evaluator date leaves the label as
     * just the evaluator's name.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(-291175257576166L));
        binding = EvaluationCommentsBinding.inflate(inflater, this, true);
        //Set texts
        binding.evaluatorCommentText.setText(period.getEvaluatorComment());
        binding.evaluatedCommentText.setText(period.getEvaluatedComment());
        binding.reviewerCommentText.setText(period.getReviewerComment());

        String auxText = period.getEvaluatorName();
        String text;
        if (!TextUtils.isEmpty(period.getDateEvaluatorComment())) {
            text = auxText + StringDecoder.decode(-291243977052902L) + DateUtils.formatDate(period.getDateEvaluatorComment(), StringDecoder.decode(-291261156922086L));
        } else {
            text = auxText;
        }

        binding.evaluatorNameText.setText(text);

        auxText = period.getEvaluatedName();
        if (!TextUtils.isEmpty(period.getDateEvaluatedComment())) {
            text = auxText + StringDecoder.decode(-291334171366118L) + DateUtils.formatDate(period.getDateEvaluatedComment(), StringDecoder.decode(-291351351235302L));
        } else {
            text = auxText;
        }
        binding.evaluatedNameText.setText(text);

        auxText = period.getReviewerName();
        if (!TextUtils.isEmpty(period.getDateReviewerComment())) {
            text = auxText + StringDecoder.decode(-291424365679334L) + DateUtils.formatDate(period.getDateReviewerComment(), StringDecoder.decode(-291441545548518L));
        } else {
            text = auxText;
        }
        binding.reviewerNameText.setText(text);

        //Set visibility
        updateVisibility();
    }

    /**
     * A section is visible exactly when at least one of its comment layouts is. For example, if
     * only the evaluated comment is non-empty, the others section shows just that layout and the
     * reviewer section is hidden. TextUtils.isEmpty counts null as empty.
     */
    private void updateVisibility() {
        boolean showOthers = false;
        boolean showReviewer = false;
        if (TextUtils.isEmpty(period.getEvaluatorComment())) {
            binding.evaluatorCommentLayout.setVisibility(GONE);
        } else {
            binding.evaluatorCommentLayout.setVisibility(VISIBLE);
            showOthers = true;
        }

        if (TextUtils.isEmpty(period.getEvaluatedComment())) {
            binding.evaluatedCommentLayout.setVisibility(GONE);
        } else {
            binding.evaluatedCommentLayout.setVisibility(VISIBLE);
            showOthers = true;
        }

        if (TextUtils.isEmpty(period.getReviewerComment())) {
            binding.reviewerCommentLayout.setVisibility(GONE);
        } else {
            binding.reviewerCommentLayout.setVisibility(VISIBLE);
            showReviewer = true;
        }

        if (showOthers) {
            binding.othersSection.setVisibility(VISIBLE);
        } else {
            binding.othersSection.setVisibility(GONE);
        }

        if (showReviewer) {
            binding.reviewerSection.setVisibility(VISIBLE);
        } else {
            binding.reviewerSection.setVisibility(GONE);
        }
    }
}
