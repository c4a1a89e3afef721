/*
 * Operations the comment presenter needs from its screen, on top of BaseView's context, toast,
 * dialog and loading calls. Setup methods run once from initView, in the order the presenter calls
 * them. Getters for text, mentions, media ids and source are read when a draft is saved and when a
 * comment is published. isSending lets the presenter warn instead of starting a second send.
 */
package app.comment;

import app.view.BaseView;

import android.net.Uri;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CommentScreenView extends BaseView {

  /**
   * The presenter passes false when an edited comment already has a reaction.
   */
  void setReactionEnabled(boolean enabled);

  void setupReactionView();

  void displayReactions(ArrayList<Reaction> reactions);

  ArrayList<Mention> getMentions();

  void appendText(String text);

  void showAreaCategory(CompanyArea area, Category category);

  void resetInput();

  void setUserNames(String firstName, String lastName);

  void setUserRole(String role);

  ArrayList<String> getMediaIds();

  String getCommentText();

  abstract void setupToolbar();

  void showDraft(Draft draft);

  void showEditedComment(Comment comment);

  void showSendingWarning();

  boolean isSending();

  void setupListeners();

  void showReaction(Reaction reaction);

  void closeScreen();

  void showLoading();

  void hideContent();

  void clearFields();

  void showCategoryBar(CompanyArea area, Category category);

  /**
   * onEditClicked passes the edited comment's image and video lists.
   */
  void showMedia(ArrayList<String> images, ArrayList<String> videos);

  /**
   * The presenter sets isBirthday from the stored birthday key and category type 21.
   */
  void showComment(Comment comment, boolean isBirthday);

  String getSource();

  void errorService(HappyException e);

  void showEmpty();

  void onDraftSaved();

  void onSubmitDone();

  void onCleared();

  void onMediaChanged();

  void onReactionChanged(Reaction reaction, String reactionText);

  /**
   * A Uri picked for the comment, handed on to the presenter.
   */
  void handlePickedUri(Uri uri);
}
