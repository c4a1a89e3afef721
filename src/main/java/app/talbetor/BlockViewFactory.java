/*
 * Picks a block view by the block's type and binds it. One view instance per type is created in
 * the constructor and reused, so every bindBlock call for the same type rebinds the same view
 * object, and a view shown for an earlier block of that type gets the new block's data.
 */
package app.talbetor;

import android.content.Context;

import evaluations.BlockAnswerRepository;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.HashMap;

import blockviews.BlockNumberView;
import blockviews.BlockRatingView;
import blockviews.BlockSliderView;

public class BlockViewFactory {

    private Context context;
    /**
     * Types 0, 2 and 3 each get their own BlockNumberView instance, so they never share state with
     * one another.
     */
    private HashMap<Integer, BlockView> viewsByType;

    public BlockViewFactory(Context context) {
        this.context = context;
        this.initViews();
    }

    // Keys are the block types returned by PeriodBlock.getType()
    private void initViews() {
        viewsByType = new HashMap<>();
        viewsByType.put(0, new BlockNumberView(context));
        viewsByType.put(1, new BlockRatingView(context));
        viewsByType.put(2, new BlockNumberView(context));
        viewsByType.put(3, new BlockNumberView(context));
        viewsByType.put(4, new  BlockSliderView(context));
    }


    public BlockView bindBlock(UserPeriodComplete period,
                               PeriodBlock block,
                               BlockQuestion bq,
                               int typeUI,
                               BlockAnswerRepository answerRepository) {

        // An unmapped type gives null, nothing is bound and null is returned, so callers must
        // handle null.
        BlockView blockView = viewsByType.get(block.getType());

        if (blockView != null) {
            blockView.bind(period, block, bq, typeUI, answerRepository);
        }

        return blockView;
    }


}
