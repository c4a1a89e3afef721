package blockviews;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A block question answered by sliding from 0 to the block's maximum; the value picked shows
 * beside the slider.
 */
public class BlockSliderView extends BlockQuestionView {

    private SeekBar seekBar;
    private TextView valueText;

    public BlockSliderView(Context context) {
        super(context);
    }

    @Override
    protected void buildAnswerControl(int maxValue, boolean enabled) {
        seekBar = new SeekBar(getContext());
        // Progress runs from 0 to maxValue, so unlike the numbers view, 0 can be picked.
        seekBar.setMax(maxValue);
        seekBar.setEnabled(enabled);
        valueText = new TextView(getContext());
        valueText.setGravity(Gravity.CENTER);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The label follows every change, including those from showValue, but nothing is
                // stored here.
                valueText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            /**
             * The value is stored once the user lets go of the slider.
             */
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                onValuePicked(bar.getProgress());
            }
        });
        answerContainer.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // A fixed label width stops the slider from shifting as the number grows; 40dp is 120 px
        // at density 3.0.
        int width = Math.round(40 * getResources().getDisplayMetrics().density);
        answerContainer.addView(valueText, new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void showValue(double value) {
        // Rounded to the nearest whole step, so 2.5 shows as 3.
        seekBar.setProgress((int) Math.round(value));
        valueText.setText(String.valueOf((int) Math.round(value)));
    }
}
