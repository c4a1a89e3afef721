package app.feed2;

import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Story;

import story.StoryActions;

/**
 * Callbacks feed rows use. Permission queries (admin, manager, comment, validate, show reactions)
 * decide what rows display, the company area gates the button row, and click, refresh, paging and
 * loading events are forwarded back.
 */
public interface FeedActionListener extends StoryActions {
    CompanyArea getCompanyArea();

    boolean isAdmin();

    boolean isManager();

    boolean canComment();

    boolean canValidate();

    boolean canShowReactions();

    void onRefresh();

    void onLoadMore();

    void onRetry();

    void onStoryClicked(Story story);

    void onHashtagClicked(Hashtag hashtag);

    void onCoworkerClicked(Coworker tag);

    void onUrlClicked(String url);

    void onCommentLongClicked(View view, Comment comment);

    void onCommentClicked(View view, Comment comment);

    void onStoryOptions(Story story, int position);

    void onHashtagLongClicked(Hashtag hashtag);

    void onReactionTypeChosen(int reactionCompleteType, String guid);

    void onCommentsClicked();

    /**
     * Called by the reactions row's more button right after it shows its own progress bar.
     */
    void showLoading();
}
