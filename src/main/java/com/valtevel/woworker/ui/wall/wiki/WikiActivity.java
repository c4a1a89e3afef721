/*
 * Shows the records of one category. onCreate reads a category id from the intent and looks it up
 * in the user session's categories; when there is no session or no match, it builds a Category
 * from the intent's id and name extras. The category's name becomes the toolbar title, and a
 * RecordListFragment for that category fills the container.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.ActivityNotificationsBinding;
import app.response.UserSession;
import wiki.records.RecordListFragment;

public class WikiActivity extends BaseActivity {

    private ActivityNotificationsBinding binding;

    /**
     * Method used to add the toolbar values.
     *
     * @param title The screen title.
     */
    private void setupToolbar(String title) {
        // A null or empty title is replaced by a fixed fallback string. The drawable with the
        // given resource id is tinted with the app's primary colour and used as the up indicator
        // only if it resolves.
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();

        if (bar != null) {
            if (TextUtils.isEmpty(title)) {
                bar.setTitle(strings.StringDecoder.a(-422412278272742L));
            } else {
                bar.setTitle(title);
            }
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);

            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                bar.setHomeAsUpIndicator(upArrow);
            }
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            // Elevation 0 removes the action bar shadow.
            bar.setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() != null) {
            String categoryId = getIntent().getStringExtra(strings.StringDecoder.a(-422322083959526L));
            UserSession session = UserSession.getInstance(this);
            Category category = null;

            // With no session the lookup is skipped and category stays null, which leads to the
            // fallback below.
            if (session != null) {
                category = session.getCategories().getCategoryById(categoryId);
            }

            // The fallback keeps the screen usable with only the id and name passed in the intent.
            if (category == null) {
                category = new Category();
                category.setId(categoryId);
                category.setName(getIntent().getStringExtra(strings.StringDecoder.a(-422369328599782L)));
            }

            setupToolbar(category.getName());

            // The fragment is always created, but it is added only on a fresh start; after
            // recreation the fragment manager restores the one it already holds.
            RecordListFragment f = RecordListFragment.newInstance(category, null);

            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(com.euromaster.myeuromaster.R.id.container, f)
                        .commit();
            }

        } else {
            // Without an intent there is no category to show, so the screen closes.
            finish();
        }
    }

}
