/*
 * Contract for a ticket-detail screen that a controller drives without knowing the concrete view.
 * Its methods cover loading and refresh feedback (showLoading, startLoading, finishLoading,
 * hideProgress) and reading or replacing the current and selected ticket and its level. Other
 * methods answer boolean questions about editing, saving, permissions and comments, or handle
 * documents through add, remove, attach and selection. The rest bind header and user info and
 * control dialogs. It also exposes a ShareCallback data source and a CommentView listener, and
 * restoreState takes a Bundle for recreation.
 */
package app.ticket;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExternalLinkResponse;
import app.response.FieldsForm;
import app.response.LinkPreview;
import app.response.SignStatusResponse;
import app.response.TicketResponse;
import app.response.TicketUserInfoResponse;

import share.ShareCallback;

public interface TicketDetailView {

    void showTitle(String title);

    void showLoading();

    String getLabel2();

    void showEmpty();

    void load();

    void onRefresh();

    void updateTicket(TicketResponse ticket);

    int getPosition();

    boolean isSaving();

    void startLoading(String message, boolean visibility);

    boolean isReadOnly();

    void setCurrentTicket(TicketResponse ticketResponse);

    void onBack();

    void finishLoading();

    void clearForm();

    TicketResponse getCurrentTicket();

    boolean isAllowed();

    void showTicket(TicketResponse response);

    void setSignStatus(SignStatusResponse status);

    void selectTicket(TicketResponse response);

    int getCount();

    void reset();

    ShareCallback getDataSource();

    boolean isEditing();

    void removeDocument(AttachedDocument document);

    void bindHeader(TicketUserInfoResponse user);

    FieldsForm getAction();

    void addDocument(AttachedDocument document);

    void showHint(String hint);

    boolean isRefreshing();

    LevelTicket getTicketLevel();

    void setLevel(TicketResponse ticketResponse, LevelTicket ticketLevel);

    LinkPreview findUser(String userName);

    /**
     * Failures from a service arrive as a HappyException.
     */
    void errorService(HappyException ex);

    void onViewClicked(View v);

    void showDetails(ExternalLinkResponse response);

    int getSelectedIndex();

    boolean canEdit();

    void setUserInfo(UserInfo userInfo);

    CommentView.CommentListener getCommentListener();

    void attachFile(AttachedDocument document);

    void setDocumentSelected(AttachedDocument item, boolean selected);

    void setSelectedTicket(TicketResponse selectedTicket);

    boolean isCommentEnabled();

    void hideProgress();

    void updateView();

    void restoreState(Bundle bundle);

    /**
     * Takes the form, the chosen action and a flag for whether the ticket is at its last level.
     */
    void applyAction(FieldsForm action, ActionTicket myAction, boolean isLastLevel);

    void hideDialog();

    void dismiss();

}
