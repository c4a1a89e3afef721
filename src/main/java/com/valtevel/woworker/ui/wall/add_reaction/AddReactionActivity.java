package com.valtevel.woworker.ui.wall.add_reaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import strings.StringDecoder;

/**
 * Reaction screen for one story, opened from the walls with the story, the screen title and a
 * flag. Closing it without reacting gives RESULT_CANCELED, so the callers neither reload nor
 * replace the story.
 */
public class AddReactionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setToolbar(toolbar);

        String title = getIntent().getStringExtra(StringDecoder.decode(-269704716063462L));
        if (!TextUtils.isEmpty(title)) {
            showTitle(title);
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                close();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void close() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
