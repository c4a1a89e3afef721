// Stand-in for the autoplay video list of the media player library (not served here): a RecyclerView that keeps its media list and autoplay setting, and plays nothing.
package com.happydonia.exoplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import feeditem.FeedItem;
import settings.AppSettings;

/**
 * The media objects are the list's rows, in adapter order, whose videos the real list plays as they
 * scroll into view. Here pause, resume and release have no player to act on; release only drops the
 * media list.
 */
public class AutoplayRecyclerView extends RecyclerView {

    private ArrayList<FeedItem> mediaObjects = new ArrayList<>();
    private AppSettings autoplayStatus = AppSettings.AUTOPLAY_STATE_AUTO;

    public AutoplayRecyclerView(Context context) {
        super(context);
    }

    public AutoplayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoplayRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMediaObjects(ArrayList<FeedItem> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /** A null setting keeps the current one. */
    public void setAutoplayStatus(AppSettings autoplayStatus) {
        if (autoplayStatus != null) {
            this.autoplayStatus = autoplayStatus;
        }
    }

    public void pausePlayer() {
        // Nothing plays here.
    }

    public void resumePlayer() {
        // Nothing plays here.
    }

    public void releasePlayer() {
        mediaObjects = new ArrayList<>();
    }
}
