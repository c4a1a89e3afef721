package com.valtevel.woworker.ui.wall.add_story;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;

import app.base.BaseActivity;
import app.binding.AddStoryBinding;
import app.chat2.OutgoingMessage;
import strings.StringDecoder;

/**
 * Story editor opened from the walls. The launching intent carries the category name (shown as
 * the title), the category and area the story goes to and, when sharing, the message to start
 * from. Leaving the screen without publishing gives RESULT_CANCELED, so the callers add no story.
 */
public class AddStoryActivity extends BaseActivity {

    private AddStoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddStoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);

        String title = getIntent().getStringExtra(StringDecoder.decode(-269090535740134L));
        OutgoingMessage message = (OutgoingMessage) getIntent().getSerializableExtra(StringDecoder.decode(-471035603030758L));

        if (!TextUtils.isEmpty(title)) {
            showTitle(title);
        }
        if (message != null) {
            // The shared caption and body start the text, caption first.
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(message.getCaption())) {
                text.append(message.getCaption());
            }
            if (!TextUtils.isEmpty(message.getBody())) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(message.getBody());
            }
            binding.messageInput.setText(text.toString());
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
