/*
 * Displays a block's comment and date in a card whose header, icon, actions and extra sections are
 * hidden. It builds itself once in the constructor from the given period, block and module id.
 * When the block may be commented on, the card can be tapped to open an edit dialog. That dialog
 * is seeded with the current text and sends its result through the given BlockAnswerRepository.
 */
package ui.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import evaluations.BlockAnswerRepository;

import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.base.BaseActivity;

import app.binding.ViewBlockCommentBinding;

import app.util.DateUtils;
import app.util.StringUtils;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

public class BlockCommentView extends LinearLayout {

    private ViewBlockCommentBinding binding;

    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock block;
    private int moduleId;
    private BlockAnswerRepository presenter;

    public BlockCommentView(Context context,
                            UserPeriodComplete userPeriod,
                            PeriodBlock block,
                            int moduleId,
                            BlockAnswerRepository presenter) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.block = block;
        this.moduleId = moduleId;
        this.presenter = presenter;
        initView();
    }

    private void initView() {
        // The layout is inflated into this view itself, which is why the binding is attached with
        // true.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-277165074256614L));
        binding = ViewBlockCommentBinding.inflate(inflater, this, true);

        binding.headerLayout.setVisibility(GONE);
        binding.iconImage.setVisibility(GONE);
        binding.actionsLayout.setVisibility(GONE);
        binding.extraLayout.setVisibility(GONE);
        binding.titleText.setText(StringUtils.translate(StringDecoder.decode(-277233793733350L)));
        binding.commentText.setText(block.getComment());
        // The comment date is formatted with a fixed pattern from StringDecoder.
        binding.dateText.setText(DateUtils.format(block.getCommentDate(), StringDecoder.decode(-277298218242790L)));

        // Editing is enabled only when all of these hold: module 207, the block allows comments,
        // the current time lies within the period's result window, and the period state is 1 or 3.
        // Otherwise the card is read-only.
        if (moduleId == 207 && block.getCanComment() == 1 && DateUtils.isNowBetween(userPeriod.getDateStartResultDate(), userPeriod.getDateFinishResultDate())
                && (userPeriod.getState() == 1 || userPeriod.getState() == 3)) {
            binding.commentLayout.setOnClickListener(this::onEditClick);
        }
    }

    private void onEditClick(View v) {
        // The dialog is seeded with the text now shown, and true is passed where
        // BlockEvaluationView's new-comment path passes false. The context must be a BaseActivity
        // or the cast fails.
        DialogUtils2.showCommentDialog((BaseActivity) context, true, binding.commentText.getText().toString(),
                StringUtils.translate(StringDecoder.decode(-277371232686822L)),
                StringUtils.translate(StringDecoder.decode(-277392707523302L)),
                StringUtils.translate(StringDecoder.decode(-277491491771110L)),
                presenter, block.getId(), block.getBlockQuestions());
    }
}
