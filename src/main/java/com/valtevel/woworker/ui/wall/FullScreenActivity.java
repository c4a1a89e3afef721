package com.valtevel.woworker.ui.wall;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.base.BaseActivity;

import app.binding.FullScreenBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import strings.StringDecoder;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

/**
 * Full-screen host for a single video; the video id and start time come from the launching
 * intent's extras, which must be present or onCreate throws.
 */
public class FullScreenActivity extends BaseActivity {

    private FullScreenBinding binding;
    private YouTubePlayer player;
    private boolean fullscreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FullScreenBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        String videoId = getIntent().getExtras().getString(StringDecoder.decode(-468819399906022L));
        final float startTime = getIntent().getExtras().getFloat(StringDecoder.decode(-468858054611686L));

        // Back first leaves the player's fullscreen mode; only when not in fullscreen does it
        // close the screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fullscreen) {
                    player.toggleFullscreen();
                } else {
                    finish();
                }
            }
        });

        YouTubePlayerView youTubePlayerView = new YouTubePlayerView(this);
        IFramePlayerOptions playerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .fullscreen(1)
                .build();

        // Initialization is done by hand below so the player options can be passed in.
        youTubePlayerView.setEnableAutomaticInitialization(false);

        youTubePlayerView.addFullscreenListener(new FullscreenListener() {
            @Override
            public void onEnterFullscreen(View fullscreenView, Function0<Unit> exitFullscreen) {
                fullscreen = true;
                binding.playerLayout.setVisibility(View.GONE);
                binding.fullscreenContainer.setVisibility(View.VISIBLE);
                // The player supplies its own fullscreen view, which is shown in place of the
                // normal player layout.
                binding.fullscreenContainer.addView(fullscreenView);
            }

            @Override
            public void onExitFullscreen() {
                fullscreen = false;
                // Leaving fullscreen closes the whole screen, since it exists only to show the
                // video in fullscreen.
                finish();
            }
        });

        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The player is stored only once it is ready, so back-press toggling before this
                // point would hit a null player.
                player = youTubePlayer;
                player.loadVideo(videoId, startTime);
                // Fullscreen is entered as soon as the video loads, which in turn triggers
                // onEnterFullscreen above.
                youTubePlayer.toggleFullscreen();
            }
        }, playerOptions);

        // Registering the view with the lifecycle lets it follow the activity's lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);
    }
}
