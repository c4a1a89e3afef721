package blockviews;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * A block question answered by tapping one of the numbers from 1 to the block's maximum.
 */
public class BlockNumberView extends BlockQuestionView {

    private final ArrayList<TextView> numbers = new ArrayList<>();

    public BlockNumberView(Context context) {
        super(context);
    }

    @Override
    protected void buildAnswerControl(int maxValue, boolean enabled) {
        // Emptied on every build, because showValue maps list index i to value i + 1.
        numbers.clear();
        // 8dp in pixels; at density 2.0 this is 16 px.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        // A maximum of 0 or less builds no numbers.
        for (int value = 1; value <= maxValue; value++) {
            TextView number = new TextView(getContext());
            number.setText(String.valueOf(value));
            number.setGravity(Gravity.CENTER);
            number.setPadding(padding, padding, padding, padding);
            number.setEnabled(enabled);
            final int picked = value;
            number.setOnClickListener(v -> {
                // The tapped number is highlighted first; onValuePicked then stores it, unless a
                // value is being restored.
                showValue(picked);
                onValuePicked(picked);
            });
            answerContainer.addView(number, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            numbers.add(number);
        }
    }

    @Override
    protected void showValue(double value) {
        for (int i = 0; i < numbers.size(); i++) {
            TextView number = numbers.get(i);
            // The value is rounded, so 2.6 highlights 3. A value outside 1 to the maximum
            // highlights nothing.
            if (i + 1 == (int) Math.round(value)) {
                number.setBackgroundColor(AppUtils.primaryColor);
                number.setTextColor(0xFFFFFFFF);
            } else {
                number.setBackgroundColor(0x00000000);
                number.setTextColor(AppUtils.primaryColor);
            }
        }
    }
}
