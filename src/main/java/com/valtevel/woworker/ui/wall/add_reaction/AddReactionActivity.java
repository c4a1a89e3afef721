package com.valtevel.woworker.ui.wall.add_reaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.remote.calls.CommentLoader;
import app.remote.calls.ReactionsRequest;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import strings.StringDecoder;

/**
 * Reaction screen for one story, opened from the walls with the story, the screen title and a
 * flag. Closing it without reacting gives RESULT_CANCELED, so the callers neither reload nor
 * replace the story.
 */
public class AddReactionActivity extends BaseActivity implements ReactionsRequest.ReactionsCallback,
        CommentLoader.CommentCallback {

    private Story story;
    private ArrayList<Reaction> reactions = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.setOnItemClickListener((parent, view, position, id) -> sendReaction(reactions.get(position)));
        setContentView(root);
        setToolbar(toolbar);

        String title = getIntent().getStringExtra(StringDecoder.decode(-269704716063462L));
        if (!TextUtils.isEmpty(title)) {
            showTitle(title);
        }
        story = (Story) getIntent().getSerializableExtra(StringDecoder.decode(-269683241226982L));

        // The reactions come from the same request the comment screen loads them with.
        ReactionsRequest.fetchReactions(UrlBuilder.buildReactionsUrl(UserSession.getInstance(this).getRole(),
                DeviceInfo.getDeviceId(this), DeviceInfo.getAppVersion(this)), new Bundle(), this);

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
     * Sent as the comment screen sends a new comment with only a reaction: no text, no media.
     */
    private void sendReaction(Reaction reaction) {
        CommentLoader.loadComment(UrlBuilder.buildPublishCommentUrl(UserSession.getInstance(this).getRole(),
                "", story.getId(), reaction.getId(), null, new ArrayList<Mention>(), "", story.isEvent(),
                story.getIdEventDate(), new ArrayList<String>(), null, DeviceInfo.getDeviceId(this),
                DeviceInfo.getAppVersion(this)), new Bundle(), this);
    }

    @Override
    public void onReactionsLoaded(ArrayList<Reaction> reactions, Bundle bundle, String response) {
        this.reactions = reactions;
        ArrayList<String> names = new ArrayList<>();
        for (Reaction reaction : reactions) {
            names.add(reaction.getName());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onReactionsFailed(HappyException e) {
        handleError(e);
    }

    @Override
    public void onCommentLoaded(Comment comment, Bundle extras, String response) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failureCall(HappyException exception) {
        handleError(exception);
    }
}
