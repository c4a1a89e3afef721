/*
 * Shows a user's wall in a WallFragment, choosing whose wall from the launching intent. The checks
 * run in order: a coworker object, then a user id from a link, which also sets fromLink, then a
 * group message payload, and otherwise the current session's user. A restored fragment is reused;
 * otherwise a new one is created with userId. Either way it receives groupData. Both the Up button
 * and back go through onBackPressed, which notifies LifecycleRegistry when the screen was opened
 * from a link.
 */
package com.valtevel.woworker.ui.profile;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserSession;

import app.base.BaseActivity;

import app.wall2.WallFragment;

import app.chat2.OutgoingMessage;

import app.binding.ActivityNotificationsBinding;

import lifecycle.LifecycleRegistry;

import strings.StringDecoder;

public class ProfileActivity extends BaseActivity {

    private ActivityNotificationsBinding binding;
    String userId;
    Coworker coworker;
    /**
     * Set only in the link branch, and read by onBackPressed.
     */
    private boolean fromLink = false;
    private OutgoingMessage groupData;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed, so the notification comes once the activity is already
        // finishing.
        if (fromLink) {
            LifecycleRegistry.notifyResumed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        coworker = (Coworker) getIntent().getSerializableExtra(StringDecoder.decode(-315849844691686L));
        if (coworker != null) {
            userId = coworker.getId();
        } else if (getIntent().hasExtra(StringDecoder.decode(-315888499397350L))) {
            // Marks the link case so that leaving this screen triggers
            // LifecycleRegistry.notifyResumed.
            fromLink = true;
            userId = getIntent().getStringExtra(StringDecoder.decode(-315935744037606L));
        } else if (getIntent().hasExtra(StringDecoder.decode(-315982988677862L))) {
            // In this branch userId stays null, so a new fragment is created with a null id.
            if (getIntent().getExtras() != null) {
                groupData = (OutgoingMessage) getIntent().getSerializableExtra(StringDecoder.decode(-316043118220006L));
            }
        } else {
            // Fallback to the signed-in user; if there is no session, userId stays null.
            UserSession session = UserSession.getInstance(getApplicationContext());

            if (session != null) {
                this.userId = session.getId();
            }
        }

        WallFragment fragment = (WallFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the container already holds the fragment, so it is reused and the add
        // below is skipped.
        boolean restored = fragment != null;
        if (!restored) {
            fragment = WallFragment.newInstance(userId);
        }
        // Called for both restored and new fragments; groupData is null unless the group branch
        // ran.
        fragment.onMessageReady(groupData);

        if (!restored) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    /**
     * onCreate does not call this, and applyHomeIcon does nothing while getSupportActionBar
     * returns null.
     */
    public void setupActionBar(final String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0F);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        applyHomeIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through onBackPressed so the link notification also happens for Up.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void applyHomeIcon(){
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            // ResourcesCompat may return null, in which case the current up indicator is left
            // unchanged.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);

            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }
}
