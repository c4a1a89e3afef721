package com.valtevel.woworker.ui.reports.detail_ticket;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.MelteVia;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.OptionItem;
import app.view.BaseView;

import java.util.ArrayList;
import java.util.Calendar;

import app.dialog.DialogUtils2;

/**
 * Operations the ticket detail screen exposes to its presenter and adapter: dialogs, pickers,
 * document handling and ticket binding.
 */
public interface TicketDetailView extends BaseView {
    void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener);

    void closeDetail();

    void showDocumentPicker();

    void hideActions();

    void setAdapter(TicketDetailAdapter adapter);

    void bindTypeTicket(TypeTicket typeTicket);

    void onActionSelected(ActionTicket action);

    void bindTicket(Ticket ticket, int position);

    void showDocument(MelteVia document, boolean editable);

    void openDocument(MelteVia document);

    void showActions();

    void showHistory();

    /**
     * selected identifies the preselected entry among assignables. The chosen entry is reported
     * through listener.
     */
    void showAssignDialog(int id, String title, ArrayList<AssignableTicket> assignables, int selected, DialogUtils2.AssignListener listener);

    void showEmptyView();

    void openCamera();

    void finishView();

    void openGallery();

    void setActionsEnabled(boolean enabled);

    void errorService(HappyException exception);

    void showOptionsDialog(String title, String message, int resourceId, boolean cancelable, View.OnClickListener listener);

    void showInfo(String message);

    void downloadDocument(MelteVia document);

    /**
     * Controls the pull-to-refresh indicator, separately from the loading state set in BaseView.
     */
    void setRefreshing(boolean refreshing);

    void refreshTicket(Ticket ticket);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);

    void setDueDate(Calendar date);

    void showOptions(ArrayList<OptionItem> options);

    void setAttachEnabled(boolean enabled);

    void attachFile(MelteVia document);

    void showToast(String message);

    void openFilePicker();
}
