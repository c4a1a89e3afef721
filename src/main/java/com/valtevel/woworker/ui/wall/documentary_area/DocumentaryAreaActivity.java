/*
 * Shows a documentary area for one category by hosting a DocumentaryFragment under a custom action
 * bar. onCreate takes the Category and CompanyArea from intent extras. When a non-zero category id
 * is passed, it instead looks both up in the user session's company areas. Only when both are
 * resolved does it apply an external-id override, build the action bar from the category's name
 * and icons, and add the fragment; otherwise the screen stays empty. The home button acts as back.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.ActivityNotificationsBinding;
import app.response.UserSession;
import app.util.ImageUrlBuilder;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;


import strings.StringDecoder;

import wall.documentary.DocumentaryFragment;

public class DocumentaryAreaActivity extends BaseActivity {

    private ActivityNotificationsBinding binding;

    /**
     * Fills a custom bar view with the category logo, title and provider icon, each image loaded
     * by URL, and installs it as the action bar's custom view.
     */
    public void setupActionBar(String title, String icon, String provider_icon){
        View toolbar = getLayoutInflater().inflate(R.layout.action_bar_documentary_area, null);
        ImageView imgIcon = (ImageView) toolbar.findViewById(R.id.logo);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.title);
        ImageView imgProvider = (ImageView) toolbar.findViewById(R.id.provider);
        LinearLayout layout = (LinearLayout) toolbar.findViewById(R.id.layout_logo);

        String logoUrl = ImageUrlBuilder.build(icon, StringDecoder.decode(-417026389283558L));
        storage.forView(imgIcon).loadImage(logoUrl, true, true);
        // Forces the logo to white; SRC_ATOP keeps its transparent areas.
        imgIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        txtTitle.setText(title);

        String providerUrl = ImageUrlBuilder.build(provider_icon, StringDecoder.decode(-417052159087334L));
        storage.forView(imgProvider).loadImage(providerUrl, true, true);

        // The cast requires the layout background to be a GradientDrawable; any other drawable
        // throws ClassCastException.
        GradientDrawable bgShape = (GradientDrawable)layout.getBackground();
        bgShape.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // The custom view appears only because custom display is enabled and the standard title is
        // hidden below.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(toolbar);
            Drawable backDrawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (backDrawable != null) {
                backDrawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backDrawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setSubtitle(null);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Zero elevation removes the action bar's shadow.
            actionBar.setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Category category = (Category) getIntent().getSerializableExtra(StringDecoder.decode(-416833115755238L));
        CompanyArea companyArea = (CompanyArea) getIntent().getSerializableExtra(StringDecoder.decode(-416871770460902L));
        String externalId = getIntent().getStringExtra(StringDecoder.decode(-416927605035750L));
        int categoryId = getIntent().getIntExtra(StringDecoder.decode(-416979144643302L), 0);

        UserSession userSession = UserSession.getInstance(getApplicationContext());
        // A non-zero category id overrides any serialized Category and CompanyArea; for example,
        // id 7 looks up "7" in the session. companyArea is dereferenced directly, so the lookup
        // must find a group for that id.
        if(userSession != null && categoryId != 0) {

            companyArea = userSession.getCompanyAreas().getGroupByCategoryId(String.valueOf(categoryId));
            category = companyArea.findCategoryById(String.valueOf(categoryId));

        }

        if(category != null && companyArea != null) {

            // A non-empty external-id extra replaces the category's own value before the fragment
            // is built.
            if (!TextUtils.isEmpty(externalId)) {
                category.setExternalId(externalId);
            }

            setupActionBar(category.getName(), category.getImage(), category.getProviderIcon());

            // The fragment is built on every creation but added only on the first. After
            // recreation the fragment manager restores the earlier instance.
            DocumentaryFragment fragment = DocumentaryFragment.newInstance(category, companyArea, false);

            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(binding.container.getId(), fragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
