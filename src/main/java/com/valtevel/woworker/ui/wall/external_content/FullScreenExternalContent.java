package com.valtevel.woworker.ui.wall.external_content;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.webview.WebViewHolder;
import strings.StringDecoder;

/**
 * Shows the external content's web page over the whole screen: the page's own WebView is moved
 * here from the content screen, which takes it back when it resumes. With rotation allowed the
 * page follows the device; otherwise it stays in portrait. Back closes it.
 */
public class FullScreenExternalContent extends BaseActivity {

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the page can use the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The same keys the content screen opens this one with.
        boolean allowRotation = getIntent().getBooleanExtra(StringDecoder.getStrings(-495976478118630L), false);
        // FULL_SENSOR follows all four orientations of the device, upside down included.
        setRequestedOrientation(allowRotation ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        container = new FrameLayout(this);
        setContentView(container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no page is held, the screen stays empty.
        WebView webView = WebViewHolder.getInstance().getWebView();
        if (webView != null) {
            // A view can have only one parent, and adding it while it is still attached elsewhere
            // throws IllegalStateException, so it is detached first.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onPause() {
        // Let go of the page so the content screen can show it again.
        container.removeAllViews();
        super.onPause();
    }
}
