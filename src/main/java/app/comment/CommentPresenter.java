/*
 * Contract between the comment screen and its model. The screen drives setup, drafts, reaction and
 * image choice, sending and publishing. The model calls back setReactions, onAreaChanged,
 * onCommentUpdated, finishLoading, errorService and clearInput.
 */
package app.comment;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CommentPresenter {

    void initView();

    /**
     * Must run before initView and loadDraft, which read the post it restores.
     */
    void restoreState(Bundle savedInstanceState);

    void loadDraft();

    void showReactions();

    void onEditClicked();

    void onAreaChanged(CompanyArea area);

    void onImageSelected(Uri imageUri);

    void onSendClicked();

    void onCommentUpdated(Comment comment);

    void publishComment();

    void onReactionSelected(Reaction reaction);

    void setReactions(ArrayList<Reaction> reactions);

    void finishLoading();

    void errorService(HappyException e);

    void clearInput();
}
