package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Player of a video message in a chat; the chat stops it when its row scrolls away.
 */
public class ChatVideoView extends VideoView {

    public ChatVideoView(Context context) {
        super(context);
    }

    /**
     * Used when inflating from layout XML. Behaviour is that of VideoView.
     */
    public ChatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
