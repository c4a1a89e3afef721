package com.valtevel.woworker.ui.wall.add_story;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.wall.add_poll.AddPollActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.binding.AddStoryBinding;
import app.chat2.OutgoingMessage;
import app.post.compose.PostPresenter;
import app.post.compose.StoryEditView;
import app.post.compose.StoryView;
import app.response.LinkPreview;
import strings.StringDecoder;

/**
 * Story editor opened from the walls. The launching intent carries the category name (shown as
 * the title), the category and area the story goes to and, when sharing, the message to start
 * from. Leaving the screen without publishing gives RESULT_CANCELED, so the callers add no story.
 */
public class AddStoryActivity extends BaseActivity implements StoryEditView {

    private AddStoryBinding binding;
    private StoryView presenter;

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

        presenter = new PostPresenter(this);
        presenter.startActivityForIntent(getIntent());
        presenter.setEditable();
        presenter.showAddPhoto();
        binding.sendLayout.setOnClickListener(v -> presenter.refreshView());
        binding.pollIcon.setOnClickListener(v -> openPollEditor());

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

    /**
     * The poll editor gets the current poll, if any, and hands the new one back to the presenter.
     */
    private void openPollEditor() {
        Intent intent = new Intent(this, AddPollActivity.class);
        Poll poll = presenter.getPoll();
        if (poll != null) {
            intent.putExtra(StringDecoder.decode(-423717948330726L), poll);
            intent.putExtra(StringDecoder.decode(-423739423167206L), poll);
        }
        launchForResult(intent, this::onPollResult);
    }

    private void onPollResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            presenter.setPoll((Poll) result.getData().getSerializableExtra(StringDecoder.decode(-423739423167206L)));
        }
    }

    // ---- StoryEditView ----

    /**
     * The published story comes back here; the walls add it on result 129.
     */
    @Override
    public void showEditStory(Story story) {
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-269176435086054L), story);
        data.putExtra(StringDecoder.decode(-471091437605606L), story);
        setResult(129, data);
        finish();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast2(String message) {
        showToast(message);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showDraft(Draft draft) {
        binding.messageInput.setText(draft.getComment());
    }

    @Override
    public void setHeader(String headerText) {
        binding.toolbar.setSubtitle(headerText);
    }

    @Override
    public void setSubtitle(String subtitleText) {
        binding.toolbar.setSubtitle(subtitleText);
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        binding.sendLayout.setEnabled(enabled);
    }

    @Override
    public void setHint(String hint, boolean showFlag) {
        binding.messageInput.setHint(hint);
    }

    @Override
    public void setAnonymous(boolean anonymous) {
        binding.anonymousIcon.setVisibility(anonymous ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetForm() {
        binding.messageInput.setText(null);
    }

    @Override
    public void clearFields() {
        binding.messageInput.setText(null);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setRequired(boolean required) {
    }

    @Override
    public void showStatuses(ArrayList<Status> statuses) {
    }

    @Override
    public void showCounter(String label, int remaining) {
    }

    @Override
    public void setCount(int newCount) {
    }

    @Override
    public void showLink(String url, LinkPreview preview, String type) {
    }

    @Override
    public void setAuthorName(String authorName) {
    }

    @Override
    public void setPollVisibility(boolean visible, boolean allowPoll) {
    }

    /**
     * The poll option, offered for type 5 categories.
     */
    @Override
    public void setVisible(boolean visible) {
        binding.pollIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public MultiAutoCompleteTextView getMentionInput() {
        return binding.messageInput;
    }

    @Override
    public void setMentionAdapter(OutgoingMessage adapter) {
    }

    @Override
    public AddPhotoView getPhotoView() {
        return binding.addPhotoView;
    }

    @Override
    public void hideExtraOptions() {
        binding.imagesIcon.setVisibility(View.GONE);
    }

    @Override
    public void showNotice(String text) {
    }

    @Override
    public void showStoryCard(Story story) {
    }

    @Override
    public void showStatusCard(Status status) {
    }
}
