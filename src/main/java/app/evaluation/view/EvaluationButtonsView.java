/*
 * Builds the action buttons for one evaluation period: submit, comment, primary and download. Each
 * button's text, color and visibility come from the view's type code (206, 207 or 210) and the
 * period's state and askEvaluated values. The constructor stores its inputs and then calls
 * initViews, which inflates the binding before any helper uses it. Submit and the type-207 primary
 * action first build a validation report. A non-empty report goes to the listener's onReportClick;
 * otherwise a comment dialog opens, with a confirmation first when a type-2 block has no
 * questions. For type 210 the primary action ends in listener.onScoreClick after a confirmation.
 */
package app.evaluation.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.base.BaseActivity;
import app.binding.EvaluationButtonsBinding;
import app.dialog.DialogUtils2;
import app.evaluation2.EvaluationItemListener;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.StringUtils;

public class EvaluationButtonsView extends LinearLayout {

    /**
     * Type code compared with 206, 207 and 210 to pick texts, colors, visible buttons and the
     * dialog flow; any other value falls into the default branches.
     */
    private int type;
    /**
     * When true, submit and the type-207 primary action add an extra line to the report, and that
     * line alone is enough to send the report to onReportClick instead of opening a dialog.
     */
    private boolean showWarning;
    /**
     * Visibility is computed from this object once, in initViews, but the click handlers read it
     * again on each click, so later changes affect the actions and not which buttons are shown.
     */
    private UserPeriodComplete period;

    private Context context;
    private EvaluationButtonsBinding binding;
    /**
     * Receives the report, comment and score callbacks, and is also passed into every
     * DialogUtils2.showCommentDialog call.
     */
    private EvaluationItemListener listener;

    public EvaluationButtonsView(Context context, UserPeriodComplete period, int type, boolean showWarning, EvaluationItemListener listener) {
        super(context);
        this.context = context;
        this.period = period;
        this.type = type;
        this.showWarning = showWarning;
        this.listener = listener;
        initViews();
    }

    /**
     * The binding must be inflated first because all four helpers dereference it; inflating with
     * attach set to true makes the layout a child of this view.
     */
    private void initViews() {
        // The system-service name is read from an encoded string.
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(-287893902562022L));
        binding = EvaluationButtonsBinding.inflate(inflater, this, true);
        setPrimaryButtonText();
        setButtonColors();
        setClickListeners();
        updateButtonVisibility();
    }

    /**
     * Each button is decided on its own, so several can show at once. For example, type 206 in
     * state 2 shows both the comment and primary buttons, and type 207 with askEvaluated 1 in
     * state 3 shows both submit and primary.
     */
    private void updateButtonVisibility() {
        if (type == 207 && period.getAskEvaluated() == 1 && (period.getState() == 1 || period.getState() == 3)) {
            binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            binding.submitButton.setVisibility(View.GONE);
        }

        if (type == 206 && period.getState() == 2) {
            binding.commentButton.setVisibility(View.VISIBLE);
        } else if (type == 210 && period.getState() == 7) {
            binding.commentButton.setVisibility(View.VISIBLE);
        } else {
            binding.commentButton.setVisibility(View.GONE);
        }

        if (type == 206 && period.getState() == 2) {
            binding.primaryButton.setVisibility(View.VISIBLE);
        } else if ((type == 207) && period.getAskEvaluated() == 0 && period.getState() == 1) {
            binding.primaryButton.setVisibility(View.VISIBLE);
        } else if ((type == 207) && period.getAskEvaluated() == 1 && (period.getState() == 2 || period.getState() == 3)) {
            binding.primaryButton.setVisibility(View.VISIBLE);
        } else if (type == 210 && period.getState() == 7) {
            binding.primaryButton.setVisibility(View.VISIBLE);
        } else {
            binding.primaryButton.setVisibility(View.GONE);
        }

        // Download needs type 207 or 210, state 4 and a non-empty report URL; TextUtils.isEmpty
        // treats null as empty.
        if ((type == 207 || type == 210)
                && period.getState() == 4 && !TextUtils.isEmpty(period.getReportUrl())) {
            binding.downloadButton.setVisibility(View.VISIBLE);
        } else {
            binding.downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true at the first block whose max score parses above zero and has no questions. For
     * example, a max score of "2.5" with zero questions counts, while "0" never does.
     * Float.parseFloat throws if the value is null or not a number.
     */
    private boolean hasEmptyRequiredBlock() {
        boolean result = false;
        for (PeriodBlock block : period.getPeriodBlocks()) {
            if (Float.parseFloat(block.getMaxScoreBlock()) > 0 && block.getBlockQuestions().size() == 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True if any block of type 2 has an empty question list; the whole list is scanned, which
     * yields the same boolean as stopping early.
     */
    private boolean hasEmptyReviewBlock() {
        boolean result = false;
        for (PeriodBlock block : period.getPeriodBlocks()) {
            if (block.getType() == 2 && block.getBlockQuestions().size() == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The prefilled comment is the evaluator comment for type 207 and the evaluated comment
     * otherwise. Type 210 ignores that comment and shows a confirmation whose callback runs
     * onRemindConfirm. Other types open the comment dialog in mode 3. The context is cast to
     * BaseActivity, so it must be one.
     */
    private void showCommentDialog(String title, String message, boolean isEvaluated) {
        String comment = period.getEvaluatedComment();
        if (type == 207) {
            comment = period.getEvaluatorComment();
        }

        if (type == 210) {
            DialogUtils2.showConfirmDialog((BaseActivity) context,
                    title, message, StringUtils.localize(StringDecoder.decode(-288456543277798L)), StringUtils.localize(StringDecoder.decode(-288473723146982L)),
                    (dialog, which) -> onRemindConfirm(dialog, which));
        } else
            DialogUtils2.showCommentDialog((BaseActivity) context,
                    type,
                    comment,
                    3,
                    isEvaluated, title, message, listener);
    }

    /**
     * Linear search for a question whose block reference equals blockId; an empty question list
     * gives false.
     */
    private boolean hasQuestionRef(PeriodBlock reviewBlock, int blockId) {
        boolean result = false;
        for (BlockQuestion q : reviewBlock.getBlockQuestions()) {
            if (q.getBlockReference() == blockId) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Lists blocks that fail reachExpectedValue and that no question of the type-2 review block
     * refers to. The header is written first but is returned only when at least one block is
     * listed; otherwise a separate encoded string is returned. With no type-2 block nothing is
     * listed. With several type-2 blocks, the last one found is used.
     */
    private String buildWarningMessage() {
        String result;

        ArrayList<PeriodBlock> blocksWithErrors = new ArrayList<>();
        PeriodBlock reviewBlock = null;
        int count = 0;
        StringBuilder messageError = new StringBuilder();
        messageError.append(StringDecoder.decode(-288486608048870L));
        messageError.append(StringUtils.localize(StringDecoder.decode(-288499492950758L)));
        messageError.append(StringDecoder.decode(-288585392296678L));

        // A single pass both collects the failing blocks and finds the review block.
        for (PeriodBlock block : period.getPeriodBlocks()) {
            if (!block.reachExpectedValue()) {
                blocksWithErrors.add(block);
            }
            if (block.getType() == 2) {
                reviewBlock = block;
            }
        }

        //Buscar los bloques que no esten en la review
        if (reviewBlock != null) {
            for (PeriodBlock block : blocksWithErrors) {
                if (!hasQuestionRef(reviewBlock, block.getId())) {
                    String prefix = StringDecoder.decode(-288593982231270L);
                    messageError.append(prefix).append(block.getTitle()).append(StringDecoder.decode(-288624047002342L));
                    count++;
                }
            }
        }

        if (count != 0) {
            // Drops the final character of the built text, which is the last character of the
            // suffix appended after the last listed title. For example, a 40-character builder
            // yields its first 39 characters.
            CharSequence charSequence = messageError.subSequence(0, messageError.toString().length() - 1);
            result = charSequence.toString();
        } else {
            result = StringDecoder.decode(-288632636936934L);
        }
        return result;
    }

    /**
     * Types 206 and 210 share one pair of labels and every other type uses the other pair;
     * hasReviewer picks within the pair. This sets only the label, while updateButtonVisibility
     * decides whether the button shows.
     */
    private void setPrimaryButtonText() {
        if ((type == 206 || type == 210)) {
            String primaryText;
            if (period.hasReviewer()) {
                primaryText = StringUtils.localize(StringDecoder.decode(-287962622038758L));
            } else {
                primaryText = StringUtils.localize(StringDecoder.decode(-288039931450086L));
            }
            binding.primaryButton.setText(primaryText);
        } else {
            String primaryText;
            if (period.hasReviewer()) {
                primaryText = StringUtils.localize(StringDecoder.decode(-288117240861414L));
            } else {
                primaryText = StringUtils.localize(StringDecoder.decode(-288181665370854L));
            }
            binding.primaryButton.setText(primaryText);
        }
    }

    /**
     * The handlers are method references, so they read the period, type and flags at click time.
     */
    private void setClickListeners() {
        binding.submitButton.setButtonClickListener(this::onSubmitClick);
        binding.commentButton.setButtonClickListener(this::onCommentClick);
        binding.primaryButton.setButtonClickListener(this::onPrimaryClick);
        binding.downloadButton.setButtonClickListener(this::onDownloadClick);
    }

    /**
     * Every button uses the other_evaluations_1 color except under type 206, which uses
     * my_evaluations_1. The primary button's text is not set here, so the label from
     * setPrimaryButtonText, which runs earlier, is kept.
     */
    private void setButtonColors() {
        int color = context.getResources().getColor(R.color.other_evaluations_1);
        if (type == 206) {
            color = context.getResources().getColor(R.color.my_evaluations_1);
        }
        binding.submitButton.setText(StringUtils.localize(StringDecoder.decode(-288250384847590L)));
        binding.submitButton.setColorButton(color);
        binding.commentButton.setText(StringUtils.localize(StringDecoder.decode(-288327694258918L)));
        binding.commentButton.setColorButton(color);
        binding.primaryButton.setColorButton(color);
        binding.downloadButton.setText(StringUtils.localize(StringDecoder.decode(-288405003670246L)));
        binding.downloadButton.setColorButton(color);
    }

    /**
     * Adapts the confirm-dialog callback signature to showCommentDialog; the dialog and which
     * arguments are ignored.
     */
    private void onCommentConfirm(String title, String message, boolean isEvaluated, DialogInterface dialog, int which) {
        showCommentDialog(title, message, isEvaluated);
    }

    /**
     * For type 207, the title depends on hasReviewer, the message on askEvaluated and hasReviewer,
     * and isEvaluated becomes true only when askEvaluated is 1. The same checks as onSubmitClick
     * then run. Type 210 and other types skip the checks, so their report stays empty and they go
     * straight to the dialog step.
     */
    private void onPrimaryClick(View v) {
        StringBuilder reportBuilder = new StringBuilder();
        String title;
        String message;
        boolean isEvaluated = false;
        if (type == 207) {
            if (period.hasReviewer()) {
                title = StringUtils.localize(StringDecoder.decode(-288641226871526L));
            } else {
                title = StringUtils.localize(StringDecoder.decode(-288752896021222L));
            }

            if (period.getAskEvaluated() == 1) {
                if (period.hasReviewer()) {
                    message = StringUtils.localize(StringDecoder.decode(-288864565170918L));
                } else {
                    message = StringUtils.localize(StringDecoder.decode(-288971939353318L));
                }
                isEvaluated = true;
            } else {
                if (period.hasReviewer()) {
                    message = StringUtils.localize(StringDecoder.decode(-289087903470310L));
                } else {
                    message = StringUtils.localize(StringDecoder.decode(-289152327979750L));
                }
            }

            // Each warning line is an encoded prefix, a localized text and an encoded suffix.
            if (showWarning) {
                String warning = StringDecoder.decode(-289225342423782L);
                reportBuilder.append(warning).append(StringUtils.localize(StringDecoder.decode(-289238227325670L))).append(StringDecoder.decode(-289349896475366L));
            }

            if (hasEmptyRequiredBlock()) {
                String warning = StringDecoder.decode(-289358486409958L);
                reportBuilder.append(warning).append(StringUtils.localize(StringDecoder.decode(-289371371311846L))).append(StringDecoder.decode(-289500220330726L));
            }

            reportBuilder.append(buildWarningMessage());
        } else if (type == 210) {
            title = StringUtils.localize(StringDecoder.decode(-289508810265318L));
            message = StringUtils.localize(StringDecoder.decode(-289620479415014L));
        } else {//OTHERS
            title = StringUtils.localize(StringDecoder.decode(-289697788826342L));
            message = StringUtils.localize(StringDecoder.decode(-289809457976038L));
        }
        // Any report content sends it to onReportClick, and no dialog opens in that case.
        String report = reportBuilder.toString();
        if (!TextUtils.isEmpty(report)) {
            listener.onReportClick(report);
        } else {
            if (hasEmptyReviewBlock()) {
                // isEvaluated is reassigned above, so it is copied to a final local for the
                // lambda. title and message are assigned exactly once on every path, so they are
                // effectively final and can be captured directly.
                final boolean confirmIsEvaluated = isEvaluated;
                DialogUtils2.showConfirmDialog((BaseActivity) context,
                        StringUtils.localize(StringDecoder.decode(-289903947256550L)),
                        StringUtils.localize(StringDecoder.decode(-289925422093030L)),
                        StringUtils.localize(StringDecoder.decode(-290019911373542L)),
                        StringUtils.localize(StringDecoder.decode(-290058566079206L)),
                        (dialog, which) -> onCommentConfirm(title, message, confirmIsEvaluated, dialog, which));
            } else {
                showCommentDialog(title, message, isEvaluated);
            }
        }
    }

    private void onDownloadClick(View v) {
        listener.onCommentClick(period.getReportUrl());
    }

    /**
     * Shows the evaluated comment by default; type 210 changes the title and shows the reviewer
     * comment instead. The dialog opens in mode 1 with isEvaluated set to true.
     */
    private void onCommentClick(View v) {
        String title = StringUtils.localize(StringDecoder.decode(-290088630850278L));
        String comment = period.getEvaluatedComment();
        if (type == 210) {
            title = StringUtils.localize(StringDecoder.decode(-290170235228902L));
            comment = period.getReviewerComment();
        }
        DialogUtils2.showCommentDialog((BaseActivity) context,
                type,
                comment,
                1,
                true, StringUtils.localize(StringDecoder.decode(-290247544640230L)),
                title, listener);
    }

    /**
     * Runs after the empty-review confirmation from onSubmitClick. It opens the mode-0 comment
     * dialog with the evaluator comment prefilled and isEvaluated false, as the direct path does,
     * but with its own texts.
     */
    private void onSendConfirm(DialogInterface dialog, int which) {
        DialogUtils2.showCommentDialog((BaseActivity) context,
                type,
                period.getEvaluatorComment(),
                0,
                false, StringUtils.localize(StringDecoder.decode(-290994868949734L)),
                StringUtils.localize(StringDecoder.decode(-291093653197542L)), listener);
    }

    /**
     * Builds the same report as the type-207 primary action. A non-empty report goes to
     * onReportClick. Otherwise an empty type-2 block asks for confirmation and continues in
     * onSendConfirm, and in all other cases the mode-0 comment dialog opens directly.
     */
    private void onSubmitClick(View v) {
        StringBuilder reportBuilder = new StringBuilder();

        if (showWarning) {
            String warning = StringDecoder.decode(-290346328888038L);
            reportBuilder.append(warning).append(StringUtils.localize(StringDecoder.decode(-290359213789926L))).append(StringDecoder.decode(-290470882939622L));
        }

        if (hasEmptyRequiredBlock()) {
            String warning = StringDecoder.decode(-290479472874214L);
            reportBuilder.append(warning).append(StringUtils.localize(StringDecoder.decode(-290492357776102L))).append(StringDecoder.decode(-290621206794982L));
        }

        reportBuilder.append(buildWarningMessage());
        String report = reportBuilder.toString();
        if (!TextUtils.isEmpty(report)) {
            listener.onReportClick(report);
        } else {
            if (hasEmptyReviewBlock()) {
                DialogUtils2.showConfirmDialog((BaseActivity) context,
                        StringUtils.localize(StringDecoder.decode(-290629796729574L)),
                        StringUtils.localize(StringDecoder.decode(-290651271566054L)),
                        StringUtils.localize(StringDecoder.decode(-290745760846566L)),
                        StringUtils.localize(StringDecoder.decode(-290784415552230L)),
                        (dialog, which) -> onSendConfirm(dialog, which));
            } else {
                String message = StringUtils.localize(StringDecoder.decode(-290913264571110L));
                String title = StringUtils.localize(StringDecoder.decode(-290814480323302L));

                DialogUtils2.showCommentDialog((BaseActivity) context,
                        type,
                        period.getEvaluatorComment(),
                        0,
                        false, title,
                        message, listener);
            }
        }
    }


    /**
     * Reached only from the type-210 confirmation in showCommentDialog; it forwards score code 3,
     * an encoded string and this view's type to the listener.
     */
    private void onRemindConfirm(DialogInterface dialog, int which) {
        listener.onScoreClick(3, StringDecoder.decode(-288636931904230L), type);
    }
}
