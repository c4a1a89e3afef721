/*
 * Shows a record's HTML body in a WebView, loaded through a DetailPresenter. onCreate hands the
 * intent extras to the presenter, and each onResume asks it to load unless the image viewer was
 * just opened. The presenter calls showLoading to install the WebView client and showSubtitle to
 * load the HTML. Inside the page, links containing either of two fixed markers go to the
 * presenter's openLink, image URLs open the full-screen gallery, and every other URL loads in the
 * WebView.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.binding.RecordDetailBinding;
import app.presenter.DetailPresenter;
import app.presenter.DetailView;
import app.presenter.RequestView;

public class RecordDetailActivity extends BaseActivity implements DetailView {

    private RecordDetailBinding binding;
    private RequestView presenter;

    /**
     * True means the next onResume reloads the record. openImageViewer clears it so returning from
     * the gallery skips one reload, and onResume sets it back afterwards.
     */
    private boolean firstLoad = true;

    /**
     * Method used to add the toolbar values
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();

        if(bar != null) {
            // Tints the drawable with the given resource id in the app's primary colour and uses
            // it as the up indicator only if it resolves.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101 ,null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                bar.setHomeAsUpIndicator(upArrow);
            }
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void openImageViewer(String imageUrl) {
        //Skip the reload on the next resume.
        firstLoad = false;

        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
        // The gallery receives a list with exactly one file, built from the URL and the file name
        // extracted from it.
        MultimediaFile file = new MultimediaFile(imageUrl, AppUtils.extractFileName(imageUrl), true);
        multimediaFiles.add(file);

        Intent goCamera = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        goCamera.putExtra(strings.StringDecoder.a(-423477430162150L), multimediaFiles);
        goCamera.putExtra(strings.StringDecoder.a(-423524674802406L), 0);
        goCamera.putExtra(strings.StringDecoder.a(-423580509377254L), strings.StringDecoder.a(-423614869115622L));
        startActivity(goCamera);
    }

    @Override
    public void showToast(String s) {
        // The message is shown in the progress dialog; finishLoading dismisses it.
        setProgressMessage(s);
        showProgressDialog();
    }

    @Override
    public void setTitle(String title) {
        // The title is dropped when the activity has no support action bar.
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();

        if(bar != null) {
            bar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and leaves the activity only when there is no
        // earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new DetailPresenter(this);
        // The extras are restored before onResume calls load, so the presenter knows which record
        // to fetch.
        if(getIntent() != null){
            this.presenter.restoreState(getIntent().getExtras());
        }
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button closes the screen directly, skipping the WebView history
            // that the back button walks.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume and on every later resume, except the one right after the image
        // viewer was opened.
        if (firstLoad) {
            presenter.load();
        } else {
            firstLoad = true;
        }
    }

    @Override
    public void showLoading() {
        // This first client is replaced by the second setWebViewClient call below, so its
        // link-routing rule is repeated there alongside the image handling.
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl().toString().contains(strings.StringDecoder.a(-422747285721830L)) || request.getUrl().toString().contains(strings.StringDecoder.a(-422867544806118L))) {
                    presenter.openLink(request.getUrl().toString());
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view,request);
                }

            }
        });

        // JavaScript is enabled for the loaded record content.
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // The WebResourceRequest overload is the one the WebView calls on API 21 and later; the
        // String overload below covers older versions.
        binding.webView.setWebViewClient(new WebViewClient() {
            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Routed links and image URLs are taken over by the app; returning false lets
                // the WebView load every other URL itself.
                if (url.contains(strings.StringDecoder.a(-422747285721830L)) || url.contains(strings.StringDecoder.a(-422867544806118L))) {
                    presenter.openLink(url);
                    return true;
                }
                if (AppUtils.isImageUrl(url)) {
                    //It is an image. Redirect user to a full screen image viewer
                    openImageViewer(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (AppUtils.isImageUrl(url)) {
                    //It is an image. Redirect user to a full screen image viewer
                    openImageViewer(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Delegates to the default WebViewClient handling, which cancels the load on an
                // SSL error.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public void showSubtitle(String subtitle) {
        // The HTML is loaded with a fixed base URL, MIME type and encoding, and a null history
        // URL.
        binding.webView.loadDataWithBaseURL(strings.StringDecoder.a(-423344286175974L), subtitle, strings.StringDecoder.a(-423408710685414L), strings.StringDecoder.a(-423451660358374L), null);
    }

    @Override
    public void errorService(HappyException e) {
        // Errors go to the shared handling in BaseActivity.
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }
}
