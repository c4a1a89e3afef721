/*
 * Hosts a video call page inside an in-app WebView, driven through the MessageView callbacks by a
 * VideocallPresenter created in onCreate. showProgress sets the title and builds the WebView with
 * a JavaScript bridge, a navigation filter and a permission handler. showMessage then loads a URL
 * into it and records it as callUrl, whose host gates every later navigation. Page permission
 * requests are forwarded to runtime permission checks, and the WebView is torn down in onDestroy.
 * showToast and finishLoading drive the base activity's progress dialog rather than toasts.
 */
package com.valtevel.woworker.ui.wall.chat.videocall;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.base.BaseActivity;
import com.valtevel.woworker.utils.AppUtils;
import app.binding.FragmentExternalContentBinding;
import permission.PermissionCallback;
import permission.PermissionHelper;
import app.session.LifecycleCallbacks;
import app.session.MessageView;
import strings.StringDecoder;
import app.util.StringUtils;
import app.web.JsBridge;

import java.util.List;

public class VideocallActivity extends BaseActivity implements MessageView {

    /**
     * Null until showProgress runs and again after onDestroy; showMessage dereferences it, so
     * showProgress must be called first.
     */
    private WebView webView;
    private FragmentExternalContentBinding binding;
    private LifecycleCallbacks presenter;
    /**
     * The last URL passed to showMessage; its host is the reference the navigation filter compares
     * every requested link against.
     */
    private String callUrl;

    @Override
    public void showMessage(String message) {
        callUrl = message;
        webView.loadUrl(message);
    }

    @Override
    public void showProgress() {
        String prefix = StringUtils.translate(StringDecoder.decode(-459516500742886L));
        String suffix = StringDecoder.decode(-459563745383142L);
        // The title is a translated prefix joined with an untranslated suffix.
        binding.titleText.setText(prefix + suffix);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        webView = new WebView(getActivity());
        webView.setLayoutParams(params);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());

        // Exposes a JsBridge, bound to the application context, to page scripts under a decoded
        // name; every page loaded in this WebView can reach it.
        webView.addJavascriptInterface(new JsBridge(getActivity().getApplicationContext()), StringDecoder.decode(-459580925252326L));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading overlay stays visible for pages whose URL contains the decoded
                // marker; any other finished page hides it.
                if (!url.contains(StringDecoder.decode(-459486435971814L))) {
                    binding.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String urlPressed = request.getUrl().toString();
                // A URL containing the decoded marker closes the activity; returning false lets
                // the WebView keep loading that URL while the exit transition runs.
                if (urlPressed.contains(StringDecoder.decode(-459456371200742L))) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                    finishAfterTransition();
                    return false;
                }
                // Only pages of the call's own host are loaded, as the page gets the bridge.
                if (TextUtils.equals(request.getUrl().getHost(), Uri.parse(callUrl).getHost())) {
                    // Same-host links are reloaded explicitly and true is returned in every case,
                    // so the WebView never navigates on its own; a link on another host is dropped
                    // without loading.
                    view.loadUrl(urlPressed);
                }
                return true;
            }

            // Older-API variant applying the same host rule, without the close marker check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(callUrl).getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }

            // Defers to the default WebViewClient handling of certificate errors.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {

                // Posts the check to the UI thread before any permission dialogs are shown.
                VideocallActivity.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        PermissionHelper.create()
                                .setPermissionCallback(new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // Grants every resource the page asked for once all three
                                        // runtime permissions are held; any denial rejects the
                                        // whole request.
                                        permissionRequest.grant(permissionRequest.getResources());
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermissions) {
                                        permissionRequest.deny();
                                    }
                                })
                                .setPermissions(
                                        StringDecoder.decode(-459615284990694L),
                                        StringDecoder.decode(-459752723944166L),
                                        StringDecoder.decode(-459864393093862L))
                                .setRationaleMessage(StringUtils.translate(StringDecoder.decode(-460040486752998L)))
                                .setDeniedMessage(StringUtils.translate(StringDecoder.decode(-460066256556774L)))
                                .check();
                    }
                });
            }
        });


        // Lets the call page start audio and video without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        RelativeLayout parent = binding.contentLayout;
        // Inserting at childCount - 1 keeps the layout's current last child drawn above the
        // WebView; with no children the index is -1, which appends.
        parent.addView(webView, parent.getChildCount() - 1);
    }

    @Override
    public void showToast(String message) {
        // Despite the name, this shows the base activity's progress dialog with the given text;
        // finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        // Returns the application context, whereas getActivity returns this activity, which the
        // WebView and UI thread work use.
        return this.getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Notifies the presenter and shows the loading overlay before the default back handling
        // finishes the activity.
        presenter.onPause();
        binding.loadingView.setVisibility(View.VISIBLE);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragmentExternalContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new VideocallPresenter(this);
        // Extras are passed only when an intent exists and may themselves be null; onResume is
        // called right after regardless.
        if (getIntent() != null) {
            presenter.onCreate(getIntent().getExtras());
        }
        presenter.onResume();

        binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached before being destroyed, and the field is nulled so a
            // repeated call skips this block.
            binding.contentLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void dismissProgress() {
        // Reapplies the primary color tint that onCreate sets on the progress bar.
        binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);
        binding.progressBar.getProgress();
    }
}
