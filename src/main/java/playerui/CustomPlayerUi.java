package playerui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.euromaster.myeuromaster.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The controls drawn over an embedded YouTube player in place of the player's own: a centred
 * play/pause button that follows the player's state, and a full-screen button (id
 * fullscreen_button) in the bottom corner whose click the host sets.
 */
public class CustomPlayerUi {

    private final FrameLayout rootView;
    private final ImageView playPauseButton;
    /**
     * Mirrors the last state the player reported. It starts false, so a tap before any state
     * change calls play.
     */
    private boolean playing;

    public CustomPlayerUi(YouTubePlayerView playerView, final YouTubePlayer player) {
        Context context = playerView.getContext();
        // 48 dp in pixels; at density 3.0 this is 144 px.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        playPauseButton = new ImageView(context);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(v -> {
            // Decided from the tracked flag rather than by asking the player.
            if (playing) {
                player.pause();
            } else {
                player.play();
            }
        });
        rootView.addView(playPauseButton, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        ImageView fullScreenButton = new ImageView(context);
        // The host finds this button by its id to set the click; no click is set here.
        fullScreenButton.setId(R.id.fullscreen_button);
        fullScreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        rootView.addView(fullScreenButton, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                // Buffering counts as playing, so while the video loads the button shows pause and
                // a tap pauses.
                playing = state == PlayerConstants.PlayerState.PLAYING
                        || state == PlayerConstants.PlayerState.BUFFERING;
                playPauseButton.setImageResource(playing
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            }
        });
    }

    /** The controls' view, to give to YouTubePlayerView.setCustomPlayerUi. */
    public View getRootView() {
        return rootView;
    }
}
