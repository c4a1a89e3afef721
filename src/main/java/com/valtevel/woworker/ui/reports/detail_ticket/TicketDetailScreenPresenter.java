/*
 * Runs a ticket detail screen. It loads the ticket through a TicketActions repository, decides
 * from ticketMode, the user's config and the ticket's status whether editing and actions are on,
 * and pushes the result into the screen view and a TicketDetailAdapter. restoreState sets
 * ticketGuid, levelId and ticketMode, and load reads them to choose between reset and onRefresh,
 * so restoreState is expected to run first. Repository callbacks such as selectTicket, showTicket,
 * updateTicket and setCurrentTicket replace ticketHolder and render again. onViewClicked builds a
 * menu from the ticket's action ids; each chosen item opens a dialog whose submit handler sends a
 * one-ticket list and the matching numeric code to the repository.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.ticket.TicketDocumentListener;
import app.ticket.TicketActions;
import app.ticket.TicketDetailView;
import app.ticket.documents.TicketDocuments;

import app.response.ExternalLinkResponse;
import app.response.FieldsForm;
import app.response.LinkPreview;
import app.response.SignStatusResponse;
import app.response.TicketResponse;
import app.response.TicketUserInfoResponse;
import app.response.UserSession;

import app.util.DateUtils;
import app.util.Logger;
import app.util.StringUtils;

import popup.PopupDialogView;
import popup.PopupItem;
import ui.option.OptionType;

import tickets.TicketCategoryLoader;
import permission.PermissionHelper;
import permission.PermissionCallback;
import options.OptionItem;
import share.ShareCallback;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays four roles: repository callback target, the comment listener returned by
 * getCommentListener, the share callback returned by getDataSource, and the object passed twice to
 * the adapter constructor.
 */
class TicketDetailScreenPresenter implements TicketDetailView, CommentView.CommentListener, ShareCallback, TicketDocumentListener {
    // <editor-fold defaultstate="collapsed" desc="Constants">

    private static final String TAG = StringDecoder.decode(-368892690797286L);

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private Fields">

    private final com.valtevel.woworker.ui.reports.detail_ticket.TicketDetailView view;
    /**
     * Built in the constructor with this presenter as its detail view. Ticket loads and action
     * results therefore come back through the interface callbacks further down.
     */
    private final TicketActions repository;

    /**
     * Level requested for the ticket, -1 when none was given. restoreState sets it, onRefresh
     * passes it to findLevel and showStatus, and getPosition returns it.
     */
    private int levelId = -1;
    /**
     * Set true by selectTicket and updateTicket, even when they end in the not-found state;
     * canEdit reports it.
     */
    private boolean ticketLoaded = false;
    /**
     * applyAction sets this true when a form has fields, and checkFieldValues may reset it to
     * false. It is passed on to the adapter.
     */
    private boolean hasFieldValues = false;
    /**
     * Last form with at least one field that applyAction received; null until then. getAction
     * returns it.
     */
    private FieldsForm fieldGroup;
    /**
     * Loaded in load. renderTicket reads its config without a null check, so load has to run
     * before any render. sendTicketAction checks for null itself.
     */
    private UserSession userData;
    /**
     * Current ticket wrapper. Many methods call getResponse() on it without a null check, so they
     * need a ticket loaded first.
     */
    private TicketResponse ticketHolder;
    /**
     * Position given to the latest sendTicketAction call; getLabel2 returns it for category type
     * 10.
     */
    private int selectedActionIndex;
    /**
     * True when restoreState took the guid path. updateSelectedLevel then looks up the ticket's
     * own level instead of taking the first one, and isReadOnly returns this flag.
     */
    private boolean fromGuid = false;
    /**
     * 1001 for category type 10 and 1002 for other types on the guid path; on the
     * serialized-ticket path it is read from the arguments with default 0. getSelectedIndex
     * returns it.
     */
    private int ticketMode;
    /**
     * Level being shown. renderTicket reads getCanCreate on it in mode 1002, so
     * updateSelectedLevel, setLevel or onLevelSelected must have set it beforehand.
     */
    private LevelTicket selectedLevel;
    private String ticketGuid;
    /**
     * Starts as AppUtils.primaryColor and is replaced in restoreState. It tints every popup option
     * and dialog, and getCount returns it.
     */
    private int highlightColor = AppUtils.primaryColor;
    /**
     * Only ever set true, by checkFieldValues; isEditing reads it.
     */
    private boolean hasFilledFields = false;

    /**
     * Created on the first render and reused afterwards through updateData. applyAction calls it
     * without a null check.
     */
    private TicketDetailAdapter ticketAdapter;
    /**
     * Last ticket object rendered. renderTicket compares against it so it does not move a message
     * a second time when the same object is drawn again.
     */
    private Ticket preparedTicket;

    // </editor-fold>

    public TicketDetailScreenPresenter(com.valtevel.woworker.ui.reports.detail_ticket.TicketDetailView view) {
        this.view = view;
        // Gets the view's activity; setDetailView then routes the repository's results back to
        // this presenter.
        this.repository = new TicketDetailPresenter(view.getActivity());
        this.repository.setDetailView(this);
    }

    // <editor-fold defaultstate="collapsed" desc="Private Methods">

    private void submitSendDown(View v) {
        // The hint dialog returns its input view. Only an EditText yields text; for any other view
        // nothing is sent.
        if (v instanceof EditText) {
            String comment = ((EditText) v).getText().toString();
            // Code 7 is the key buildPopupOptions uses for the send-down option. The -1 fills the
            // id slot that confirmAssign fills with a chosen user's id.
            repository.openFilteredTicketList(singleTicketList(), 7, comment, -1, StringDecoder.decode(-368261330604774L));
        }
    }

    private void submitSendWarning(View v) {
        if (v instanceof EditText) {
            String comment = ((EditText) v).getText().toString();
            // Code 8 matches the send-warning key in buildPopupOptions.
            repository.openFilteredTicketList(singleTicketList(), 8, comment, -1, StringDecoder.decode(-368257035637478L));
        }
    }

    private void confirmSendTo(DialogInterface dialogInterface, int which) {
        // Both branches send code 14, the send-to key. Mode 1001 goes through openTicketList and
        // the other modes through openFilteredTicketList.
        if (ticketMode == 1001) {
            repository.openTicketList(singleTicketList(), 14, StringDecoder.decode(-368166841324262L), -1, StringDecoder.decode(-368171136291558L));
        } else {
            repository.openFilteredTicketList(singleTicketList(), 14, StringDecoder.decode(-368175431258854L), -1, StringDecoder.decode(-368179726226150L));
        }
    }

    private void submitSendUp(View v) {
        if (v instanceof EditText) {
            String comment = ((EditText) v).getText().toString();
            // Code 6 matches the send-up key.
            repository.openFilteredTicketList(singleTicketList(), 6, comment, -1, StringDecoder.decode(-368265625572070L));
        }
    }

    private void submitTransfer(View v) {
        if (v instanceof EditText) {
            String comment = ((EditText) v).getText().toString();
            // Code 5 matches the transfer key.
            repository.openFilteredTicketList(singleTicketList(), 5, comment, -1, StringDecoder.decode(-368269920539366L));
        }
    }

    private void submitCloseSolvedRead(View v) {
        // Reached from the hint that showHint(String json) opens once its check passes. The
        // entered text goes out with code 3.
        if (v instanceof EditText) {
            String pin = ((EditText) v).getText().toString();
            repository.openFilteredTicketList(singleTicketList(), 3, pin, -1, StringDecoder.decode(-368527618577126L));
        }
    }

    private void renderTicket(Ticket ticket) {
        // Tracks the editable state given to the view; it is false only in mode 1001.
        boolean editable = true;

        if (ticketMode == 1001) {
            view.setEditable(false);
            editable = false;
        } else {
            view.setEditable(true);
        }

        boolean actionsEnabled = true;
        // Actions are turned off if the ticket hides its comment block, the config disables
        // interaction, the status id is 3 or 4, the response in mode 1001 has canInteractive 0, or
        // the selected level in mode 1002 has canCreate 0.
        if (ticket.getHideBlockComments() == 1 || !userData.getConfig().isInteractiveEnabled() || ticket.getIdStatus() == 3 || ticket.getIdStatus() == 4 ||
                (this.ticketMode == 1001 && ticketHolder.getResponse().getCanInteractive() == 0) ||
                (this.ticketMode == 1002 && selectedLevel.getCanCreate() == 0)) {
            view.setActionsEnabled(false);
            actionsEnabled = false;
        } else {
            view.setActionsEnabled(true);
        }
        // Refreshing stays on if either flag is on. Example: mode 1001 with status 3 gives false
        // || false, which is false.
        view.setRefreshing(editable || actionsEnabled);

        // Moves the first message into lastMessage only for a ticket object that was not rendered
        // last. Example: a new object with messages [m1, m2] ends with lastMessage m1 and list
        // [m2]. Drawing the same object again through updateView or onLevelSelected leaves both
        // unchanged.
        if (ticket != preparedTicket && ticket.getMessages().size() > 0) {
            ticket.setLastMessage(ticket.getMessages().get(0));
            ticket.getMessages().remove(0);
        }
        preparedTicket = ticket;

        // Worked out on each render so the adapter can reflect a reopen action that has appeared
        // or gone.
        boolean hasReopenAction = hasReopenAction(ticket);
        TicketDocuments docs = new TicketDocuments(ticket);
        // The first render creates the adapter and hands it to the view's header. Later renders
        // only push new documents, level and flags into it.
        if (ticketAdapter == null) {
            ticketAdapter = new TicketDetailAdapter(docs, this, view.getActivity(), isNotFromSearch(), selectedLevel, this, highlightColor, hasFieldValues,
                    hasReopenAction);
            view.showTicketHeader(ticketAdapter);
        } else {
            ticketAdapter.updateData(docs, selectedLevel, hasFieldValues, hasReopenAction);
        }
    }

    /**
     * Stops at the first field that has at least one value; it then clears hasFieldValues and sets
     * hasFilledFields. If no field has values, both flags keep what they held before.
     */
    private void checkFieldValues(FieldsForm form) {
        for (GenericField field : form.getFields()) {
            if (field.getValues().size() > 0) {
                hasFieldValues = false;
                hasFilledFields = true;
                break;
            }
        }
    }

    private void showTypeTicket(TypeTicket type) {
        // A null category result shows an error dialog instead of setting a type.
        if (type != null) {
            view.setTicketType(type);
        } else {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-366126731858662L)), StringUtils.translate(StringDecoder.decode(-366161091597030L)));
        }
    }

    /**
     * Keeps the order of the users and pairs each one's getValue() with the UserInfo object
     * itself.
     */
    private ArrayList<OptionItem> toUserItems(ArrayList<UserInfo> users) {
        ArrayList<OptionItem> items = new ArrayList<>();
        for (UserInfo user : users) {
            items.add(new OptionItem(user.getValue(), user));
        }
        return items;
    }

    /**
     * True when any action has id 18, the same id onDismiss looks up.
     */
    private boolean hasReopenAction(Ticket ticket) {
        boolean hasReopenAction = false;
        for (ActionTicket action : ticket.getActions()) {
            if (action.getId() == 18) {
                hasReopenAction = true;
                break;
            }
        }
        return hasReopenAction;
    }

    /**
     * action may be null, as in the calls from loadTicketData, updateTicket and setCurrentTicket.
     * Category and guid are taken from ticketHolder, not from the ticket argument.
     */
    private void sendTicketAction(Ticket ticket, ActionTicket action, int position, boolean showAlert) {
        // With no session loaded yet, nothing is sent.
        if (userData != null) {
            if (!userData.getConfig().isInteractiveEnabled()) {
                return;
            }
            // Status ids 3 and 4 block sending, the same ids that disable actions in renderTicket.
            if (ticket.getIdStatus() == 3 || ticket.getIdStatus() == 4) {
                return;
            }
            // Recorded before sending so getLabel2 can report it while the request is running.
            selectedActionIndex = position;
            // actionMode is 0 in mode 1001 and 1 in every other mode, including mode 0 from the
            // serialized-ticket path.
            int actionMode = 1;
            if (ticketMode == 1001) {
                actionMode = 0;
            }
            repository.sendAction(ticketHolder.getResponse().getIdTicketCategory(), ticketHolder.getResponse().getGuid(), action, String.valueOf(position),
                    actionMode, showAlert);
        }
    }

    /**
     * Keys are ticket action ids; onViewClicked looks up each action of the held ticket here. The
     * map is rebuilt on every click, so titles written into one click's items do not carry over.
     * Every handler receives a Bundle, and onViewClicked stores the action's label in each item's
     * extras.
     */
    private HashMap<Integer, PopupItem> buildPopupOptions() {
        HashMap<Integer, PopupItem> options = new HashMap<>();
        OptionType optionType;
        optionType = OptionType.OPTION_DELETE;
        options.put(0,
                new PopupItem(new PopupOption(optionType, StringDecoder.decode(-365126004478694L), StringDecoder.decode(-365130299445990L), StringDecoder.decode(
                        -365134594413286L), highlightColor), optionType, null, (Bundle option) -> onDeleteOption(option)));

        optionType = OptionType.OPTION_CLOSE_REJECTED;
        options.put(1,
                new PopupItem(new PopupOption(optionType, StringDecoder.decode(-365138889380582L), StringDecoder.decode(-365143184347878L),
                        StringDecoder.decode(-365147479315174L), highlightColor), optionType, null, option -> onCloseRejectedOption(option)));

        optionType = OptionType.OPTION_CLOSE_SOLVED;
        options.put(2,
                new PopupItem(new PopupOption(optionType, StringDecoder.decode(
                        -365151774282470L), StringDecoder.decode(-365156069249766L), StringDecoder.decode(-365160364217062L), highlightColor), optionType, null,
                        option -> onCloseSolvedOption(option)));

        // Key 3 opens no dialog; its handler calls showCommentsList.
        optionType = OptionType.OPTION_CLOSE_SOLVED_READ;
        options.put(3,
                new PopupItem(new PopupOption(optionType, StringDecoder.decode(-365164659184358L), StringDecoder.decode(-365168954151654L),
                        StringDecoder.decode(-365173249118950L), highlightColor), optionType, null, option -> onCloseSolvedReadOption(option)));

        OptionType reopenType = OptionType.OPTION_REOPEN;
        options.put(4,
                new PopupItem(new PopupOption(reopenType, StringDecoder.decode(-365177544086246L), StringDecoder.decode(-365181839053542L),
                        StringDecoder.decode(-365186134020838L), highlightColor), reopenType, null, option -> onReopenOption(option)));

        OptionType transferType = OptionType.OPTION_TRANSFER;
        options.put(5,
                new PopupItem(new PopupOption(transferType, StringDecoder.decode(-365190428988134L), StringDecoder.decode(-365194723955430L),
                        StringDecoder.decode(-365199018922726L), highlightColor), transferType, null, option -> onTransferOption(option)));

        OptionType sendUpType = OptionType.OPTION_SEND_UP;
        options.put(6,
                new PopupItem(new PopupOption(sendUpType, StringDecoder.decode(-365203313890022L), StringDecoder.decode(-365207608857318L),
                        StringDecoder.decode(-365211903824614L), highlightColor), sendUpType, null, option -> onSendUpOption(option)));

        OptionType sendDownType = OptionType.OPTION_SEND_DOWN;
        options.put(7,
                new PopupItem(new PopupOption(sendDownType, StringDecoder.decode(-365216198791910L), StringDecoder.decode(-365220493759206L),
                        StringDecoder.decode(-365224788726502L), highlightColor), sendDownType, null, option -> onSendDownOption(option)));

        OptionType sendWarningType = OptionType.OPTION_SEND_WARNING;
        options.put(8,
                new PopupItem(new PopupOption(sendWarningType, StringDecoder.decode(-365229083693798L), StringDecoder.decode(-365233378661094L),
                        StringDecoder.decode(-365237673628390L), highlightColor), sendWarningType, null, option -> onSendWarningOption(option)));

        OptionType assignType = OptionType.OPTION_ASSIGN;
        options.put(9,
                new PopupItem(new PopupOption(assignType, StringDecoder.decode(-365241968595686L), StringDecoder.decode(-365246263562982L),
                        StringDecoder.decode(-365250558530278L), highlightColor), assignType, null, option -> onAssignOption(option)));

        // Key 10 opens the ticket info view through openCalendar, whereas key 17 parses the
        // calendar start date through onCalendarClicked.
        OptionType calendarType = OptionType.OPTION_CALENDAR;
        options.put(10,
                new PopupItem(new PopupOption(calendarType, StringDecoder.decode(-365254853497574L), StringDecoder.decode(-365259148464870L),
                        StringDecoder.decode(-365263443432166L), highlightColor), calendarType, null, option -> onCalendarOption(option)));

        OptionType compareType = OptionType.OPTION_COMPARE;
        options.put(11,
                new PopupItem(new PopupOption(compareType, StringDecoder.decode(-365267738399462L), StringDecoder.decode(-365272033366758L),
                        StringDecoder.decode(-365276328334054L), highlightColor), compareType, null, option -> onCompareOption(option)));

        OptionType editDocsType = OptionType.OPTION_EDIT_DOCS;
        options.put(12,
                new PopupItem(new PopupOption(editDocsType, StringDecoder.decode(-365280623301350L), StringDecoder.decode(-365284918268646L),
                        StringDecoder.decode(-365289213235942L), highlightColor), editDocsType, null, option -> onEditDocsOption(option)));

        OptionType editUserDocsType = OptionType.OPTION_EDIT_USER_DOCS;
        options.put(13,
                new PopupItem(new PopupOption(editUserDocsType, StringDecoder.decode(-365293508203238L), StringDecoder.decode(-365297803170534L),
                        StringDecoder.decode(-365302098137830L), highlightColor), editUserDocsType, null, option -> onEditUserDocsOption(option)));

        OptionType sendToType = OptionType.OPTION_SEND_TO;
        options.put(14,
                new PopupItem(new PopupOption(sendToType, StringDecoder.decode(-365306393105126L), StringDecoder.decode(-365310688072422L),
                        StringDecoder.decode(-365314983039718L), highlightColor), sendToType, null, option -> onSendToOption(option)));

        OptionType returnType = OptionType.OPTION_RETURN;
        options.put(15,
                new PopupItem(new PopupOption(returnType, StringDecoder.decode(-365319278007014L), StringDecoder.decode(-365323572974310L),
                        StringDecoder.decode(-365327867941606L), highlightColor), returnType, null, option -> onReturnOption(option)));

        OptionType cancelType = OptionType.OPTION_CANCEL;
        options.put(16,
                new PopupItem(new PopupOption(cancelType, StringDecoder.decode(-365332162908902L), StringDecoder.decode(-365336457876198L),
                        StringDecoder.decode(-365340752843494L), highlightColor), cancelType, null, option -> onCancelOption(option)));

        OptionType defaultType = OptionType.OPTION_DEFAULT;
        options.put(17,
                new PopupItem(new PopupOption(defaultType, StringDecoder.decode(-365345047810790L), StringDecoder.decode(-365349342778086L),
                        StringDecoder.decode(-365353637745382L), highlightColor), defaultType, null, option -> onDefaultOption(option)));

        // Key 18 has no entry, so an action with that id gets no menu row.
        OptionType closeTicketType = OptionType.OPTION_CLOSE_TICKET;
        options.put(19, new PopupItem(
                new PopupOption(closeTicketType, StringDecoder.decode(-365357932712678L), StringDecoder.decode(-365362227679974L), StringDecoder.decode(
                        -365366522647270L), highlightColor),
                closeTicketType, null, option -> onCloseTicketOption(option)));

        OptionType returnManagerType = OptionType.OPTION_RETURN_MANAGER;
        options.put(20, new PopupItem(
                new PopupOption(returnManagerType, StringDecoder.decode(-365370817614566L), StringDecoder.decode(-365375112581862L), StringDecoder.decode(
                        -365379407549158L), highlightColor),
                returnManagerType, null, option -> onReturnManagerOption(option)));

        // Map of 20 options, keyed 0 to 17, 19 and 20.
        return options;
    }

    private void downloadDocument(AttachedDocument document) {

        // Below 100 MB of free storage, as reported by AppUtils.getFreeStorageMb, a dialog is
        // shown and nothing is attached.
        if (AppUtils.getFreeStorageMb() < 100F) {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-366302825517798L)), StringUtils.translate(StringDecoder.decode(-366337185256166L)));
        } else {
            // From API level 33 the attach runs directly. Below that it runs only from onGranted
            // after the permission request.
            if (Build.VERSION.SDK_INT >= 33) {
                this.repository.attachDocument(ticketGuid, document);
            } else {
                PermissionHelper.getInstance().callback(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                repository.attachDocument(ticketGuid, document);
                            }

                            // A denied permission leaves the document unattached and shows nothing
                            // further here.
                            @Override
                            public void onDenied(List<String> denied) {
                            }
                        })
                        .title(StringUtils.translate(StringDecoder.decode(-366418789634790L)))
                        .message(StringUtils.translate(StringDecoder.decode(-366530458784486L)))
                        .positiveButton(StringUtils.translate(StringDecoder.decode(-366556228588262L))).permission(StringDecoder.decode(-366594883293926L))
                        .request();
            }
        }
    }

    private ActionTicket findActionById(int actionId) {
        ActionTicket action = null;
        // Returns the first action with the id, or null when there is none. It needs a non-null
        // response.
        for (ActionTicket item : ticketHolder.getResponse().getActions()) {
            if (item.getId() == actionId) {
                action = item;
                break;
            }
        }
        return action;
    }

    private ArrayList<ActionTicket> getInteractiveActions() {
        ArrayList<ActionTicket> actions = new ArrayList<>();
        if (ticketHolder.getResponse() != null) {
            for (ActionTicket action : ticketHolder.getResponse().getActions()) {
                // Ids 13, 14 and 16 are left out. Example: actions [3, 13, 16] give [3]; with no
                // response the list is empty.
                if (action.getId() != 13 && action.getId() != 14 && action.getId() != 16) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    private ArrayList<Ticket> singleTicketList() {
        // Returns a new one-element list on each call, so the repository never shares a list with
        // the presenter.
        ArrayList<Ticket> list = new ArrayList<>();
        list.add(ticketHolder.getResponse());
        return list;
    }

    private LevelTicket findLevelById(int levelId) {
        LevelTicket match = null;
        // The loop does not break, so with duplicate ids the last match wins.
        for (LevelTicket item : ticketHolder.getResponse().getLevels()) {
            if (item.getId() == levelId) {
                match = item;
            }
        }
        // Falls back to the first level, for example when levelId is -1. List.get(0) throws if the
        // ticket has no levels.
        if (match == null) {
            match = ticketHolder.getResponse().getLevels().get(0);
        }
        return match;
    }

    private boolean loadTicketData() {
        // Mode 1002 resolves the level. Other modes send a null action at position 2 before
        // rendering, so selectedActionIndex becomes 2.
        if (ticketHolder.getResponse() != null) {
            view.showTicketTitle(ticketHolder.getResponse().getGuid());
            if (ticketMode == 1002) {
                updateSelectedLevel();
            } else {
                sendTicketAction(ticketHolder.getResponse(), null, 2, false);
            }
            renderTicket(ticketHolder.getResponse());
        }
        // The result reports whether a ticket came back, and reset and onRefresh pass it on to the
        // repository.
        return ticketHolder.getResponse() != null;
    }

    private void updateSelectedLevel() {
        if (fromGuid) {
            // On the guid path the ticket's own level id is matched; otherwise the first level is
            // taken.
            selectedLevel = findLevelById(ticketHolder.getResponse().getLevelId());
        } else {
            selectedLevel = ticketHolder.getResponse().getLevels().get(0);
        }
    }

    private void confirmAssign(AlertDialog dialog, AssignableTicket item, DialogInterface dialogInterface, int which) {
        // The user-list dialog is closed first, then code 9 is sent with the chosen user's id.
        dialog.dismiss();
        repository.openFilteredTicketList(singleTicketList(), 9, StringDecoder.decode(-368248445702886L), item.getId(), StringDecoder.decode(-368252740670182L));
    }

    private void showAssignDialog(String title, Object selected, AlertDialog dialog) {
        // The selection is cast to AssignableTicket; the list given in showAssignUsersDialog
        // supplies these items. The username fills the confirmation text's placeholder.
        AssignableTicket user = (AssignableTicket) selected;
        view.showConfirmDialog(title, AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-368184021193446L)), user.getUsername()),
                (DialogInterface dialogInterface, int which) -> {
                    confirmAssign(dialog, user, dialogInterface, which);
                });
    }

    private void submitCloseRejected(View v) {
        if (v instanceof EditText) {
            String comment = ((EditText) v).getText().toString();
            // Code 1 matches the close-rejected key.
            repository.openFilteredTicketList(singleTicketList(), 1, comment, -1, StringDecoder.decode(-368514733675238L));
        }
    }

    private void submitCloseSolvedForUser(AlertDialog dialog, AssignableTicket item, View v) {
        // Closes the user-list dialog even when the input is not an EditText. Code 2 is sent with
        // the user's name as the last argument.
        dialog.dismiss();
        if (v instanceof EditText) {
            String comment = ((EditText) v).getText().toString();
            repository.openFilteredTicketList(singleTicketList(), 2, comment, -1, item.getName());
        }
    }

    private void showCloseSolvedForUserDialog(String title, Object selected, AlertDialog dialog) {
        AssignableTicket user = (AssignableTicket) selected;
        // The message joins the translated text, with the user's name substituted in, a fixed
        // separator and a second translated text.
        view.showHint(title,
                AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-368287100408550L)), user.getName()) +
                        StringDecoder.decode(-368403064525542L) + StringUtils.translate(StringDecoder.decode(-368415949427430L)), highlightColor, false, v -> {
                    submitCloseSolvedForUser(dialog, user, v);
                });
    }

    private void submitCloseSolved(View v) {
        if (v instanceof EditText) {
            String comment = ((EditText) v).getText().toString();
            // Same code 2 as submitCloseSolvedForUser, but with a fixed last argument instead of a
            // user name.
            repository.openFilteredTicketList(singleTicketList(), 2, comment, -1, StringDecoder.decode(-368282805441254L));
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Interface Implementation">

    @Override
    public void reset() {
        // Fetches the ticket by guid only; onRefresh fetches by guid and level instead.
        ticketHolder = repository.getTicket(ticketGuid);
        boolean result = loadTicketData();
        // Reports the load outcome to the repository.
        repository.setLoading(ticketGuid, result);
    }

    @Override
    public void removeDocument(AttachedDocument document) {
        // Marks the held ticket's security pin as 1, then runs the same download path as
        // setDocumentSelected.
        ticketHolder.getResponse().setSecurityPin(1);
        downloadDocument(document);
    }

    @Override
    public void setLevel(TicketResponse ticket, LevelTicket level) {
        // Takes the ticket and level together so renderTicket sees a matching pair.
        this.ticketHolder = ticket;
        this.selectedLevel = level;
        renderTicket(ticket.getResponse());
    }

    @Override
    public boolean isCommentEnabled() {
        // In mode 1001 comments need an action other than 13, 14 or 16. Other modes need any
        // action at all.
        if (getSelectedIndex() == 1001) {
            return !getInteractiveActions().isEmpty();
        } else {
            return ticketHolder.getResponse() != null && ticketHolder.getResponse().getActions().size() > 0;
        }
    }

    @Override
    public void applyAction(FieldsForm form, ActionTicket action, boolean showAlert) {
        // Example: a form with two fields where one has values sets hasFieldValues true and then
        // false, and sets hasFilledFields true. An empty form only sets hasFieldValues false.
        if (form.getFields().size() > 0) {
            fieldGroup = form;
            hasFieldValues = true;
            checkFieldValues(form);
            view.showTicketDetails();
            // The action alert is shown only for forms with fields, and only when showAlert is
            // set; onEditDocsClicked and onEditUserDocsClicked set it.
            if (showAlert) {
                view.showActionTicket(action);
            }
        } else {
            hasFieldValues = false;
        }
        // Needs an adapter, that is, a render has already happened.
        ticketAdapter.setHasFieldValues(hasFieldValues);
    }

    @Override
    public void hideProgress() {
        // Uses the label of action type 16 as the title of the cancel confirmation.
        showCancelDialog(ticketHolder.getResponse().getActionByType(16).getLabel());
    }

    @Override
    public void showDetails(ExternalLinkResponse response) {
        // An empty or null link shows nothing.
        if (!TextUtils.isEmpty(response.getLink())) {
            view.showMessage(response.getLink());
        }
    }

    @Override
    public void setDocumentSelected(AttachedDocument item, boolean goToPinEnter) {
        // With goToPinEnter the document is sent with a hashed pin; otherwise it is downloaded.
        if (goToPinEnter) {
            sendDocumentWithPin(item);
        } else {
            downloadDocument(item);
        }
    }

    @Override
    public void onViewClicked(View v) {
        // Without a loaded ticket the click does nothing.
        if (ticketHolder.getResponse() == null) {
            return;
        }

        ArrayList<PopupItem> popupItemList = new ArrayList<>();
        HashMap<Integer, PopupItem> options = buildPopupOptions();

        for (ActionTicket action : ticketHolder.getResponse().getActions()) {

            // Action ids without an entry are skipped. Rows keep the order of the ticket's
            // actions.
            PopupItem item = options.get(action.getId());
            if (item != null) {
                // The server label replaces the built-in title and is also put into the extras
                // Bundle.
                item.getOption().setTitle(action.getLabel());
                Bundle itemData = new Bundle();
                itemData.putString(StringDecoder.decode(-365100234674918L), action.getLabel());
                item.setExtras(itemData);
                popupItemList.add(item);
            }
        }

        new PopupDialogView(view.getActivity(), v).showList(popupItemList);
    }

    @Override
    public void bindHeader(TicketUserInfoResponse response) {
        // An empty user list shows a dialog instead of the list.
        if (response.getUserInfo().isEmpty()) {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-365933458330342L)), StringUtils.translate(StringDecoder.decode(-365967818068710L)));
        } else {
            ArrayList<OptionItem> items = toUserItems(response.getUserInfo());
            view.showAttachments(items);
        }
    }

    public void showCloseRejectedDialog(String title) {
        // Category type 7 passes true as the hint's fourth argument; showTransferDialog also
        // passes true.
        boolean isSpecialCategoryType = ticketHolder.getResponse().getTicketCategoryTypeId() == 7;
        view.showHint(title, StringUtils.translate(StringDecoder.decode(-366878351135462L)), highlightColor,
                isSpecialCategoryType, (View v) -> {
                    submitCloseRejected(v);
                });
    }

    @Override
    public void onBack() {
        // Opens the send-to confirmation titled with the label of action type 14.
        showSendToDialog(ticketHolder.getResponse().getActionByType(14).getLabel());
    }

    public void showCloseSolvedDialog(String title) {

        // With more than one filename on a category-type-4 ticket, a user is chosen first from the
        // filenames list (list mode 2). Otherwise a plain hint opens directly.
        if (ticketHolder.getResponse().getFilenames().size() > 1 && ticketHolder.getResponse().getTicketCategoryTypeId() == 4) {

            view.showAssignDialog(2, StringUtils.translate(StringDecoder.decode(-366977135383270L)), ticketHolder.getResponse().getFilenames(),
                    highlightColor,
                    (Object selected, AlertDialog dialog) -> {
                        showCloseSolvedForUserDialog(title, selected, dialog);
                    });
        } else {

            view.showHint(title, StringUtils.translate(StringDecoder.decode(-367058739761894L)), highlightColor, false,
                    (View v) -> {
                        submitCloseSolved(v);
                    });
        }
    }

    public void onEditDocsClicked() {
        // Edits documents through action type 12 at position 1 and shows the form alert.
        ActionTicket action = ticketHolder.getResponse().getActionByType(12);
        sendTicketAction(ticketHolder.getResponse(), action, 1, true);
    }

    @Override
    public void load() {
        // Loaded before anything renders, because renderTicket reads the user's config.
        userData = repository.getUserData();

        view.showApprovalButtons();
        view.showCommentsList();
        view.showEmptyState();
        view.showCommentsSection();

        // Mode 1001 reloads by guid through reset; every other mode goes through onRefresh with
        // levelId.
        if (ticketMode == 1001) {
            reset();
        } else {
            onRefresh();
        }
    }

    public void onEditUserDocsClicked() {
        // Like onEditDocsClicked, but with action type 13 at position 2.
        ActionTicket action = ticketHolder.getResponse().getActionByType(13);
        sendTicketAction(ticketHolder.getResponse(), action, 2, true);
    }

    @Override
    public void setSelectedTicket(TicketResponse ticket) {
        view.finishLoading();

        this.ticketHolder = ticket;
        // Looks up the selected level again by id in the new ticket's levels, falling back to the
        // first. Needs selectedLevel already set.
        selectedLevel = findLevelById(selectedLevel.getId());

        renderTicket(this.ticketHolder.getResponse());
    }

    public void onCalendarClicked() {
        Calendar dueDate = null;
        String strDueDate = ticketHolder.getResponse().getCalendarStartDate();
        // An empty or null start date leaves dueDate null, which is passed to the view as is.
        if (!TextUtils.isEmpty(strDueDate)) {
            dueDate = DateUtils.parseCalendar(strDueDate);
        }
        view.setDate(dueDate);
    }

    @Override
    public void onLevelSelected(LevelTicket level) {
        this.selectedLevel = level;
        renderTicket(ticketHolder.getResponse());
    }

    public void onReactionSelected(Reaction r, String actionId) {
        // Mode 1001 asks the repository to confirm. Other modes open the detail with the ticket's
        // level id and the selected level's id. Both paths then mark the ticket closed in the
        // view.
        if (ticketMode == 1001) {
            repository.showConfirm(ticketGuid, actionId);
        } else {
            repository.openTicketDetail(ticketGuid, actionId, ticketHolder.getResponse().getLevelId(), selectedLevel.getId(), false);
        }
        view.showTicketClosed();
    }

    @Override
    public void restoreState(Bundle arguments) {
        // Falls back to the resource color when the arguments hold no color.
        highlightColor = arguments.getInt(StringDecoder.decode(-364790997029606L),
                view.getContext().getResources().getColor(R.color.profile_incidences_1));

        if (arguments.containsKey(StringDecoder.decode(-364816766833382L))) {
            ticketGuid = arguments.getString(StringDecoder.decode(-364864011473638L));

            // The category type is stored as a string; parseInt throws on null or non-numeric
            // text.
            int ticketCategoryType = Integer.parseInt(arguments.getString(StringDecoder.decode(-364911256113894L)));

            if (ticketCategoryType == 10) {
                ticketMode = 1001;
            } else {
                ticketMode = 1002;
                // If the level key is present but its text is empty, levelId keeps its current
                // value.
                if (arguments.containsKey(StringDecoder.decode(-364932730950374L))) {
                    if (!TextUtils.isEmpty(arguments.getString(StringDecoder.decode(-364962795721446L)))) {
                        levelId = Integer.parseInt(arguments.getString(StringDecoder.decode(-364992860492518L)));
                    }
                } else {
                    levelId = -1;
                }
            }

            fromGuid = true;
        } else {
            // Without the guid key, the arguments must hold a serialized Ticket. ticketMode then
            // defaults to 0, so neither the 1001 nor the 1002 checks in renderTicket apply.
            Ticket ticket = (Ticket) arguments.getSerializable(StringDecoder.decode(-365022925263590L));
            ticketGuid = ticket.getGuid();
            levelId = ticket.getLevelId();
            ticketMode = arguments.getInt(StringDecoder.decode(-365052990034662L), 0);
        }
    }

    @Override
    public void showHint(String json) {
        String hashEnc = StringDecoder.decode(-365383702516454L);
        // If parsing fails, dueDate stays 0 and hashEnc keeps its default, and the check below
        // runs on those values.
        long dueDate = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only JSONException is caught; a value of another type fails the cast and is not
            // handled here.
            dueDate = ((Number) jsonObject.get(StringDecoder.decode(-365387997483750L))).longValue();
            hashEnc = (String) jsonObject.get(StringDecoder.decode(-365430947156710L));
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(-365473896829670L), StringDecoder.decode(-365568386110182L), e);
        }

        // Accepts a dueDate that falls within one day after or before now, using DateUtils' two
        // range checks.
        boolean isInside = DateUtils.isWithinDays(1, DateUtils.toDate(dueDate)) || DateUtils.isWithinDaysBefore(1, DateUtils.toDate(dueDate));
        // The hash must equal the MD5 hex of dueDate, guid and user id joined as text. Example:
        // dueDate 42, guid "G", user 7 hash the text "42G7".
        boolean isValid = isInside && hashEnc.equals(AppUtils.md5Hex(dueDate + ticketHolder.getResponse().getGuid() + ticketHolder.getResponse().getIdUser()));
        if (isValid) {
            // On success, the hint takes the label of action type 3 and submits through
            // submitCloseSolvedRead.
            ActionTicket action = ticketHolder.getResponse().getActionByType(3);
            view.showHint(action.getLabel(), StringUtils.translate(StringDecoder.decode(-365615630750438L)), highlightColor, false,
                    v -> {
                        submitCloseSolvedRead(v);
                    });
        } else {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-365714414998246L)), StringUtils.translate(StringDecoder.decode(-365740184802022L)));
        }
    }

    @Override
    public void hideDialog() {
        // When editable, the action buttons are hidden. Otherwise the ticket category is requested
        // only if a session exists, and the result goes to showTypeTicket.
        if (repository.isEditable()) {
            view.hideActionButtons();
        } else {
            UserSession user = repository.getUserData();
            if (user != null) {
                TicketCategoryLoader loader = new TicketCategoryLoader((TypeTicket type) -> showTypeTicket(type), view);
                loader.requestTicketCategory(2, 2, user.getImage());
            }
        }
    }

    @Override
    public void selectTicket(TicketResponse ticket) {
        // Loading ends and ticketLoaded is set before the guid check, so a not-found result still
        // counts as loaded.
        view.finishLoading();
        ticketLoaded = true;

        // An empty guid leaves ticketHolder unchanged and shows the not-found state.
        if (!TextUtils.isEmpty(ticket.getResponse().getGuid())) {
            this.ticketHolder = ticket;
            view.showTicketTitle(ticketHolder.getResponse().getGuid());
            updateSelectedLevel();
            view.showTicketDetails();
            renderTicket(this.ticketHolder.getResponse());
        } else {
            view.showNotFound();
        }
    }

    @Override
    public void onRefresh() {
        // Fetches by guid and levelId, then reports the outcome to showStatus.
        ticketHolder = repository.findLevel(ticketGuid, levelId);
        boolean result = loadTicketData();
        repository.showStatus(ticketGuid, levelId, result);
    }

    @Override
    public void showTicket(TicketResponse ticket) {
        // Unlike selectTicket, there is no guid check, and ticketLoaded is not set.
        view.finishLoading();

        this.ticketHolder = ticket;

        view.showTicketTitle(ticketHolder.getResponse().getGuid());

        updateSelectedLevel();
        view.showTicketDetails();
        renderTicket(this.ticketHolder.getResponse());
    }

    @Override
    public String getLabel2() {
        // Keeps its default unless the ticket's category type is 10, in which case it returns the
        // last action position as text.
        String label2 = StringDecoder.decode(-365095939707622L);
        if (ticketHolder.getResponse().getTicketCategoryTypeId() == 10) {
            label2 = String.valueOf(selectedActionIndex);
        }
        return label2;
    }

    @Override
    public void updateTicket(TicketResponse ticket) {
        view.finishLoading();
        ticketLoaded = true;

        if (!TextUtils.isEmpty(ticket.getResponse().getGuid())) {
            this.ticketHolder = ticket;
            view.showTicketTitle(ticketHolder.getResponse().getGuid());

            view.showTicketDetails();
            // Sends the action before rendering, as loadTicketData does outside mode 1002; the
            // level is not resolved again here.
            sendTicketAction(this.ticketHolder.getResponse(), null, 2, false);
            renderTicket(this.ticketHolder.getResponse());
        } else {
            view.showNotFound();
        }
    }

    @Override
    public void onDocumentSelected(AttachedDocument item) {
        // Confidential documents go to the document-state screen with a flag for whether the
        // ticket's pin is of type one. Other documents go straight to the view's removeDocument.
        boolean isConfidential = item.getConfidential() == 1;
        if (isConfidential) {
            view.showDocumentState(item, AppUtils.isTypeOne(ticketHolder.getResponse().hasSecurityPin()));
        } else {
            view.removeDocument(item);
        }
    }

    @Override
    public void setCurrentTicket(TicketResponse ticket) {
        view.finishLoading();

        // Like updateTicket, but with no guid check and without setting ticketLoaded.
        this.ticketHolder = ticket;
        view.showTicketTitle(this.ticketHolder.getResponse().getGuid());

        view.showTicketDetails();
        sendTicketAction(this.ticketHolder.getResponse(), null, 2, false);
        renderTicket(this.ticketHolder.getResponse());
    }

    @Override
    public void onDismiss() {
        // With no action 18, nothing happens. An empty link reloads the ticket list; otherwise the
        // link is shown.
        ActionTicket action = findActionById(18);
        if (action != null) {
            if (TextUtils.isEmpty(action.getLink())) {
                repository.reloadTickets();
            } else {
                view.showMessage(action.getLink());
            }
        }
    }

    private void confirmDelete(DialogInterface dialogInterface, int which) {
        // Code 0 matches the delete key.
        repository.openFilteredTicketList(singleTicketList(), 0, StringDecoder.decode(-368519028642534L), -1, StringDecoder.decode(-368523323609830L));
    }

    private void confirmCloseTicket(DialogInterface dialogInterface, int which) {
        // Codes 19, 20 and 16 go through openTicketList; codes 0, 4 and 15 go through
        // openFilteredTicketList.
        repository.openTicketList(singleTicketList(), 19, StringDecoder.decode(-368132481585894L), -1, StringDecoder.decode(-368136776553190L));
    }

    private void confirmReturnManager(DialogInterface dialogInterface, int which) {
        repository.openTicketList(singleTicketList(), 20, StringDecoder.decode(-368141071520486L), -1, StringDecoder.decode(-368145366487782L));
    }

    private void confirmReopen(DialogInterface dialogInterface, int which) {
        // Code 4 matches the reopen key.
        repository.openFilteredTicketList(singleTicketList(), 4, StringDecoder.decode(-368274215506662L), -1, StringDecoder.decode(-368278510473958L));
    }

    private void confirmReturn(DialogInterface dialogInterface, int which) {
        // Code 15 matches the return key.
        repository.openFilteredTicketList(singleTicketList(), 15, StringDecoder.decode(-368158251389670L), -1, StringDecoder.decode(-368162546356966L));
    }

    private void onDeleteOption(Bundle option) {
        // Each option handler reads a title string from the Bundle it receives and opens the
        // matching dialog. The calendar, compare, docs, default and close-solved-read handlers
        // ignore the Bundle.
        String title = option.getString(StringDecoder.decode(-368866920993510L));
        showDeleteDialog(title);
    }

    private void onCloseRejectedOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368841151189734L));
        showCloseRejectedDialog(title);
    }

    private void onCalendarOption(Bundle option) {
        openCalendar();
    }

    private void onCompareOption(Bundle option) {
        openTicketDetailView();
    }

    private void onEditDocsOption(Bundle option) {
        onEditDocsClicked();
    }

    private void onEditUserDocsOption(Bundle option) {
        onEditUserDocsClicked();
    }

    private void onSendToOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368634992759526L));
        showSendToDialog(title);
    }

    private void onReturnOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368609222955750L));
        showReturnDialog(title);
    }

    private void onCancelOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368583453151974L));
        showCancelDialog(title);
    }

    private void onDefaultOption(Bundle option) {
        onCalendarClicked();
    }

    private void onCloseTicketOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368557683348198L));
        showCloseTicketDialog(title);
    }

    private void onReturnManagerOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368531913544422L));
        showReturnManagerDialog(title);
    }

    private void onCloseSolvedOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368815381385958L));
        showCloseSolvedDialog(title);
    }

    private void onCloseSolvedReadOption(Bundle option) {
        // Opens the ticket status instead of a dialog. The close-solved-read hint itself comes
        // from showHint(String json).
        showCommentsList();
    }

    private void onReopenOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368789611582182L));
        showReopenDialog(title);
    }

    private void onTransferOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368763841778406L));
        showTransferDialog(title);
    }

    private void onSendUpOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368738071974630L));
        showSendUpDialog(title);
    }

    private void onSendDownOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368712302170854L));
        showSendDownDialog(title);
    }

    private void onSendWarningOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368686532367078L));
        showSendWarningDialog(title);
    }

    private void onAssignOption(Bundle option) {
        String title = option.getString(StringDecoder.decode(-368660762563302L));
        showAssignUsersDialog(title);
    }

    private void showCloseTicketDialog(String title) {
        // Confirming sends code 19 through confirmCloseTicket.
        view.showConfirmDialog(title, StringUtils.translate(StringDecoder.decode(-368042287272678L)),
                (DialogInterface dialogInterface, int which) -> {
                    confirmCloseTicket(dialogInterface, which);
                });
    }

    public void showCommentsList() {
        view.showTicketStatus();
    }

    private void showReturnManagerDialog(String title) {
        // Confirming sends code 20 through confirmReturnManager.
        view.showConfirmDialog(title, StringUtils.translate(StringDecoder.decode(-367947797992166L)),
                (DialogInterface dialogInterface, int which) -> {
                    confirmReturnManager(dialogInterface, which);
                });
    }

    private void sendDocumentWithPin(AttachedDocument item) {
        // Sends the MD5 hex of the document's own security pin, not the pin in clear text.
        repository.uploadDocument(StringDecoder.decode(-366775271920358L), AppUtils.md5Hex(item.getSecurityPin()), item);
    }

    private boolean isNotFromSearch() {
        // False only in mode 1001; passed to the adapter when it is created.
        return ticketMode != 1001;
    }

    private void confirmCancel(DialogInterface dialogInterface, int which) {
        // Code 16 matches the cancel key.
        repository.openTicketList(singleTicketList(), 16, StringDecoder.decode(-368149661455078L), -1, StringDecoder.decode(-368153956422374L));
    }

    @Override
    public boolean isEditing() {
        // True only in mode 1001 once checkFieldValues has found a field with values.
        return getSelectedIndex() == 1001 && hasFilledFields;
    }

    public void onResumeHook() {
    }

    @Override
    public boolean isReadOnly() {
        // Reports whether the screen was opened by guid.
        return fromGuid;
    }

    @Override
    public int getPosition() {
        return levelId;
    }

    public void onPauseHook() {
    }

    @Override
    public boolean isRefreshing() {
        // Mode 1001 with action 16 on the ticket.
        return getSelectedIndex() == 1001 && ticketHolder.getResponse() != null && ticketHolder.getResponse().containsAction(16);
    }

    @Override
    public CommentView.CommentListener getCommentListener() {
        return this;
    }

    @Override
    public void onRetry() {
        // Shows the action alert with no action.
        view.showActionTicket(null);
    }

    @Override
    public boolean canEdit() {
        return ticketLoaded;
    }

    public void showAssignUsersDialog(String title) {
        // List mode 1 offers the ticket's assignable users. Picking one opens the assign
        // confirmation.
        view.showAssignDialog(1, title, ticketHolder.getResponse().getAssignableUsers(), highlightColor,
                (Object selected, AlertDialog dialog) -> {
                    showAssignDialog(title, selected, dialog);
                });
    }

    public void openCalendar() {
        view.showTicketInfo(ticketHolder.getResponse());
    }

    @Override
    public void setSignStatus(SignStatusResponse status) {
        // The status is not read; the repository's loading flag for this guid is simply cleared.
        repository.setLoading(ticketGuid, false);
    }

    /**
     * Draws the ticket held again, for instance after its documents or level changed.
     */
    @Override
    public void updateView() {
        if (ticketHolder != null) {
            renderTicket(ticketHolder.getResponse());
        }
    }

    public void showCancelDialog(String title) {
        // Confirming sends code 16 through confirmCancel.
        view.showConfirmDialog(title, StringUtils.translate(StringDecoder.decode(-367849013744358L)),
                (DialogInterface dialogInterface, int which) -> {
                    confirmCancel(dialogInterface, which);
                });
    }

    @Override
    public void showEmpty() {
        // Delegates to the repository with the current guid.
        repository.showMessage(ticketGuid);
    }

    @Override
    public FieldsForm getAction() {
        return fieldGroup;
    }

    public void openTicketDetailView() {
        view.updateTicketPosition(ticketHolder.getResponse(), highlightColor);
    }

    @Override
    public void setUserInfo(UserInfo user) {
        // Sends the chosen user's id with the current guid to the repository.
        repository.updateStatus(user.getUserInfoId(), ticketGuid);
    }

    @Override
    public void showTitle(String title) {
        // Sends code 17 with the given title in the text slot, which the submit handlers fill with
        // user input.
        repository.openFilteredTicketList(singleTicketList(), 17, title, -1, StringDecoder.decode(-365929163363046L));
    }

    public void showDeleteDialog(String title) {
        // Uses showAlertDialog, as showReopenDialog does, instead of showConfirmDialog.
        view.showAlertDialog(title, StringUtils.translate(StringDecoder.decode(-366779566887654L)),
                (DialogInterface dialogInterface, int which) -> {
                    confirmDelete(dialogInterface, which);
                });
    }

    @Override
    public boolean isSaving() {
        // Mode 1001 with action 14 on the ticket.
        return getSelectedIndex() == 1001 && ticketHolder.getResponse() != null && ticketHolder.getResponse().containsAction(14);
    }

    public void showReopenDialog(String title) {
        view.showAlertDialog(title, StringUtils.translate(StringDecoder.decode(-367157524009702L)),
                (DialogInterface dialogInterface, int which) -> {
                    confirmReopen(dialogInterface, which);
                });
    }

    public void onImageSelected(Uri image) {
    }

    @Override
    public void showLoading() {
        // Hides the approval buttons that load shows.
        view.hideApprovalButtons();
    }

    public void showReturnDialog(String title) {
        // Confirming sends code 15.
        view.showConfirmDialog(title, StringUtils.translate(StringDecoder.decode(-367750229496550L)),
                (DialogInterface dialogInterface, int which) -> {
                    confirmReturn(dialogInterface, which);
                });
    }

    public void showSendDownDialog(String title) {
        // The input goes to submitSendDown, which needs it to be an EditText.
        view.showHint(title, StringUtils.translate(StringDecoder.decode(-367453876753126L)), highlightColor, false, v -> {
            submitSendDown(v);
        });
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void dismiss() {
        // Delegates the dismissal to the repository's refresh.
        repository.refresh();
    }

    public void onAttach() {
    }

    public void showSendWarningDialog(String title) {
        // The input goes to submitSendWarning, code 8.
        view.showHint(title, StringUtils.translate(StringDecoder.decode(-367552661000934L)), highlightColor, false, v -> {
            submitSendWarning(v);
        });
    }

    public void onDetachHook() {
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public LinkPreview findUser(String user) {
        // Delegates the lookup to the repository's findTicket.
        return repository.findTicket(user);
    }

    public void showSendToDialog(String title) {
        // Confirming goes to confirmSendTo, which picks the repository call by mode.
        view.showConfirmDialog(title, StringUtils.translate(StringDecoder.decode(-367651445248742L)),
                (DialogInterface dialogInterface, int which) -> {
                    confirmSendTo(dialogInterface, which);
                });
    }

    public void showSendUpDialog(String title) {
        // The input goes to submitSendUp, code 6.
        view.showHint(title, StringUtils.translate(StringDecoder.decode(-367355092505318L)), highlightColor, false, v -> {
            submitSendUp(v);
        });
    }

    @Override
    public int getSelectedIndex() {
        // Returns ticketMode itself; the mode checks elsewhere compare this value with 1001.
        return ticketMode;
    }

    public void showTransferDialog(String title) {
        // true as the fourth argument, like showCloseRejectedDialog for category type 7.
        view.showHint(title, StringUtils.translate(StringDecoder.decode(-367256308257510L)), highlightColor, true, v -> {
            submitTransfer(v);
        });
    }

    public void onInvalidate() {
    }

    @Override
    public void clearForm() {
        // Only shows a fixed dialog; no form state held here changes.
        view.showDialog(StringUtils.translate(StringDecoder.decode(-365821789180646L)), StringUtils.translate(StringDecoder.decode(-365847558984422L)));
    }

    @Override
    public int getCount() {
        // Returns the highlight color.
        return highlightColor;
    }

    @Override
    public void share(String title, String message) {
        // Passes the title and message to the repository's showAlert.
        repository.showAlert(title, message);
    }

    @Override
    public void addDocument(AttachedDocument item) {
        view.showDocumentPreview(item);
    }

    @Override
    public TicketResponse getCurrentTicket() {
        // Returns the whole wrapper, which may be null before the first load.
        return ticketHolder;
    }

    @Override
    public ShareCallback getDataSource() {
        return this;
    }

    @Override
    public void startLoading(String title, boolean showDialog) {
        // showDialog is ignored; the title is only shown as a toast.
        view.showToast(title);
    }

    @Override
    public void attachFile(AttachedDocument document) {
        view.showDocumentAdded(document);
    }

    @Override
    public boolean isAllowed() {
        // Mode 1001 with a response that reports showQr.
        return getSelectedIndex() == 1001 && ticketHolder.getResponse() != null && ticketHolder.getResponse().showQr();
    }

    @Override
    public LevelTicket getTicketLevel() {
        // May be null until a level has been resolved.
        return selectedLevel;
    }
    // </editor-fold>

}
