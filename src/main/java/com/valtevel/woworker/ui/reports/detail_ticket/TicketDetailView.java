/*
 * Screen contract for a ticket detail page on top of BaseView, covering dialogs, toasts and hints,
 * ticket header, info, status and type, comments, assigned users and documents, action and
 * approval buttons, refresh state and service errors. Five default methods forward to other
 * members, so an implementer only has to write the abstract ones and can override a default to
 * make it behave differently.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.OptionItem;
import app.view.BaseView;

import java.util.ArrayList;
import java.util.Calendar;

import app.dialog.DialogUtils2;

public interface TicketDetailView extends BaseView {
    void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener);

    void showTicketHeader(TicketDetailAdapter adapter);

    void showTicketTitle(String title);

    void showTicketInfo(Ticket ticket);

    void showTicketDetails();

    void showTicketStatus();

    void showTicketClosed();

    void setTicketType(TypeTicket typeTicket);

    void showActionTicket(ActionTicket action);

    void updateTicketPosition(Ticket ticket, int position);

    void setDate(Calendar calendar);

    void setEditable(boolean editable);

    void showMessage(String message);

    void showEmptyState();

    /**
     * Defaults to the empty state, so not-found and empty look the same unless an implementer
     * overrides this.
     */
    default void showNotFound() {
        showEmptyState();
    }

    void showApprovalButtons();

    void hideActionButtons();

    /**
     * Defaults to hideActionButtons, so unless overridden it hides whatever that method hides.
     */
    default void hideApprovalButtons() {
        hideActionButtons();
    }

    void showCommentsSection();

    default void showCommentsList() {
        showCommentsSection();
    }

    void showAssignedUsers();

    void openChangePin();

    void showDocumentList();

    void showDocumentPreview(AttachedDocument document);

    /**
     * Opening a document defaults to showing its preview.
     */
    default void openDocument(AttachedDocument document) {
        showDocumentPreview(document);
    }

    void showDocumentState(AttachedDocument document, boolean pinRequired);

    void showDocumentAdded(AttachedDocument document);

    void removeDocument(AttachedDocument document);

    void showAttachments(ArrayList<OptionItem> types);

    void showAssignDialog(int id, String title, ArrayList<AssignableTicket> assignables, int selected, DialogUtils2.AssignListener listener);

    void setActionsEnabled(boolean enabled);

    void errorService(HappyException exception);

    void showOptionsDialog(String title, String message, int resourceId, boolean cancelable, View.OnClickListener listener);

    /**
     * color is passed in showOptionsDialog's resourceId slot, e.g. showHint(t, m, c, true, l)
     * becomes showOptionsDialog(t, m, c, true, l).
     */
    default void showHint(String title, String message, int color, boolean cancelable, View.OnClickListener listener) {
        showOptionsDialog(title, message, color, cancelable, listener);
    }

    void setRefreshing(boolean refreshing);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);

    void showToast(String message);
}
