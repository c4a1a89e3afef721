/*
 * Shows a single post by hosting a DetailPostFragment in the container, configured from the intent
 * extras. onCreate reads those extras in one of two layouts. When a marker extra is present it
 * uses string extras and sets fromIntent; otherwise it uses typed extras. It then passes every
 * value to DetailPostFragment.newInstance. Activity results are parsed and forwarded to the
 * fragment, and back presses notify LifecycleRegistry only on the marker path.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.ActivityNotificationsBinding;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import results.ActivityResultData;
import results.ActivityResultParser;

import lifecycle.LifecycleRegistry;

import strings.StringDecoder;

public class DetailPostActivity extends BaseActivity {

    private ActivityNotificationsBinding binding;
    /**
     * Either restored from the container after recreation or created in onCreate; onActivityResult
     * dereferences it.
     */
    DetailPostFragment detailPostFragment;
    /**
     * True only when the marker extra was present, and back presses then call
     * LifecycleRegistry.notifyResumed.
     */
    private boolean fromIntent = false;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            String title = StringUtils.translate(StringDecoder.decode(-437088181523174L));
            actionBar.setTitle(title);
            // Tints the back-arrow drawable with the primary color; SRC_ATOP keeps its shape and
            // replaces its color. If the resource lookup returns null, the default indicator
            // stays.
            Drawable backDrawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (backDrawable != null) {
                backDrawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backDrawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with non-null contents reach the fragment; a null parse result is ignored.
        ActivityResultData result = ActivityResultParser.parse(requestCode, resultCode, data);

        if (result != null && result.getContents() != null) {
            detailPostFragment.handleResult(result.getContents());
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when notifyResumed is called.
        super.onBackPressed();
        if (fromIntent)
            LifecycleRegistry.notifyResumed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(null);
        // Defaults are three decoded strings, post_id null, id_forum 0 and pos -1. The branch
        // below overrides each of them when the extras supply a value.
        String notificationId = StringDecoder.decode(-436362332050150L);
        String type_voting = StringDecoder.decode(-436366627017446L);
        String provider_id = StringDecoder.decode(-436370921984742L);
        String post_id = null;

        int id_forum = 0;
        int pos = -1;

        if (getIntent().hasExtra(StringDecoder.decode(-436375216952038L))) {
            fromIntent = true;
            post_id = getIntent().getStringExtra(StringDecoder.decode(-436422461592294L));
            if (getIntent().hasExtra(StringDecoder.decode(-436469706232550L))) {
                // parseInt throws NumberFormatException on a null or non-numeric string, so this
                // extra must hold digits; for example, "12" gives id_forum 12.
                id_forum = Integer.parseInt(getIntent().getStringExtra(StringDecoder.decode(-436508360938214L)));
                if(getIntent().hasExtra(StringDecoder.decode(-436555605578470L))) {
                    String comment = getIntent().getStringExtra(StringDecoder.decode(-436585670349542L));
                    // An empty comment extra keeps pos at -1; a value of "3" sets pos to 3.
                    if(!TextUtils.isEmpty(comment)) {
                        pos = Integer.parseInt(comment);
                    }
                }
            } else {
                // Checked only when there is no forum id. The voting type and provider id are
                // replaced together, so a missing provider extra makes provider_id null.
                if (getIntent().hasExtra(StringDecoder.decode(-436615735120614L))) {
                    type_voting = getIntent().getStringExtra(StringDecoder.decode(-436662979760870L));
                    provider_id = getIntent().getStringExtra(StringDecoder.decode(-436710224401126L));
                }
            }

        } else {
            post_id = getIntent().getStringExtra(StringDecoder.decode(-436740289172198L));
            id_forum = getIntent().getIntExtra(StringDecoder.decode(-436770353943270L), 0);
            pos = getIntent().getIntExtra(StringDecoder.decode(-436804713681638L), -1);
            notificationId = getIntent().getStringExtra(StringDecoder.decode(-436856253289190L));
            // An absent or empty id becomes "0", so the fragment always receives a non-empty
            // string.
            if(TextUtils.isEmpty(notificationId)) {
                notificationId = String.valueOf(0);
            }
        }
        boolean showKeyboard = getIntent().getBooleanExtra(StringDecoder.decode(-436912087864038L), false);
        boolean isQuizz = getIntent().getBooleanExtra(StringDecoder.decode(-436967922438886L), false);
        Story story = (Story) getIntent().getSerializableExtra(StringDecoder.decode(-437032346948326L));

        setupToolbar();
        // After recreation the fragment manager restores the fragment, so a new one is created and
        // added only when none is found, which avoids stacking duplicates.
        detailPostFragment = (DetailPostFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (detailPostFragment == null) {
            detailPostFragment = DetailPostFragment.newInstance(post_id, showKeyboard, isQuizz, id_forum, pos, notificationId, story, type_voting, provider_id);
            getSupportFragmentManager().beginTransaction().add(R.id.container, detailPostFragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the tinted back arrow on every resume, picking up the current
        // AppUtils.primaryColor.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable backDrawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (backDrawable != null) {
                backDrawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backDrawable);
            }
        }
    }
}
