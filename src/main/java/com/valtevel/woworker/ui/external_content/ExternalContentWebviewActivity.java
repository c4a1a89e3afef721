package com.valtevel.woworker.ui.external_content;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.ActivityNotificationsBinding;
import strings.StringDecoder;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

import lifecycle.LifecycleRegistry;

import webcontent.ExternalContentFragment;

/**
 * This Activity manages a Toolbar and it is responsible of doing the actions over the items in it.
 * It shows a web page inside a fragment.
 */
public class ExternalContentWebviewActivity extends BaseActivity {

    /*
     * Se declara la vista
     */
    private ActivityNotificationsBinding binding;

    /**
     * URI to manage to the content
     */
    private String url;

    /*
     * FinishOnBack
     */
    private boolean finishOnBack = false;

    /*
     * Fragment con el webview
     */
    private ExternalContentFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        // When this extra is present the URL comes from it and closing is reported to
        // the lifecycle registry on back.
        if (getIntent().hasExtra(StringDecoder.decode(-492755252646630L))) {

            finishOnBack = true;

            url = getIntent().getStringExtra(StringDecoder.decode(-492802497286886L));
        }

        // Checked after the first extra, so if both are present this one decides the URL.
        if (getIntent().hasExtra(StringDecoder.decode(-492849741927142L))) {

            url = getIntent().getStringExtra(StringDecoder.decode(-492884101665510L));
        }

        // Closes only when the URL is empty and this extra is present; an empty URL without it
        // still loads the fragment.
        if (TextUtils.isEmpty(url) && getIntent().hasExtra(StringDecoder.decode(-492918461403878L))) {
            finish();
        } else {

            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExternalContentFragment) {
                webFragment = (ExternalContentFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            } else {
                // Se crea el fragmento que contiene el webview
                webFragment = ExternalContentFragment.newInstance(StringDecoder.decode(-492965706044134L), url, 0, false, false);
                // Adds rather than replaces; only done when no fragment was restored into the container.
                getSupportFragmentManager().beginTransaction().add(R.id.container, webFragment).commit();
            }
        }
    }

    private void setupToolbar() {

        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_white, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {

        // Web history is consumed first; the Activity closes only once the page cannot go back
        // further.
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
        } else {

            super.onBackPressed();

            // Runs after super, so the callback fires while the Activity is already finishing; the
            // home arrow path never triggers it.
            if(finishOnBack) {
                LifecycleRegistry.notifyResumed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
