// Stand-in for the MediaContainerFull video view (its library is not served here): shows a video's thumbnail with a play mark and hands a tap to the player listener, which plays the video elsewhere.
package com.happydonia.exoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import feeditem.FeedItemMeta;

/**
 * Nothing plays inside this view: pause, resume and release have no player to act on, and release
 * only drops the media and the listener. The height follows the media's aspect ratio when its size
 * is known (positive width and height).
 */
public class MediaContainerFull extends FrameLayout {

    /** Called when the user taps the video to play it. */
    public interface PlayerListener {
        void onPlayRequested();
    }

    private final ImageView thumbnail;
    private final ImageView playMark;
    private FeedItemMeta media;
    private boolean activeDownload;
    private PlayerListener playerListener;

    public MediaContainerFull(Context context) {
        this(context, null);
    }

    public MediaContainerFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumbnail.setAdjustViewBounds(true);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        playMark = new ImageView(context);
        playMark.setImageResource(android.R.drawable.ic_media_play);
        addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(v -> {
            if (playerListener != null) {
                playerListener.onPlayRequested();
            }
        });
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    /** Readies the view for a new video: no media yet, play mark shown. */
    public void prepare() {
        media = null;
        playMark.setVisibility(VISIBLE);
        requestLayout();
    }

    public void setMedia(FeedItemMeta media) {
        this.media = media;
        requestLayout();
    }

    public FeedItemMeta getMedia() {
        return media;
    }

    /** Whether the user may download the video. */
    public void setActiveDownload(boolean activeDownload) {
        this.activeDownload = activeDownload;
    }

    public boolean isActiveDownload() {
        return activeDownload;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void pause() {
        // Nothing plays here.
    }

    public void resume() {
        // Nothing plays here.
    }

    public void release() {
        media = null;
        playerListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (media != null && media.getWidth() > 0 && media.getHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width * (float) media.getHeight() / media.getWidth());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
