package views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.QuestionOption;

import app.util.DeviceInfo;

/**
 * One answer option of a question: a check mark, the option's image when it has one, and its
 * text. The screen toggles the checked state; the box itself does not take touches.
 */
public class QuestionOptionView extends LinearLayout {
    private final CheckBox checkBox;

    public QuestionOptionView(Context context, QuestionOption option) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DeviceInfo.dpToPx(8);
        setPadding(padding, padding, padding, padding);

        checkBox = new CheckBox(context);
        // Neither clickable nor focusable, so taps reach the row and the screen decides the
        // checked state; the box only shows it.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox);

        // Without an image the row holds just the box and the text, and no load is started.
        if (!TextUtils.isEmpty(option.getImage())) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams imageParams = new LayoutParams(DeviceInfo.dpToPx(48), DeviceInfo.dpToPx(48));
            imageParams.setMargins(padding, 0, 0, 0);
            addView(imageView, imageParams);
            Glide.with(context).load(option.getImage()).into(imageView);
        }

        TextView textView = new TextView(context);
        textView.setText(option.getText());
        // Width 0 with weight 1 gives the text all the space left after the box and image, so long
        // text wraps instead of pushing them out.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.setMargins(padding, 0, 0, 0);
        addView(textView, textParams);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
