/*
 * Shows the edit and comment action buttons for one evaluation block. The constructor stores its
 * inputs and builds the view once. The buttons get a shared colour and click handlers, and their
 * visibility is decided from the module id, the block's flags, the period state and two
 * constructor booleans. Each click first asks the BlockAnswerRepository whether it can submit. If
 * it can, a confirm or comment dialog opens and, once accepted, calls submitBlock or
 * submitBlockComment on the same repository; if not, a short toast is shown.
 */
package ui.evaluation;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import evaluations.BlockAnswerRepository;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.base.BaseActivity;

import app.binding.ViewBlockActionsBinding;

import app.util.StringUtils;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

public class BlockEvaluationView extends LinearLayout {

    private ViewBlockActionsBinding binding;
    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock block;
    private int moduleId;
    /**
     * When true and not editing, the edit button shows even for a block without questions.
     */
    private boolean showEditButton;
    private boolean isEditing;
    private BlockAnswerRepository presenter;


    public BlockEvaluationView(Context context,
                               UserPeriodComplete userPeriod,
                               PeriodBlock block,
                               int moduleId,
                               boolean showEditButton,
                               boolean isEditing,
                               BlockAnswerRepository presenter) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.block = block;
        this.moduleId = moduleId;
        this.showEditButton = showEditButton;
        this.isEditing = isEditing;
        this.presenter = presenter;
        initView();
    }

    private void updateButtonVisibility() {
        // Edit is only possible for module 207 with canEdit 1; otherwise it is always hidden.
        // Within that case it shows when the block has questions, or when showEditButton is true
        // and isEditing is false. For example, with no questions, isEditing false and
        // showEditButton true it is visible; with isEditing true it is hidden.
        if (moduleId == 207 && block.getCanEdit() == 1) {
            if (isEditing) {
                binding.editButton.setVisibility(block.getBlockQuestions().size() > 0 ? VISIBLE : GONE);
            } else {
                if (showEditButton) {
                    binding.editButton.setVisibility(VISIBLE);
                } else {
                    binding.editButton.setVisibility(block.getBlockQuestions().size() > 0 ? VISIBLE : GONE);
                }
            }
        } else {
            binding.editButton.setVisibility(GONE);
        }
        // The comment button needs module 207, a period state of 1 or 3, and a block type other
        // than 2; none depends on the edit rule.
        if (moduleId == 207 && (userPeriod.getState() == 1 || userPeriod.getState() == 3) && block.getType() != 2) {
            binding.commentButton.setVisibility(VISIBLE);
        } else {
            binding.commentButton.setVisibility(GONE);
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-278131441898214L));
        binding = ViewBlockActionsBinding.inflate(inflater, this, true);

        binding.editButton.setText(StringUtils.translate(StringDecoder.decode(-278200161374950L)));
        binding.commentButton.setText(StringUtils.translate(StringDecoder.decode(-278221636211430L)));
        // The binding must be inflated before these three steps, because each of them reaches the
        // buttons through it.
        applyButtonColor();
        setClickListeners();
        updateButtonVisibility();
    }

    private void setClickListeners() {
        binding.editButton.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repository decides whether submitting is allowed right now; when it refuses,
                // a toast is shown and no dialog opens.
                if (presenter.canSubmit()) {
                    DialogUtils2.showConfirmDialog((BaseActivity) context,
                            StringUtils.translate(StringDecoder.decode(-276915966153446L)),
                            StringUtils.translate(StringDecoder.decode(-276937440989926L)),
                            StringUtils.translate(StringDecoder.decode(-277031930270438L)),
                            StringUtils.translate(StringDecoder.decode(-277053405106918L)),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Submits the block id and its question list only after the
                                    // user confirms.
                                    presenter.submitBlock(block.getId(), block.getBlockQuestions());
                                }
                            });
                } else {
                    Toast.makeText(context, StringUtils.translate(StringDecoder.decode(-277083469877990L)), Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.commentButton.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (presenter.canSubmit()) {
                    // A block that allows comments with none yet written opens the comment dialog.
                    // If a comment exists, or the block does not allow comments, the user is asked
                    // to confirm a submit of the block's current comment.
                    if (block.getCanComment() == 1) {
                        if (TextUtils.isEmpty(block.getComment())) {
                            // Passes false and the current, empty comment, unlike
                            // BlockCommentView, which passes true for editing an existing one.
                            DialogUtils2.showCommentDialog((BaseActivity) context,
                                    false, block.getComment(),
                                    StringUtils.translate(StringDecoder.decode(-277512966607590L)),
                                    StringUtils.translate(StringDecoder.decode(-277603160920806L)),
                                    StringUtils.translate(StringDecoder.decode(-277701945168614L)),
                                    presenter, block.getId(), block.getBlockQuestions());
                        } else {
                            DialogUtils2.showConfirmDialog((BaseActivity) context,
                                    StringUtils.translate(StringDecoder.decode(-277723420005094L)),
                                    StringUtils.translate(StringDecoder.decode(-277744894841574L)),
                                    StringUtils.translate(StringDecoder.decode(-277835089154790L)),
                                    StringUtils.translate(StringDecoder.decode(-277856563991270L)),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sends the comment already stored on the block;
                                            // nothing is typed in this path.
                                            presenter.submitBlockComment(block.getComment(), block.getId(), block.getBlockQuestions());
                                        }
                                    });
                        }
                    } else {
                        DialogUtils2.showConfirmDialog((BaseActivity) context,
                                StringUtils.translate(StringDecoder.decode(-277886628762342L)),
                                StringUtils.translate(StringDecoder.decode(-277908103598822L)),
                                StringUtils.translate(StringDecoder.decode(-277998297912038L)),
                                StringUtils.translate(StringDecoder.decode(-278019772748518L)),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.submitBlockComment(block.getComment(), block.getId(), block.getBlockQuestions());
                                    }
                                });
                    }
                } else {
                    Toast.makeText(context, StringUtils.translate(StringDecoder.decode(-278049837519590L)), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void applyButtonColor() {
        // Both buttons share one colour resource, so changing it restyles them together.
        int buttonColor = context.getResources().getColor(R.color.other_evaluations_1);

        binding.editButton.setColorButton(buttonColor);
        binding.commentButton.setColorButton(buttonColor);
    }
}
