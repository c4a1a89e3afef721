package blockviews;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * A block question answered with stars, one star per point up to the block's maximum.
 */
public class BlockRatingView extends BlockQuestionView {

    private RatingBar ratingBar;

    public BlockRatingView(Context context) {
        super(context);
    }

    @Override
    protected void buildAnswerControl(int maxValue, boolean enabled) {
        ratingBar = new RatingBar(getContext());
        // Stars and maximum both equal maxValue, so each star is one point: 5 gives five stars
        // rated 0 to 5.
        ratingBar.setNumStars(maxValue);
        ratingBar.setMax(maxValue);
        ratingBar.setStepSize(1f);
        // Indicator mode makes the bar read-only when the block cannot be edited.
        ratingBar.setIsIndicator(!enabled);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Only user changes are stored; setRating from showValue reports fromUser as false.
            if (fromUser) {
                onValuePicked(rating);
            }
        });
        answerContainer.addView(ratingBar, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void showValue(double value) {
        ratingBar.setRating((float) value);
    }
}
