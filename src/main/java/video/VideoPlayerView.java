package video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Preview of a video in a list: its thumbnail with a play mark, sized to the video's aspect ratio.
 * A tap hands over to the listener, which opens the player.
 */
public class VideoPlayerView extends FrameLayout {

    /**
     * Called when the user taps the video to play it.
     */
    public interface PlayerListener {
        void onPlayRequested();
    }

    private ImageView thumbnail;
    private String url;
    /**
     * Width divided by height; 0 or less leaves the height to the layout.
     */
    private float aspectRatio;
    private boolean activeDownload;
    private PlayerListener playerListener;

    public VideoPlayerView(Context context) {
        super(context);
        initViews();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        thumbnail = new ImageView(getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView playMark = new ImageView(getContext());
        playMark.setImageResource(android.R.drawable.ic_media_play);
        addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        // Taps do nothing until a listener is set, and nothing again after reset.
        setOnClickListener(v -> {
            if (playerListener != null) {
                playerListener.onPlayRequested();
            }
        });
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    /**
     * Forgets the video shown before, so a recycled view starts clean.
     */
    public void reset() {
        url = null;
        aspectRatio = 0f;
        activeDownload = false;
        playerListener = null;
        // A layout pass is needed because clearing the ratio changes the measured height.
        requestLayout();
    }

    /**
     * prepare and initialize only reset, so the video must be set again afterwards.
     */
    public void prepare() {
        reset();
    }

    public void initialize() {
        reset();
    }

    /**
     * Sets the video and its width over height; 0 keeps the height the layout gives.
     */
    public void setVideo(String url, float aspectRatio) {
        this.url = url;
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * Whether the user may download the video from the player.
     */
    public void setActiveDownload(boolean activeDownload) {
        this.activeDownload = activeDownload;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ratio applies only when the width is known; with an UNSPECIFIED width the given
        // height spec is kept.
        if (aspectRatio > 0f && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example a width of 1080 px with a 16:9 ratio gives a height of 608 px.
            int height = Math.round(width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
