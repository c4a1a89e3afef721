/*
 * Presenter for writing or editing a comment on a story; it builds its own CommentModelImpl from
 * the view's context and registers itself with it. restoreState must run first, since initView,
 * loadDraft, onEditClicked and publishComment all read the post it restores. A comment in the
 * saved state puts the screen in edit mode, which skips draft loading and saving and blocks a new
 * reaction if the comment already has one. Publishing reads the text, reaction, mentions and media
 * from the view and hands them to the model, which calls back with the result.
 */
package app.comment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import java.util.ArrayList;

import app.util.StringUtils;

public class CommentPresenterImpl implements CommentPresenter {

  private final CommentScreenView view;
  private final CommentModel model;

  /**
   * Cached list from initView, replaced by setReactions when the model's refresh returns different
   * JSON.
   */
  private ArrayList<Reaction> reactions;
  private CompanyArea area;
  private Category category;
  /**
   * Comment being edited, from the saved state; null when writing a new one.
   */
  private Comment comment;
  /**
   * The user's chosen reaction, or the edited comment's reaction after initView.
   */
  private Reaction reaction;
  private Story post;
  private boolean isPublic;
  /**
   * Defaults to an empty string; it is part of the draft key and is sent as the parent on publish.
   */
  private String parentId;

  public CommentPresenterImpl(CommentScreenView commentScreenView) {
    view = commentScreenView;
    // The view must already supply a context here, because the model is built from it.
    model = new CommentModelImpl(view.getContext());
    model.setPresenter(this);
  }

  @Override
  public void initView() {
    // isPublic only decides whether the loading indicator is shown.
    if (isPublic) {
      view.showLoading();
    }
    area = model.getCompanyArea(post);
    category = model.getCategory(post.getCategoryId(), post.getCategoryType());
    view.hideContent();
    reactions = model.getCachedReactions();
    UserSession userData = model.getUserData();
    view.setUserNames(userData.getName(), userData.getLastName());
    view.setUserRole(userData.getToken());
    // Reaction picking stays enabled only for a new comment or for an edited one without a
    // reaction.
    view.setReactionEnabled(comment == null || comment.getReaction() == null);
    view.setupReactionView();
    view.setupListeners();
    view.setupToolbar();
    view.showAreaCategory(area, category);
    view.showCategoryBar(area, category);
    if (comment != null) {
      view.showEditedComment(comment);
      // Copying the comment's reaction means publishing resends it unless another one is chosen.
      reaction = comment.getReaction();
    }
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      comment = (Comment) savedInstanceState.getSerializable("comment");
      post = (Story) savedInstanceState.getSerializable("post");
      isPublic = savedInstanceState.getBoolean("ispublic", false);
      parentId = savedInstanceState.getString("parent_id", "");
    }
  }

  @Override
  public void loadDraft() {
    Draft draft = model.getDraft(post.getId(), parentId);
    // A draft is shown only for a new comment and is deleted once shown; onEditClicked saves a
    // fresh one when the user leaves.
    if (draft != null && comment == null) {
      view.showDraft(draft);
      model.deleteDraft(post.getId(), parentId);
    } else {
      view.clearFields();
    }
  }

  @Override
  public void showReactions() {
    if (reactions != null) {
      view.displayReactions(reactions);
    }
  }

  @Override
  public void onEditClicked() {
    // In edit mode this shows the comment's media; otherwise the current input is saved as a draft
    // and the screen closes.
    if (this.comment != null) {
      view.showMedia(comment.getImages(), comment.getVideos());
    } else {
      Draft draft = buildDraft();
      model.saveDraft(draft, post.getId(), parentId);
      view.closeScreen();
    }
  }

  @Override
  public void onAreaChanged(CompanyArea area) {
    this.area = area;
    view.showAreaCategory(this.area, this.category);
    view.showCategoryBar(this.area, this.category);
  }

  @Override
  public void onImageSelected(Uri imageUri) {
    String commentText = view.getCommentText();
    // With a reaction or existing text, appendText gets the current text, a space and the URI;
    // otherwise it gets the URI alone and the input is then reset.
    if (reaction != null || !TextUtils.isEmpty(commentText)) {
      commentText += " " + imageUri.toString();
      view.appendText(commentText);
    } else {
      view.appendText(imageUri.toString());
      view.resetInput();
    }
  }

  @Override
  public void onSendClicked() {
    // The in-progress check comes first, so a running send is reported even when the content is
    // empty.
    if (view.isSending()) {
      view.showSendingWarning();
    } else if (isContentEmpty()) {
      view.showDialog(StringUtils.getString("ERROR"),
          StringUtils.getString("ERROR_SEND_COMMENT"));
    } else {
      view.resetInput();
    }
  }

  private Draft buildDraft() {
    Draft draft = new Draft();
    draft.setComment(view.getCommentText());
    draft.setMentions(view.getMentions());
    draft.setReaction(reaction);
    return draft;
  }

  @Override
  public void onCommentUpdated(Comment updatedComment) {
    // The birthday form is used only when the birthday key is stored and the post's category type
    // is 21.
    boolean isBirthday = model.isBirthdayShown() && post.getCategoryType() == 21;
    view.showComment(updatedComment, isBirthday);
  }

  @Override
  public void publishComment() {
    CharSequence comment = view.getCommentText();
    String reactionId = reaction != null ? reaction.getId() : null;
    // Area and category flags can strip the text or the reaction. For example, with comments
    // disabled in the category but reactions enabled, only the reaction id is sent. Without an
    // area or a category nothing is stripped.
    if (area != null && category != null) {
      if (!area.isInteractiveComment() || !category.isCommentsEnabled()) {
        comment = null;
      }
      if (!area.isInteractiveReaction() || !category.isReactionsEnabled()) {
        reactionId = null;
      }
    }
    // An empty comment id marks a new comment; empty or stripped text is sent as null.
    String commentId = this.comment != null ? this.comment.getCommentId() : "";
    String content = TextUtils.isEmpty(comment) ? null : comment.toString();
    model.publishComment(
        commentId,
        post.getId(),
        reactionId,
        content,
        view.getMentions(),
        parentId,
        post.isEvent(),
        post.getIdEventDate(),
        view.getMediaIds(),
        view.getSource()
    );
  }

  @Override
  public void onReactionSelected(Reaction reaction) {
    this.reaction = reaction;
    view.showReaction(reaction);
  }

  // <editor-fold defaultstate="collapsed" desc="Model callbacks">

  @Override
  public void setReactions(ArrayList<Reaction> reactions) {
    this.reactions = reactions;
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Helpers">

  private boolean isContentEmpty() {
    // Content counts as present when there is any media id, non-empty text or a chosen reaction.
    return !(view.getMediaIds().size() > 0
        || !TextUtils.isEmpty(view.getCommentText())
        || !TextUtils.isEmpty(view.getCommentText())
        || reaction != null);
  }

  // </editor-fold>

  @Override
  public void finishLoading() {
    view.finishLoading();
  }

  @Override
  public void errorService(HappyException e) {
    view.errorService(e);
  }

  @Override
  public void clearInput() {
    // Called by the model right after the publish request is built.
    view.showToast("");
  }
}
