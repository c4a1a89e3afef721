package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Plain button of the app's form screens.
 */
public class ButtonViewCF extends AppCompatButton {

    public ButtonViewCF(Context context) {
        super(context);
    }

    public ButtonViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
