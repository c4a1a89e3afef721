/*
 * Feeds a RecyclerView with one evaluation period: a header row, one row per period block, an
 * optional comments row and a final summary row that holds the action buttons. getItemCount and
 * getItemViewType work out the row layout from the block list and hasAnyComment.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the shared
 * evaluation, the display mode and the readOnly flag. Binding block rows also builds up
 * anyUnanswered, which the summary row reads when it is bound, so block binding feeds the summary.
 * onViewAttachedToWindow animates each block's score bar once, using lastAnimatedPosition, and
 * updateEvaluation resets that tracking together with the data.
 */
package app.evaluation2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import de.hdodenhof.circleimageview.CircleImageView;

import app.evaluation.view.EvaluationButtonsView;
import app.evaluation.view.EvaluationCommentsView;

import app.binding.BlockBinding;
import app.binding.FrameBinding;
import app.binding.PeriodHeaderBinding;

import static strings.StringDecoder.decode;

import static app.util.StringUtils.translate;
import app.util.ImageLoader;

public class EvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display mode compared against 206, 207 and 210 to decide which badges, icons and warnings
     * show; any other value takes the non-206 branches without the 207/210 extras.
     */
    private final int mode;
    /**
     * When true, the header's document, report and action icons stay hidden whatever the mode.
     */
    private final boolean readOnly;
    private final EvaluationItemListener listener;
    /**
     * Attached to a block row's root view only while that block is clickable; the same root view
     * carries the block index as its tag.
     */
    private final View.OnClickListener blockClickListener;
    /**
     * Holds the comments view built in the most recent comments-row bind; each bind replaces it.
     */
    private EvaluationCommentsView commentsView;
    /**
     * Becomes true once any bound block has a required unanswered question and stays true until
     * updateEvaluation. It is passed to the summary buttons when that row binds, so it reflects
     * only the blocks bound before then.
     */
    private boolean anyUnanswered = false;
    /**
     * Per-block scratch flag, reset at the start of each block bind.
     */
    private boolean blockUnanswered = false;
    private UserPeriodComplete evaluation;
    private Context context;
    /**
     * Highest adapter position whose score bar animation has been scheduled. It starts at -1 so
     * the first block (position 1) animates, and rows at or below it show their bar at once.
     */
    private int lastAnimatedPosition = -1;

    public EvaluationAdapter(Context context,
                             UserPeriodComplete evaluation,
                             int mode,
                             boolean readOnly,
                             View.OnClickListener blockClickListener,
                             EvaluationItemListener listener) {
        this.context = context;
        this.evaluation = evaluation;
        this.mode = mode;
        this.readOnly = readOnly;
        this.blockClickListener = blockClickListener;
        this.listener = listener;
    }


    /**
     * Builds the filled part of a block's score bar as a zero-width child whose share of the
     * container comes from weight, so a weight of 0.7 becomes that layout weight. Below 1, only
     * the left corners are rounded, so the fill ends square. The radii run top-left, top-right,
     * bottom-right, bottom-left as x/y pairs. A full bar rounds all four corners.
     */
    private LinearLayout createScoreSegment(float weight) {
        LinearLayout segment = new LinearLayout(context);
        // Width 0 plus a weight lets LinearLayout size the segment from the weight alone; the
        // attach animation later reads and animates this same weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                weight
        );
        segment.setLayoutParams(params);
        segment.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getBarColor(weight));
        if (weight < 1f) {
            shape.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        } else {
            shape.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        }
        segment.setBackground(shape);

        return segment;
    }


    /**
     * Swaps in a new evaluation and redraws every row. Resetting lastAnimatedPosition makes every
     * block bar animate again, and resetting anyUnanswered lets block binding recompute it from
     * the new data.
     */
    public void updateEvaluation(UserPeriodComplete newEvaluation) {
        this.evaluation = newEvaluation;
        this.lastAnimatedPosition = -1;
        this.anyUnanswered = false;
        notifyDataSetChanged();

    }

    /**
     * Header and summary rows are always present, plus one row per block and one more when any
     * comment exists. For 3 blocks with a comment that is 6 rows; without one, 5.
     */
    @Override
    public int getItemCount() {
        int total = evaluation.getPeriodBlocks().size() + 2;
        if (hasAnyComment()) total++;
        return total;
    }

    /**
     * Position 0 is the header (type 0) and positions 1 to the block count are blocks (type 1).
     * The next slot is comments (type 2) when comments exist, and anything after that is the
     * summary (type 3). With 3 blocks and no comment, position 4 falls through to type 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        if (position <= evaluation.getPeriodBlocks().size()) return 1;
        if (isCommentsPosition(position)) return 2;
        return 3;
    }

    /**
     * Dispatches on holder class rather than position; the class was fixed by the view type when
     * the holder was created.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EvaluationHeaderHolder) {
            EvaluationHeaderHolder header = (EvaluationHeaderHolder) holder;


            // The avatar loads through the application context and only when a context exists; the
            // click handler below passes the same image value to the listener.
            if (context != null) {
                ImageLoader.with(context.getApplicationContext())
                        .load(evaluation.getEvaluatedImage())
                        .into(header.avatar);
            }


            header.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAvatarClick(header.avatar, evaluation.getEvaluatedImage());
                }
            });

            // Label texts are built from decoded keys passed through translate, with decoded
            // separator strings joined after them.
            header.evaluatorLabel.setText(translate(decode(-291729308357350L)) + decode(-291776552997606L));
            header.score.setText(evaluation.getScore());
            header.maxScore.setText(decode(-291785142932198L) + evaluation.getMaxScore());

            // Badge de puntuación según el modo y el estado
            if (mode == 206) {
                // my_evaluations: states 2,3,4,7
                if (evaluation.getState() == 2 || evaluation.getState() == 3 ||
                        evaluation.getState() == 4 || evaluation.getState() == 7) {
                    header.stateBadge.setVisibility(View.VISIBLE);
                    // The background is mutated before the stroke is set, so the new stroke colour
                    // stays on this badge instead of changing drawable state shared with other
                    // views inflated from the same resource.
                    GradientDrawable bg = (GradientDrawable) header.stateBadge.getBackground().mutate();
                    bg.setStroke(5, context.getResources().getColor(R.color.my_evaluations_1));
                } else {
                    header.stateBadge.setVisibility(View.GONE);
                }
            } else {
                // other_evaluations: states 1,2,3,4,7
                if (evaluation.getState() == 1 || evaluation.getState() == 2 ||
                        evaluation.getState() == 3 || evaluation.getState() == 4 || evaluation.getState() == 7) {
                    // Outside mode 206 the badge also shows for state 1 and uses the
                    // other-evaluations colour.
                    header.stateBadge.setVisibility(View.VISIBLE);
                    GradientDrawable bg = (GradientDrawable) header.stateBadge.getBackground().mutate();
                    bg.setStroke(5, context.getResources().getColor(R.color.other_evaluations_1));
                } else {
                    header.stateBadge.setVisibility(View.GONE);
                }
            }

            header.evaluationTitle.setText(evaluation.getEvaluationTitle());
            header.titleText.setText(evaluation.getTitle());


            // Reviewer solo se muestra con mode=207 o mode=210
            if (!TextUtils.isEmpty(evaluation.getReviewerName())&&(mode==207||mode==210)) {
                header.reviewerText.setVisibility(View.VISIBLE);
                header.reviewerText.setText(translate(decode(-291793732866790L)) + decode(-291832387572454L) + evaluation.getReviewerName());
            } else {
                header.reviewerText.setVisibility(View.GONE);
            }

            header.evaluatorText.setText(translate(decode(-291845272474342L)) + decode(-291888222147302L) + evaluation.getEvaluatorName());
            // When getAskEvaluated is 0, the evaluated line gets extra translated text after the
            // name; any other value shows only the name.
            if(evaluation.getAskEvaluated()==0){
                header.evaluatedText.setText(translate(decode(-291901107049190L)) +
                        decode(-291944056722150L) + evaluation.getEvaluatedName() +
                        decode(-291956941624038L) + translate(decode(-291969826525926L)) +
                        decode(-292051430904550L));

            }else {
                header.evaluatedText.setText(translate(decode(-292060020839142L)) +
                        decode(-292102970512102L) + evaluation.getEvaluatedName());
            }


            // Documento
            if (!readOnly && !TextUtils.isEmpty(evaluation.getDocumentDpt())) {
                // Reached only when the adapter is not read-only and a document value exists; the
                // click hands that same value to the listener.
                header.documentIcon.setVisibility(View.VISIBLE);
                header.documentIcon.setColorFilter(context.getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                header.documentIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDocumentClick(evaluation.getDocumentDpt());
                    }
                });
            } else {
                header.documentIcon.setVisibility(View.GONE);
            }

            // Visible con mode 207 o 210, sin solo lectura y en estados 1, 2, 3 o 7
            if ((mode == 207 || mode == 210) && !readOnly &&
                    (evaluation.getState() == 1
                            || evaluation.getState() == 2 || evaluation.getState() == 3 || evaluation.getState() == 7)) {
                header.reportIcon.setVisibility(View.VISIBLE);
                header.reportIcon.setColorFilter(context.getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                header.reportIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onReviewClick();
                    }
                });
            } else {
                header.reportIcon.setVisibility(View.GONE);
            }

            // Visible con mode 207 o 210 y sin solo lectura
            if ((mode == 207 || mode == 210) && !readOnly) {
                header.actionIcon.setVisibility(View.VISIBLE);
                header.actionIcon.setColorFilter(context.getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                header.actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both ids reach the listener as strings through String.valueOf, along
                        // with the evaluated name.
                        listener.openEvaluationDetail(
                                String.valueOf(evaluation.getEvaluationId()),
                                String.valueOf(evaluation.getEvaluatedId()),
                                evaluation.getEvaluatedName()
                        );
                    }
                });
            } else {
                header.actionIcon.setVisibility(View.GONE);
            }
            // Estado
            switch (evaluation.getState()) {
                // Each state from 0 to 9 sets its own translated label and tints the label
                // background: 3 and 7 share the my-evaluations colour, 5 and 8 are red, and 4 and
                // 9 are green. States outside that range set neither here.
                case 0:
                    header.stateText.setText(translate(decode(-292115855413990L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 1:
                    header.stateText.setText(translate(decode(-292150215152358L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.turquoise), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 2:
                    header.stateText.setText(translate(decode(-292223229596390L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 3:
                    header.stateText.setText(translate(decode(-292304833975014L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.my_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 4:
                    header.stateText.setText(translate(decode(-292386438353638L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 5:
                    header.stateText.setText(translate(decode(-292425093059302L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 6:
                    header.stateText.setText(translate(decode(-292468042732262L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.pink), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 7:
                    header.stateText.setText(translate(decode(-292498107503334L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.my_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 8:
                    header.stateText.setText(translate(decode(-292562532012774L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 9:
                    header.stateText.setText(translate(decode(-292652726325990L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    break;
            }

        } else if (holder instanceof BlockHolder) {

            // ---- block ----
            final PeriodBlock block = evaluation.getPeriodBlocks().get(position - 1);
            final BlockHolder blockHolder = (BlockHolder) holder;
            // Tags the root view with the zero-based block index, so position 1 gets 0; this is
            // the same view the block click listener is attached to.
            blockHolder.setTag(position - 1);

            // A block loses its click listener and info icon only when all three hold: no
            // questions, a state other than 0, and a type other than 2. An empty block in state 0,
            // or any type 2 block, stays clickable. Both branches set the listener explicitly
            // because holders are recycled between blocks.
            if (block.getBlockQuestions().size() == 0 && evaluation.getState() != 0
                    && block.getType() != 2) {
                blockHolder.getRootView().setOnClickListener(null);
                blockHolder.infoIcon.setVisibility(View.GONE);
            } else {
                blockHolder.getRootView().setOnClickListener(blockClickListener);
                blockHolder.infoIcon.setVisibility(View.VISIBLE);
            }

            blockHolder.title.setText(block.getTitle());

            // The question count text is the list size followed by a decoded separator and a
            // translated word.
            blockHolder.questionCount.setText(
                    block.getBlockQuestions().size() + decode(-292742920639206L)
                            + translate(decode(-292751510573798L))
            );

            blockHolder.score.setText(block.getScore());
            blockHolder.maxScore.setText(decode(-292794460246758L) + block.getMaxScoreBlock());

            // Barra de puntuación
            float percent = Float.parseFloat(block.getScore())
                    / Float.parseFloat(block.getMaxScoreBlock());
            // Score and max are parsed as floats, so a non-numeric string throws
            // NumberFormatException here; a score of 7 out of 10 gives 0.7. When both parse to the
            // same value, percent is forced to 1. This also covers 0 out of 0, where the division
            // gives NaN.
            if (Float.valueOf(block.getScore()).equals(Float.valueOf(block.getMaxScoreBlock()))) {
                percent = 1f;
            }
            // Old segments are removed first because a recycled holder keeps the bar from its
            // previous block. onViewAttachedToWindow reads child 0 as the score bar, so exactly
            // one segment is added.
            blockHolder.barContainer.removeAllViews();
            blockHolder.barContainer.addView(createScoreSegment(percent));

            // The container background is the unfilled track: the bar colour at alpha 25 of 255
            // with every corner rounded, so the segment sits on a faint version of its own colour.
            GradientDrawable restBg = new GradientDrawable();
            restBg.setColor(ColorUtils.setAlphaComponent(getBarColor(percent), 25));
            restBg.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
            blockHolder.barContainer.setBackground(restBg);

            // Score bar visibility uses the same state sets as the header badge; outside mode 206,
            // type 2 blocks never show it.
            if (mode == 206) {

                if ((evaluation.getState() == 2 || evaluation.getState() == 3 ||
                        evaluation.getState() == 4 || evaluation.getState() == 7)) {
                    blockHolder.scoreBarContainer.setVisibility(View.VISIBLE);
                } else {
                    blockHolder.scoreBarContainer.setVisibility(View.GONE);
                }

            } else {
                if ((evaluation.getState() == 1 ||
                        evaluation.getState() == 2 || evaluation.getState() == 3 ||
                        evaluation.getState() == 4 || evaluation.getState() == 7)
                        && block.getType() != 2) {
                    blockHolder.scoreBarContainer.setVisibility(View.VISIBLE);
                } else {
                    blockHolder.scoreBarContainer.setVisibility(View.GONE);
                }

            }

            // ⚠️ Warning - solo si mode == 207 y estado 1
            if (!block.reachExpectedValue() && mode == 207 && evaluation.getState() == 1) {
                blockHolder.expectedWarningIcon.setVisibility(View.VISIBLE);
            } else {
                blockHolder.expectedWarningIcon.setVisibility(View.GONE);
            }
            // Icono de edición - solo si mode == 207, estado 0 y puede editar
            if (block.getCanEdit() == 1 && mode == 207 && evaluation.getState() == 0) {
                blockHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                blockHolder.editIcon.setVisibility(View.GONE);
            }
            // Icono de pendientes - solo si mode == 207 y hay preguntas sin contestar
            blockUnanswered = false;
            // Looks for the first question with selected option id -1 that is not optional; type 2
            // blocks never count, and the break stops at the first match. A match also sets the
            // adapter-wide anyUnanswered, which no block bind clears.
            for (BlockQuestion question : block.getBlockQuestions()) {
                if (question.getSelectedOptionId() == -1 && !question.isOptional() && block.getType() != 2) {
                    blockUnanswered = true;
                    anyUnanswered = true;
                    break;
                }
            }
            // Besides an unanswered required question, the pending icon needs mode 207 and state
            // 1.
            if (mode == 207 && evaluation.getState() == 1 && blockUnanswered && block.getType() != 2) {
                blockHolder.pendingIcon.setVisibility(View.VISIBLE);
            } else {
                blockHolder.pendingIcon.setVisibility(View.GONE);
            }


            // The three icon listeners only show short toasts with translated messages, and they
            // are set on every bind whether or not the icon is visible.
            blockHolder.expectedWarningIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, translate(decode(-291621934174950L)), Toast.LENGTH_SHORT).show();
                }
            });
            blockHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, translate(decode(-291514559992550L)), Toast.LENGTH_SHORT).show();
                }
            });
            blockHolder.pendingIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, translate(decode(-292803050181350L)), Toast.LENGTH_SHORT).show();
                }
            });


            // Icon tints are reapplied on every bind, with one fixed colour per icon.
            blockHolder.expectedWarningIcon.setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
            blockHolder.editIcon.setColorFilter(context.getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
            blockHolder.pendingIcon.setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
            blockHolder.infoIcon.setColorFilter(context.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

        } else if (holder instanceof CommentsHolder) {
            CommentsHolder commentsHolder = (CommentsHolder) holder;
            // The container is cleared and a fresh comments view is built from the current
            // evaluation on each bind; the commentsView field keeps the newest one.
            commentsHolder.container.removeAllViews();
            commentsView = new EvaluationCommentsView(context, evaluation, commentsHolder);
            commentsHolder.container.addView(commentsView);
        } else if (holder instanceof SummaryHolder) {
            SummaryHolder summaryHolder = (SummaryHolder) holder;
            summaryHolder.container.removeAllViews();
            // The buttons view gets anyUnanswered as it stands at this moment, so only block rows
            // bound before this one decide whether it sees unanswered questions.
            EvaluationButtonsView buttonsView = new EvaluationButtonsView(context, evaluation, mode, anyUnanswered, listener);
            summaryHolder.container.addView(buttonsView);
        }
    }

    /**
     * Types 0, 2 and 3 map to header, comments and summary; any other type, including 1, inflates
     * a block row. Comments and summary share the frame layout and differ only in holder class,
     * which onBindViewHolder dispatches on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            PeriodHeaderBinding b = PeriodHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EvaluationHeaderHolder(b);
        } else if (viewType == 2) {
            FrameBinding frameBinding = FrameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CommentsHolder(frameBinding);
        } else if (viewType == 3) {
            FrameBinding frameBinding = FrameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SummaryHolder(frameBinding);
        } else {
            BlockBinding b = BlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BlockHolder(b);
        }
    }

    /**
     * Hides the bar on attach. For a block beyond lastAnimatedPosition, it reveals the bar after
     * 200 ms and grows its layout weight from 0 to the bind-time weight over 400 ms with
     * deceleration. Rows at lower positions, or scrolled back into view, show the bar at once.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BlockHolder) {
            BlockHolder blockHolder = (BlockHolder) holder;
            // Child 0 is the segment added by onBindViewHolder, which runs before the view is
            // attached.
            final LinearLayout scoreBar = (LinearLayout) blockHolder.barContainer.getChildAt(0);
            scoreBar.setVisibility(View.INVISIBLE);
            if (blockHolder.getPosition() > lastAnimatedPosition) {
                scoreBar.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scoreBar.setVisibility(View.VISIBLE);
                        // The target is read back from the layout params that createScoreSegment
                        // built from percent, for example 0.7.
                        float targetWeight = ((LinearLayout.LayoutParams) scoreBar.getLayoutParams()).weight;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(new WeightTarget(scoreBar), decode(-286648362046182L), 0f, targetWeight);
                        animator.setDuration(400L);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.start();
                    }
                }, 200);
                // Recorded when the animation is scheduled, not when it ends, so a quick detach
                // and reattach of the same row skips the animation.
                lastAnimatedPosition = blockHolder.getPosition();
            } else {
                scoreBar.setVisibility(View.VISIBLE);
            }
        }
    }

    // Helpers
    private boolean hasAnyComment() {
        // True when any of the evaluator, evaluated or reviewer comments is non-empty;
        // TextUtils.isEmpty treats null as empty, so null comments count as absent.
        return !TextUtils.isEmpty(evaluation.getEvaluatorComment())
                || !TextUtils.isEmpty(evaluation.getEvaluatedComment())
                || !TextUtils.isEmpty(evaluation.getReviewerComment());
    }

    /**
     * Returns the green resource colour for every weight.
     */
    private int getBarColor(float weight) {
        return context.getResources().getColor(R.color.green);
    }

    /**
     * Only the slot right after the last block, and only when comments exist; with 3 blocks that
     * is position 4.
     */
    private boolean isCommentsPosition(int position) {
        return position == evaluation.getPeriodBlocks().size() + 1 && hasAnyComment();
    }

    /**
     * Caches the header row's views from the binding so onBindViewHolder can set them without
     * lookups.
     */
    public static class EvaluationHeaderHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        CircleImageView avatar;
        LinearLayout stateBadge;//layoutScore
        TextView evaluatorLabel;//totalScore
        TextView score;
        TextView maxScore;
        TextView evaluationTitle;//evaluation
        TextView titleText;//period
        TextView reviewerText;
        TextView evaluatorText;
        TextView evaluatedText;
        TextView stateText;//status
        ImageView documentIcon;//showDocument
        ImageView reportIcon;//showEvaluations
        ImageView actionIcon;//previousEvaluations

        public EvaluationHeaderHolder(PeriodHeaderBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            avatar = binding.imageUser;
            stateBadge = binding.layoutScore;
            evaluatorLabel = binding.totalScore;
            score = binding.score;
            maxScore = binding.maxScore;
            evaluationTitle = binding.evaluation;
            titleText = binding.period;
            reviewerText = binding.reviewer;
            evaluatorText = binding.evaluator;
            evaluatedText = binding.evaluated;
            stateText = binding.status;
            documentIcon = binding.showDocument;
            reportIcon = binding.showEvaluations;
            actionIcon = binding.previousEvaluations;
        }
    }

    /**
     * Caches a block row's views; getRootView and setTag both act on the binding root, the view
     * that gets the click listener and the block index tag.
     */
    public static class BlockHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextView title;
        TextView questionCount;
        LinearLayout scoreBarContainer;
        TextView score;
        TextView maxScore;
        LinearLayout barContainer;
        ImageView expectedWarningIcon;
        ImageView editIcon;
        ImageView pendingIcon;
        ImageView infoIcon;

        public BlockHolder(BlockBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            title = binding.title;
            questionCount = binding.questionCount;
            scoreBarContainer = binding.scoreBarContainer;
            score = binding.score;
            maxScore = binding.maxScore;
            barContainer = binding.barContainer;
            expectedWarningIcon = binding.expectedWarningIcon;
            editIcon = binding.editIcon;
            pendingIcon = binding.pendingIcon;
            infoIcon = binding.infoIcon;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Stores the tag on the binding root, which is the same view passed to the superclass as
         * itemView.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

    /**
     * Wraps the frame layout whose container receives a fresh comments view on each bind.
     */
    public static class CommentsHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        FrameLayout container;

        public CommentsHolder(FrameBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            container = binding.container;
        }
    }

    /**
     * Same frame layout as CommentsHolder; the separate class lets onBindViewHolder tell the
     * summary row apart and fill it with the buttons view.
     */
    public static class SummaryHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        FrameLayout container;

        public SummaryHolder(FrameBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            container = binding.container;
        }
    }


    /**
     * Wraps a score bar as the animation target. The constructor throws IllegalArgumentException
     * for any view whose layout params are not LinearLayout.LayoutParams, since the animated
     * values run from 0 to the bar's LinearLayout weight.
     */
    public static class WeightTarget {
        private View view;

        public WeightTarget(View view) {
            if (!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                throw new IllegalArgumentException(decode(-284874540552934L));
            }
            this.view = view;
        }

    }
}
