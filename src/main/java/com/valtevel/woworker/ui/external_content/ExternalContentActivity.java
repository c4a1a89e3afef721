/*
 * Shows one ExternalContent item passed in the launching Intent. onCreate reads the item from a
 * serializable extra and titles the toolbar with its name. It then places one of two fragments
 * into contentMain: a MultiSectionFragment when the item has no URL and more than one section,
 * otherwise an ExternalContentFragment. currentFragment is the state that onCreate and
 * onBackPressed share. The back key first walks the web fragment's own history, while the toolbar
 * home button finishes the activity straight away.
 */
package com.valtevel.woworker.ui.external_content;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.binding.ExternalContentBinding;
import strings.StringDecoder;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.utils.AppUtils;

import webcontent.ExternalContentFragment;
import webcontent.MultiSectionFragment;

/**
 * This Activity manages a Toolbar and it is responsible of doing the actions over the items in it.
 * It shows an external content, either as a web page or as a list of sections.
 */
public class ExternalContentActivity extends BaseActivity {

    /**
     * Fragment that shows the external content.
     *
     * @see Fragment
     */
    Fragment currentFragment = null;

    /**
     * View binding object to access the layout objects
     *
     * @see ExternalContentBinding
     */
    private ExternalContentBinding binding;

    /**
     * Installs the binding's toolbar as the action bar, so it must run after onCreate has inflated
     * binding, or binding.toolbar is not available. The back arrow is tinted with
     * AppUtils.primaryColor; if the drawable cannot be loaded, the default indicator stays.
     */
    public void setupToolbar(String title) {

        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);

            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_white, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the action bar's shadow under the toolbar.
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only navigates inside the page when the current fragment is a web fragment that has
        // history. A MultiSectionFragment, or a null fragment when no content extra was given,
        // falls through to the default back handling.
        if (currentFragment instanceof ExternalContentFragment){
            if (((ExternalContentFragment) currentFragment).canGoBack()) {
                ((ExternalContentFragment) currentFragment).goBack();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout
        binding = ExternalContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra leaves the screen with no fragment and currentFragment null. An extra of
        // another type makes the cast throw.
        ExternalContent externalContent = (ExternalContent)getIntent().getSerializableExtra(StringDecoder.decode(-492360115655398L));
        if (externalContent!=null) {
            setupToolbar(externalContent.getName());
            // Example: an empty URL with 3 sections gives MultiSectionFragment. An empty URL with
            // 1 section, or any non-empty URL whatever its sections, gives ExternalContentFragment
            // with that URL.
            if ((TextUtils.isEmpty(externalContent.getUrl())) && (externalContent.getSections() != null) && (externalContent.getSections().size() > 1)) {
                currentFragment = MultiSectionFragment.newInstance(externalContent);
            }else{
                currentFragment = ExternalContentFragment.newInstance(externalContent.getId(), externalContent.getUrl(), externalContent.getFullscreenPosition(), externalContent.isAllowRotation(), externalContent.isOpenInBrowser());
            }

            //Se añade el fragmento dentro del marco de este activity.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace keeps a single fragment in contentMain. When the activity is recreated,
            // onCreate runs again and a fresh fragment takes the place of the restored one.
            transaction.replace(R.id.contentMain, currentFragment);
            transaction.commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Home finishes directly instead of going through onBackPressed, so the web history is
            // not walked.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
