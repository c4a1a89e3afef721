/*
 * Presents a tab of tickets for one category as a paged, selectable list or as a grid of rows,
 * chosen once by the mode argument. The constructor reads the arguments, shows whatever ticket
 * JSON the interactor has cached for the category, then asks the interactor for fresh data. The
 * interactor answers through the TicketListView callbacks, which all lead to showTickets.
 * Long-pressing a list item starts selection mode; tapping the anchor view then fetches the
 * actions allowed for the selection and offers them in a popup, and each chosen action opens a
 * dialog that sends the selected tickets to the interactor with a numeric action code. A finished
 * action resets the selection and reloads from page 0 with the current filters.
 */
package app.tickets;

import popup.PopupDialogView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import popup.PopupItem;

import ui.option.OptionType;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.AppUtils;

import app.response.TicketResponse;
import app.response.TicketsPageResponse;
import app.response.TicketsResponse;
import app.response.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;
import app.util.Logger;
import app.util.DateUtils;
import app.util.ResponseParser;

import app.dialog.DialogUtils2;

import fabmenu.FabMenuItem;

import strings.StringDecoder;

class TicketListPresenter implements TicketListView {

    private static final String TAG = StringDecoder.decode(-383229291631334L);

    /**
     * Builds requests and supplies cached data and user data; it is created in the constructor
     * with this presenter attached, so its results come back through the overridden callbacks
     * below.
     */
    private final TicketPresenter interactor;

    /**
     * Target of every UI call; it also supplies the context, the activity and the tabs activity
     * whose toolbar shows the selection count.
     */
    private final TabsTicketsView view;

    /**
     * Read from the interactor once in the constructor; while it is null, updateInteractiveState
     * leaves the create menu as it is.
     */
    private final UserSession userData;

    /**
     * Zero-based index of the last page requested: setAnswers resets it to 0 and the page listener
     * increments it, and showTicketList reads it to tell the first page from later ones.
     */
    private int page = 0;

    /**
     * Page size sent with every createTicket request; nothing here changes it.
     */
    private int pageSize = 50;

    /**
     * Page count from the last page response, handed to the TicketAdapter when it is built or
     * updated, so it must be stored before showTickets runs.
     */
    private int totalPages = 0;

    /**
     * Accent color from the arguments, applied to the view, the FAB menu, the popup options and
     * every dialog.
     */
    private int color;

    /**
     * Display mode from the arguments: 1001 takes the grid path and 1002 is the only mode in which
     * resetSelection acts; any other value, including the default 0, uses the list path.
     */
    private int mode;

    /**
     * Category sent to the interactor; it keeps this initial value when no TypeTicket was passed,
     * otherwise the constructor replaces it with the type's category id.
     */
    private String categoryId = StringDecoder.decode(-379711713415910L);

    /**
     * Cached response text from the most recent loadRemoteTickets or loadCachedTickets call,
     * passed along with every updateTicket and createTicket request.
     */
    private String cachedJson;

    /**
     * Whether the add button may show, taken from the last page response; resetSelection uses it
     * to restore the button after selection mode ends.
     */
    private boolean canInteract;

    /**
     * Set by a long press on a list item; while it is true, taps toggle selection instead of
     * opening the ticket. Only resetSelection clears it.
     */
    private boolean selectionMode = false;

    /**
     * Category type from the arguments; it is null when none was passed, and the constructor then
     * skips the per-type setup.
     */
    private TypeTicket typeTicket;

    /**
     * Blocks repeated taps in onViewAttached: it is set when an actions request starts and cleared
     * 300 ms after onActionsReceived runs.
     */
    private boolean loadingClick = false;

    /**
     * Generic filter answers, replaced by readArguments and by setAnswers and sent with every page
     * request.
     */
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

    /**
     * Tickets currently selected, in selection order; toggleTicket and the clear methods keep each
     * ticket's checked flag in step with its membership here.
     */
    private ArrayList<Ticket> selectedTickets = new ArrayList<>();

    /**
     * The last view passed to onViewAttached; the actions popup is anchored to it.
     */
    private View anchorView;

    /**
     * Created lazily on the first non-empty load: a TicketAdapter on the list path or a
     * TicketRowAdapter on the grid path. The selection code casts it to TicketAdapter, so
     * selection needs the list path and at least one earlier load.
     */
    private Object adapter;

    public TicketListPresenter(TabsTicketsView view, Bundle args) {
        this.view = view;

        // The interactor needs the context, and this presenter must be attached before any of the
        // requests below are made.
        interactor = new TicketPresenterImpl(view.getContext());
        interactor.attachView(this);

        // Arguments are read first because mode, color, typeTicket and answers drive every later
        // step.
        readArguments(args);


        // Must come before updateInteractiveState, which returns early while userData is null.
        userData = interactor.getUserData();

        view.setColor(color);
        view.initViews();

        // Grid mode hides the menu and the add button; the type's create permission and its
        // children decide the FAB menu instead.
        if (mode == 1001) {
            view.setMenuVisible(false);
            view.setAddButtonVisible(false);
            if (typeTicket != null) {
                categoryId = String.valueOf(typeTicket.getIdTicketCategory());
                // updateInteractiveState may enable the create menu, and showChildTypes runs after
                // it so that a type with no interactive entries still ends up with the menu
                // disabled.
                updateInteractiveState();
                showChildTypes();
            }
            // The cached detail data is shown at once, then updateTicket is asked for fresh data
            // with the category and the cached text; the result comes back through
            // onTicketsLoaded.
            loadRemoteTickets();
            interactor.updateTicket(categoryId, cachedJson);

        } else {
            view.setMenuVisible(true);
            // answers.size() is read without a null check, so on this path the arguments must
            // carry a filter list.
            view.setFiltersActive(answers.size() > 0);
            if (typeTicket != null) {
                categoryId = String.valueOf(typeTicket.getIdTicketCategory());
                // When a type is passed in, the create menu is disabled on the list path.
                view.setCreateMenuEnabled(false);
            }
            // The cached page is shown first and then page 0 is requested; the response arrives
            // through onResponseLoaded.
            loadCachedTickets();
            interactor.createTicket(categoryId, page, pageSize, answers, cachedJson);
        }
    }



    /**
     * The caller has already changed the selection list, so the title shows the new count; a
     * different translation key is used when exactly one ticket is selected. The method then flips
     * the ticket's checked flag and redraws, which needs adapter to be a TicketAdapter.
     */
    private void updateSelectionCount(Ticket ticket) {
        if(selectedTickets.size() == 1){
            view.getTabsActivity().setToolbarTitle(selectedTickets.size() + StringDecoder.decode(-380201339687654L) + StringUtils.translate(StringDecoder.decode(-380209929622246L)));
        }else{
            view.getTabsActivity().setToolbarTitle(selectedTickets.size() + StringDecoder.decode(-380248584327910L) + StringUtils.translate(StringDecoder.decode(-380257174262502L)));
        }

        // Flipping the flag works because toggleTicket calls this exactly once for each membership
        // change, which keeps flag and membership in step.
        ticket.toggleChecked();

        ((TicketAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * Adds the ticket if it is absent and removes it if it is present (contains and remove both
     * use equals), then updates the count and the check mark. Example: with [A, B] selected,
     * toggling B leaves [A] and the title shows 1.
     */
    private void toggleTicket(Ticket ticket) {
        if (selectedTickets.contains(ticket)) {
            selectedTickets.remove(ticket);
            updateSelectionCount(ticket);
        } else {
            selectedTickets.add(ticket);
            updateSelectionCount(ticket);
        }
    }

    /**
     * Color falls back to the profile_incidences_1 resource and mode falls back to 0; the type and
     * the filter list are null when their keys are absent. The unchecked cast assumes the filter
     * list holds GenericFieldAnswer items.
     */
    private void readArguments(Bundle args) {

        // Color
        color = args.getInt(StringDecoder.decode(-379716008383206L), view.getContext().getResources().getColor(R.color.profile_incidences_1));

        // Mode
        mode = args.getInt(StringDecoder.decode(-379741778186982L), 0);

        // Category type
        typeTicket = (TypeTicket) args.getSerializable(StringDecoder.decode(-379784727859942L));

        // Generic filters
        answers = (ArrayList<GenericFieldAnswer>) args.getSerializable(StringDecoder.decode(-379836267467494L));
    }

    /**
     * Builds the FAB menu for typeTicket, which must be non-null. The first button, id -1, carries
     * the type's own name and the accent color. Each later button's id is its index in the
     * children list handed to the view, so a button maps back to its type. Example: children c1,
     * c2, c3 where only c2 is not interactive give buttons -1, 0, 1 and children [c1, c3]. A type
     * with no children adds itself as id 0 if it is interactive.
     */
    private void showChildTypes() {
        ArrayList<FabMenuItem> buttons = new ArrayList<>();
        ArrayList<TypeTicket> children = new ArrayList<>();
        // Create new type
        buttons.add(new FabMenuItem(-1, typeTicket.getName(), 0, color));

        if (typeTicket.getChildren().size() > 0) {
            for (int i = 0; i < typeTicket.getChildren().size(); i++) {
                // Children come back untyped, hence the cast.
                TypeTicket child = (TypeTicket) typeTicket.getChildren().get(i);
                if (child.getCanInteractive() == 1) {
                    buttons.add(new FabMenuItem(children.size(), child.getName(), 0, 0));
                    children.add(child);
                }
            }
        } else {
            if (typeTicket.getCanInteractive() == 1) {
                buttons.add(new FabMenuItem(0, typeTicket.getName(), 0, 0));
                children.add(typeTicket);
            }
        }
        // If only the header button exists, nothing can be created, so the create menu is turned
        // off.
        if (buttons.size() == 1) {
            view.setCreateMenuEnabled(false);
        }
        view.setFabMenu(children, buttons);
    }

    /**
     * Enables the create menu when the user's settings allow interaction and either the category
     * or the type has its can-create value set to 1; typeTicket must be non-null. The local
     * variable is separate from the canInteract field, which this method leaves unchanged.
     */
    private void updateInteractiveState() {
        if (userData == null) {
            return;
        }
        boolean canInteract = userData.getSettings().isInteractiveEnabled() && (typeTicket.getCategoryCanCreate() == 1 || typeTicket.getCanCreate() == 1);
        view.setCreateMenuEnabled(canInteract);
    }


    /**
     * Builds a fresh map from server action id to popup item on every call, so the titles and
     * extras set in onActionsReceived never carry over to the next popup. Keys 0 to 17 are the ids
     * that onActionsReceived looks up; any other id has no item.
     */
    private HashMap<Integer, PopupItem> buildPopupActions() {
        HashMap<Integer, PopupItem> popups = new HashMap<>();

        popups.put(0, new PopupItem(new PopupOption(OptionType.OPTION_DELETE, StringDecoder.decode(-380471922627302L), StringDecoder.decode(-380476217594598L), StringDecoder.decode(-380480512561894L), color), OptionType.OPTION_DELETE, null, this::handleDeleteOption));

        popups.put(1, new PopupItem(new PopupOption(OptionType.OPTION_CLOSE_REJECTED, StringDecoder.decode(-380484807529190L), StringDecoder.decode(-380489102496486L), StringDecoder.decode(-380493397463782L), color), OptionType.OPTION_CLOSE_REJECTED, null, this::handleCloseRejectedOption));

        popups.put(2, new PopupItem(new PopupOption(OptionType.OPTION_CLOSE_SOLVED, StringDecoder.decode(-380497692431078L), StringDecoder.decode(-380501987398374L), StringDecoder.decode(-380506282365670L), color), OptionType.OPTION_CLOSE_SOLVED, null, this::handleCloseSolvedOption));

        popups.put(3, new PopupItem(new PopupOption(OptionType.OPTION_CLOSE_SOLVED_READ, StringDecoder.decode(-380510577332966L), StringDecoder.decode(-380514872300262L), StringDecoder.decode(-380519167267558L), color), OptionType.OPTION_CLOSE_SOLVED_READ, null, this::handleCloseSolvedReadOption));

        popups.put(4, new PopupItem(new PopupOption(OptionType.OPTION_REOPEN, StringDecoder.decode(-380523462234854L), StringDecoder.decode(-380527757202150L), StringDecoder.decode(-380532052169446L), color), OptionType.OPTION_REOPEN, null, this::handleReopenOption));

        popups.put(5, new PopupItem(new PopupOption(OptionType.OPTION_TRANSFER, StringDecoder.decode(-380536347136742L), StringDecoder.decode(-380540642104038L), StringDecoder.decode(-380544937071334L), color), OptionType.OPTION_TRANSFER, null, this::handleTransferOption));

        popups.put(6, new PopupItem(new PopupOption(OptionType.OPTION_SEND_UP, StringDecoder.decode(-380549232038630L), StringDecoder.decode(-380553527005926L), StringDecoder.decode(-380557821973222L), color), OptionType.OPTION_SEND_UP, null, this::handleSendUpOption));

        popups.put(7, new PopupItem(new PopupOption(OptionType.OPTION_SEND_DOWN, StringDecoder.decode(-380562116940518L), StringDecoder.decode(-380566411907814L), StringDecoder.decode(-380570706875110L), color), OptionType.OPTION_SEND_DOWN, null, this::handleSendDownOption));

        popups.put(8, new PopupItem(new PopupOption(OptionType.OPTION_SEND_WARNING, StringDecoder.decode(-380575001842406L), StringDecoder.decode(-380579296809702L), StringDecoder.decode(-380583591776998L), color), OptionType.OPTION_SEND_WARNING, null, this::handleWarningOption));

        popups.put(9, new PopupItem(new PopupOption(OptionType.OPTION_ASSIGN, StringDecoder.decode(-380587886744294L), StringDecoder.decode(-380592181711590L), StringDecoder.decode(-380596476678886L), color), OptionType.OPTION_ASSIGN, null, this::handleAssignOption));

        popups.put(10, new PopupItem(new PopupOption(OptionType.OPTION_CALENDAR, StringDecoder.decode(-380600771646182L), StringDecoder.decode(-380605066613478L), StringDecoder.decode(-380609361580774L), color), OptionType.OPTION_CALENDAR, null, this::handleCalendarOption));

        popups.put(11, new PopupItem(new PopupOption(OptionType.OPTION_COMPARE, StringDecoder.decode(-380613656548070L), StringDecoder.decode(-380617951515366L), StringDecoder.decode(-380622246482662L), color), OptionType.OPTION_COMPARE, null, this::handleCompareOption));

        popups.put(12, new PopupItem(new PopupOption(OptionType.OPTION_EDIT_DOCS, StringDecoder.decode(-380626541449958L), StringDecoder.decode(-380630836417254L), StringDecoder.decode(-380635131384550L), color), OptionType.OPTION_EDIT_DOCS, null, this::handleEditDocsOption));

        popups.put(13, new PopupItem(new PopupOption(OptionType.OPTION_EDIT_USER_DOCS, StringDecoder.decode(-380639426351846L), StringDecoder.decode(-380643721319142L), StringDecoder.decode(-380648016286438L), color), OptionType.OPTION_EDIT_USER_DOCS, null, this::handleEditUserDocsOption));

        popups.put(14, new PopupItem(new PopupOption(OptionType.OPTION_REVIEW, StringDecoder.decode(-380652311253734L), StringDecoder.decode(-380656606221030L), StringDecoder.decode(-380660901188326L), color), OptionType.OPTION_REVIEW, null, this::handleReviewOption));

        popups.put(15, new PopupItem(new PopupOption(OptionType.OPTION_RETURN, StringDecoder.decode(-380665196155622L), StringDecoder.decode(-380669491122918L), StringDecoder.decode(-380673786090214L), color), OptionType.OPTION_RETURN, null, this::handleReturnOption));

        popups.put(16, new PopupItem(new PopupOption(OptionType.OPTION_CANCEL, StringDecoder.decode(-380678081057510L), StringDecoder.decode(-380682376024806L), StringDecoder.decode(-380686670992102L), color), OptionType.OPTION_CANCEL, null, this::handleCancelOption));

        popups.put(17, new PopupItem(new PopupOption(OptionType.OPTION_DEFAULT, StringDecoder.decode(-380690965959398L), StringDecoder.decode(-380695260926694L), StringDecoder.decode(-380699555893990L), color), OptionType.OPTION_DEFAULT, null, this::handleDefaultOption));

        return popups;
    }

    /////////////////////////////////////////////////////////
    //----------------  Load of tickets  ------------------//
    /////////////////////////////////////////////////////////

    private void showTickets(ArrayList<Ticket> tickets) {
        // The mode set in the constructor decides which adapter type is built, so one presenter
        // never mixes list and grid adapters.
        if(mode == 1001){
            //Load tickets in grid
            showTicketGrid(tickets);
        }else{
            //Load tickets in list
            showTicketList(tickets);
        }
    }

    /**
     * Shows a page of tickets in the list. An empty model shows the empty view and leaves the
     * adapter untouched. Otherwise the adapter is created once, with the click, long-click and
     * paging listeners, and later loads update it. Calendar days are passed only when the model
     * has calendar entries; otherwise an empty list is passed.
     */
    private void showTicketList(ArrayList<Ticket> tickets) {
        TicketListModel ticketListModel = new TicketListModel(tickets);
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        if (ticketListModel.getRows().size() > 0) {
            if (ticketListModel.hasCalendarEntries()) {
                calendarDays = ticketListModel.getCalendarDays();
            }
            view.hideEmptyView();
            if (adapter == null) {
                adapter = new TicketAdapter(view.getActivity(), tickets, calendarDays, totalPages, color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item view's tag holds its Ticket.
                        Ticket ticket = (Ticket) v.getTag();
                            if (selectionMode) {
                                toggleTicket(ticket);
                            } else {
                                view.openTicket(ticket);
                            }
                    }
                }, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Ticket ticket = (Ticket) v.getTag();

                            // A long press turns on selection mode, hides the menu and the add
                            // button, and selects the pressed ticket; returning true consumes the
                            // press so no click follows it.
                            selectionMode = true;
                            view.getTabsActivity().setSelectionMode(true);

                            view.setMenuVisible(false);
                            view.setAddButtonVisible(false);
                            toggleTicket(ticket);
                        return true;
                    }
                }, createPageListener(), this);
                view.setAdapter((TicketAdapter) adapter);
            } else {
                // If the existing adapter is not a TicketAdapter, the update is skipped.
                if (adapter instanceof TicketAdapter) {
                    // The flag is true only for page 0, which setAnswers resets to, and false for
                    // pages reached through the page listener.
                    if (page == 0) {
                        ((TicketAdapter) adapter).updateTickets(tickets, calendarDays, totalPages, createPageListener(), true);
                    } else {
                        ((TicketAdapter) adapter).updateTickets(tickets, calendarDays, totalPages, createPageListener(), false);
                    }
                }
            }
        } else {
            view.showEmptyView();
        }
    }

    @Override
    public void setAnswers(ArrayList<GenericFieldAnswer> filters) {

        // Applies a new filter list and reloads from page 0. In grid mode it only calls
        // updateTicket again with the text cached at the last load; otherwise it shows the cached
        // page again and requests page 0. Passing null fails at answers.size().
        page = 0;
        answers = filters;
        view.setFiltersActive(answers.size() > 0);
        if (mode == 1001) {
            interactor.updateTicket(categoryId, cachedJson);
        } else {
            loadCachedTickets();
            interactor.createTicket(categoryId, page, pageSize, answers, cachedJson);
        }
    }


    /**
     * Reads the cached detail response for the category into cachedJson and shows it when it
     * parses with status 1. Empty text skips everything. A parse failure is logged and leaves the
     * fresh TicketsResponse, so only the status check decides whether anything is shown.
     * cachedJson keeps the text either way for the later updateTicket call.
     */
    private void loadRemoteTickets() {
        cachedJson = interactor.buildDetailKey(categoryId);
        if (!TextUtils.isEmpty(cachedJson)) {
            TicketsResponse res = new TicketsResponse();
            try {
                res = ResponseParser.parseTickets(cachedJson);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-379926461780710L), StringDecoder.decode(-380016656093926L), e);
            }
            if (res.getStatus() == 1) {
                showTickets(res.getResponse());
            }
        }
    }

    /**
     * Works like loadRemoteTickets on the paged search cache, but also stores canInteract and
     * totalPages and sets the add button before the tickets are shown, so the adapter receives the
     * new page count.
     */
    private void loadCachedTickets() {
        cachedJson = interactor.buildSearchKey(categoryId);
        if (!TextUtils.isEmpty(cachedJson)) {
            TicketsPageResponse res = new TicketsPageResponse();
            try {
                res = ResponseParser.parseTicketsPage(cachedJson);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-380063900734182L), StringDecoder.decode(-380154095047398L), e);
            }
            if (res.getStatus() == 1) {
                canInteract = res.canInteract();
                totalPages = res.getTotalPages();
                // Show FAB
                view.setAddButtonVisible(canInteract);
                // Fill data
                showTickets(res.getTickets());
            }
        }
    }

    /**
     * Grid version of showTicketList: rows from the model feed a TicketRowAdapter, and a tap
     * always opens the ticket because the grid has no selection mode. An existing adapter of
     * another type is left unchanged.
     */
    private void showTicketGrid(ArrayList<Ticket> tickets) {
        // Load tickets
        TicketListModel ticketListModel = new TicketListModel(tickets);
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        if (ticketListModel.getRows().size() > 0) {
            if (ticketListModel.hasCalendarEntries()) {
                calendarDays = ticketListModel.getCalendarDays();
            }
            view.hideEmptyView();
            if (adapter == null) {
                adapter = new TicketRowAdapter(view.getActivity(), calendarDays, ticketListModel.getRows(), color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Ticket ticket = (Ticket) v.getTag();
                        view.openTicket(ticket);
                    }
                }, this);
                view.setAdapter((TicketRowAdapter) adapter);
            } else {
                if (adapter instanceof TicketRowAdapter) {
                    ((TicketRowAdapter) adapter).updateData(calendarDays, ticketListModel.getRows());
                }
            }
        } else {
            view.showEmptyView();
        }
    }

    //////////////////////////////////////////////////////////
    //--------------  Show dialog for action  --------------//
    //////////////////////////////////////////////////////////

    @Override
    public void onActionConfirmed(TicketResponse ticket, long date, String token, String typeTicket) {
        // Handles the reply to sendAction; loading ends first in every case. It goes on only when
        // the returned ticket offers action 3 and the token equals the MD5 hex of the date, guid
        // and user id combined by the + expression. A comment dialog then sends action 3 for that
        // single ticket. Each failed check shows its own message dialog instead.
        view.finishLoading();
        if (ticket.getResponse().containsAction(3)) {
            String keyCheck = AppUtils.md5Hex(date + ticket.getResponse().getGuid() + ticket.getResponse().getIdUser());
            if (keyCheck.equals(token)) {
                // The title joins a translated prefix with the guid, the category name and the
                // user name, separated by constant strings.
                String title = StringUtils.translate(StringDecoder.decode(-380703850861286L)) + StringDecoder.decode(-380733915632358L) + ticket.getResponse().getGuid() + StringDecoder.decode(-380742505566950L) + ticket.getResponse().getCategoryName() + StringDecoder.decode(-380759685436134L) + ticket.getResponse().getUserName();
                String message = AppUtils.replaceParam(StringUtils.translate(StringDecoder.decode(-380776865305318L)), ticket.getResponse().getGuid());
                String buttonTitle = StringUtils.translate(StringDecoder.decode(-380901419356902L));

                DialogUtils2.showCommentDialog(
                        (BaseActivity) view.getActivity(),
                        title,
                        message,
                        buttonTitle,
                        color,
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog's callback view is expected to be the comment field;
                                // for any other view nothing is sent.
                                if (v instanceof EditText) {
                                    String comment = ((EditText) v).getText().toString();
                                    ArrayList<Ticket> tickets = new ArrayList<>();
                                    tickets.add(ticket.getResponse());
                                    // The last argument is -1 in every sendTicketsAction call in
                                    // this class.
                                    interactor.sendTicketsAction(tickets, 3, comment, -1);
                                }
                            }
                        }
                );
            } else {
                view.showDialog(StringUtils.translate(StringDecoder.decode(-380961548899046L)), StringUtils.translate(StringDecoder.decode(-380987318702822L)));
            }
        } else {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-381068923081446L)), StringUtils.translate(StringDecoder.decode(-381094692885222L)));
        }
    }

    @Override
    public void onActionPayload(String payload) {
        // Parses a payload holding a date, a token and a type, and calls sendAction only when
        // DateUtils places the date within one day ahead or one day back. A JSONException is
        // logged, and every key not yet read keeps its default; date defaults to 0. A value of the
        // wrong type throws ClassCastException, which is not caught here.
        String token = StringDecoder.decode(-381214951969510L);
        long date = 0;
        String typeTicket = StringDecoder.decode(-381219246936806L);

        try {
            JSONObject root = new JSONObject(payload);
            date = ((Number) root.get(StringDecoder.decode(-381223541904102L))).longValue();
            token = (String) root.get(StringDecoder.decode(-381266491577062L));
            typeTicket = (String) root.get(StringDecoder.decode(-381309441250022L));
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(-381330916086502L), StringDecoder.decode(-381421110399718L), e);
        }

        if (DateUtils.isWithinNextDays(1, DateUtils.fromTimestamp(date)) || DateUtils.isWithinPastDays(1, DateUtils.fromTimestamp(date))) {
            interactor.sendAction(typeTicket, date, token);
        } else {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-381468355039974L)), StringUtils.translate(StringDecoder.decode(-381494124843750L)));
        }
    }

    public void showTransferDialog(String payload) {
    }

    public void showAssignDialog(String payload) {
    }

    public void showCalendarDialog(String payload) {
    }


    /**
     * Comment dialog titled with the action label; pressing the button sends action 2 with the
     * typed comment for the selectedTickets list itself, so whatever is selected at that moment is
     * sent.
     */
    public void showCompareDialog(String payload) {
        String title = payload;
        String message = StringUtils.translate(StringDecoder.decode(-382069650461414L));
        String buttonTitle = StringUtils.translate(StringDecoder.decode(-382168434709222L));
        DialogUtils2.showCommentDialog(
                (BaseActivity) view.getActivity(),
                title,
                message,
                buttonTitle,
                color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            interactor.sendTicketsAction(selectedTickets, 2, comment, -1);
                        }
                    }
                }
        );
    }

    public void showReviewDialog(String payload) {
    }

    public void showEditDocsDialog(String payload) {
    }

    /**
     * Confirmation dialog titled with the action label; the positive listener sends action 0 for
     * the selection with a constant comment instead of user text.
     */
    public void showDeleteDialog(String payload) {

        String title = payload;
        String btnPositive = StringUtils.translate(StringDecoder.decode(-381837722227430L));
        String btnNegative = StringUtils.translate(StringDecoder.decode(-381936506475238L));
        DialogUtils2.showConfirmDialog(
                (BaseActivity) view.getActivity(),
                title,
                btnPositive,
                btnNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interactor.sendTicketsAction(selectedTickets, 0, StringDecoder.decode(-379707418448614L), -1);
                    }
                }
        );
    }


    public void showEditUserDocsDialog(String payload) {
    }

    public void showReturnDialog(String payload) {
    }

    public void showCancelDialog(String payload) {
    }


    /**
     * Confirmation dialog like the delete one, but the listener sends action 4 with its own
     * constant comment.
     */
    public void showCloseSolvedDialog(String payload) {
        String title = payload;
        String btnPositive = StringUtils.translate(StringDecoder.decode(-382185614578406L));
        String btnNegative = StringUtils.translate(StringDecoder.decode(-382284398826214L));
        DialogUtils2.showConfirmDialog(
                (BaseActivity) view.getActivity(),
                title,
                btnPositive,
                btnNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interactor.sendTicketsAction(selectedTickets, 4, StringDecoder.decode(-383319485944550L), -1);
                    }
                }
        );
    }

    public void showReopenDialog(String payload) {
    }

    /**
     * Comment dialog that sends action 7 for the selection with the typed comment.
     */
    public void showSendDownDialog(String payload) {
        String title = payload;
        String message = StringUtils.translate(StringDecoder.decode(-382533506929382L));
        String buttonTitle = StringUtils.translate(StringDecoder.decode(-382632291177190L));
        DialogUtils2.showCommentDialog(
                (BaseActivity) view.getActivity(),
                title,
                message,
                buttonTitle,
                color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            interactor.sendTicketsAction(selectedTickets, 7, comment, -1);
                        }
                    }
                }
        );
    }

    /**
     * Comment dialog that sends action 8 for the selection with the typed comment.
     */
    public void showWarningDialog(String payload) {
        String title = payload;
        String message = StringUtils.translate(StringDecoder.decode(-382649471046374L));
        String buttonTitle = StringUtils.translate(StringDecoder.decode(-382748255294182L));
        DialogUtils2.showCommentDialog(
                (BaseActivity) view.getActivity(),
                title,
                message,
                buttonTitle,
                color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            interactor.sendTicketsAction(selectedTickets, 8, comment, -1);
                        }
                    }
                }
        );
    }


    public void showReviewOptionDialog(String payload) {
    }

    /**
     * Comment dialog that sends action 6 for the selection with the typed comment.
     */
    public void showSendUpDialog(String payload) {
        String title = payload;
        String message = StringUtils.translate(StringDecoder.decode(-382417542812390L));
        String buttonTitle = StringUtils.translate(StringDecoder.decode(-382516327060198L));
        DialogUtils2.showCommentDialog(
                (BaseActivity) view.getActivity(),
                title,
                message,
                buttonTitle,
                color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            interactor.sendTicketsAction(selectedTickets, 6, comment, -1);
                        }
                    }
                }
        );
    }

    /**
     * Comment dialog that sends action 5; it is the only comment dialog here whose sixth argument
     * is always true.
     */
    public void showSendDownAndCommentDialog(String payload) {
        String title = payload;
        String message = StringUtils.translate(StringDecoder.decode(-382301578695398L));
        String buttonTitle = StringUtils.translate(StringDecoder.decode(-382400362943206L));
        DialogUtils2.showCommentDialog(
                (BaseActivity) view.getActivity(),
                title,
                message,
                buttonTitle,
                color,
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            interactor.sendTicketsAction(selectedTickets, 5, comment, -1);
                        }
                    }
                }
        );
    }

    @Override
    public void errorService(HappyException error) {
        // Service errors go straight to the view.
        view.errorService(error);
    }

    @Override
    public void onActionDone(TicketResponse ticket) {
        // After an action, loading ends, the selection is reset (this has effect only in mode
        // 1002), and setAnswers reloads from page 0 with the same filters.
        view.finishLoading();
        resetSelection();
        setAnswers(answers);
    }

    @Override
    public void onResponseLoaded(TicketsPageResponse tickets) {
        // Takes the same steps as loadCachedTickets after parsing, but with no status check.
        canInteract = tickets.canInteract();
        totalPages = tickets.getTotalPages();
        view.setAddButtonVisible(canInteract);
        showTickets(tickets.getTickets());
    }

    @Override
    public void onTicketsLoaded(TicketsResponse tickets) {
        // The detail response is shown without changing paging state.
        showTickets(tickets.getResponse());
    }

    /**
     * Unchecks and forgets every selected ticket and shows a count of 0, but stays in selection
     * mode; it needs adapter to be a TicketAdapter.
     */
    public void clearSelection() {
        for (Ticket ticket : selectedTickets) {
            ticket.setChecked(false);
        }
        selectedTickets.clear();
        view.getTabsActivity().setToolbarTitle(selectedTickets.size() + StringDecoder.decode(-381760412816102L) + StringUtils.translate(StringDecoder.decode(-381769002750694L)));
        ((TicketAdapter) adapter).notifyDataSetChanged();
    }

    public void selectAll() {
        // Clearing first turns every toggle below into an add; without it, tickets already
        // selected would be removed. Example: with 3 tickets and 1 selected, clearing gives 0 and
        // the loop gives 3, which the title then shows.
        clearSelection();
        for (Ticket ticket : ((TicketAdapter) adapter).getTickets()) {
            toggleTicket(ticket);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void refreshTickets() {
        // Reloads exactly as a filter change would, with the filters unchanged.
        setAnswers(answers);
    }

    @Override
    public TypeTicket getTicketType() {
        return typeTicket;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void resetSelection() {
        // Acts only in mode 1002 once an adapter exists; in other modes the selection and
        // selection mode stay as they are. It restores the title to the type name, so typeTicket
        // must be non-null, shows the menu again, and shows the add button according to the last
        // canInteract.
        if (mode == 1002 && adapter != null) {
            for (Ticket ticket : selectedTickets) {
                ticket.setChecked(false);
            }
            selectedTickets.clear();
            selectionMode = false;
            view.getTabsActivity().setSelectionMode(false);
            view.getTabsActivity().setToolbarTitle(typeTicket.getName());
            view.setMenuVisible(true);
            view.setAddButtonVisible(canInteract);
            ((TicketAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteRequested(TicketResponse ticket) {
        // Shows the result for the deleted ticket, titled with its guid; confirming navigates back
        // to the tickets.
        DialogUtils2.showResultDialog((BaseActivity) view.getActivity(), ticket.getResponse().getGuid(),
                StringUtils.translate(StringDecoder.decode(-381575729222374L)),
                StringUtils.translate(StringDecoder.decode(-381695988306662L)),
                StringUtils.translate(StringDecoder.decode(-381730348045030L)),
                color, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.navigateToTickets();
                    }
                });
    }

    @Override
    public void showCalendar(ArrayList<CalendarDay> calendar, int totalTickets, int pendingTickets) {
        view.showCalendar(calendar, totalTickets, pendingTickets);
    }

    @Override
    public void startLoading(String text, boolean requestFocus) {
        view.showLoading(text);
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return answers;
    }

    @Override
    public void onViewAttached(View view) {
        // Starts an actions request for the current selection unless one is already running. The
        // parameter hides the view field, so the stored anchor is the view that was tapped.
        // loadingClick is cleared only through onActionsReceived, so taps are ignored until that
        // callback has run.
        if (!loadingClick) {
            loadingClick = true;
            anchorView = view;
            interactor.loadTickets(selectedTickets);
        }
    }

    @Override
    public void onActionsReceived(ArrayList<ActionTicket> actions) {
        // A null or empty list shows no popup, but clicks are still re-enabled 300 ms later
        // through a Handler on the calling thread's Looper.
        if (actions != null) {
            if (actions.size() > 0) {
                ArrayList<PopupItem> popups = new ArrayList<>();
                HashMap<Integer, PopupItem> assignedActions = buildPopupActions();
                for (ActionTicket action : actions) {
                    // Server ids map to items through buildPopupActions; ids with no item are
                    // dropped.
                    PopupItem assignedAction = assignedActions.get(action.getId());
                    if (assignedAction != null) {
                        // The server label replaces the option title and is also stored in the
                        // extras under the key every handler reads, so it becomes the dialog
                        // title.
                        assignedAction.getOption().setTitle(action.getLabel());
                        Bundle extras = new Bundle();
                        extras.putString(StringDecoder.decode(-380325893739238L), action.getLabel());
                        assignedAction.setExtras(extras);
                        popups.add(assignedAction);
                    }
                }
                // The last entry is reset when every adapter ticket is selected and select-all
                // otherwise; only the counts are compared. Example: 10 tickets with 10 selected
                // gives reset, and 4 selected gives select-all.
                if (selectedTickets.size() == ((TicketAdapter) adapter).getTickets().size()) {
                    popups.add(new PopupItem(new PopupOption(OptionType.OPTION_DEFAULT, StringUtils.translate(StringDecoder.decode(-380351663543014L)), StringDecoder.decode(-380407498117862L), StringDecoder.decode(-380411793085158L), color), OptionType.OPTION_DEFAULT, null, this::handleResetOption));
                } else {
                    popups.add(new PopupItem(new PopupOption(OptionType.OPTION_SELECT, StringUtils.translate(StringDecoder.decode(-380416088052454L)), StringDecoder.decode(-380463332692710L), StringDecoder.decode(-380467627660006L), color), OptionType.OPTION_SELECT, null, this::handleSelectAllOption));
                }
                // Show popup
                PopupDialogView dialog = new PopupDialogView(view.getActivity(), anchorView);
                dialog.showList(popups);
            }
        }
        // Enable clicks again
        new Handler().postDelayed(this::enableClicks, 300);
    }

    /**
     * Each handler receives the extras bundle from onActionsReceived and passes the stored label
     * as the title of the dialog its body calls; for instance, handleTransferOption opens the
     * send-down-and-comment dialog, which sends action 5.
     */
    private void handleWarningOption(Bundle option) {
        showWarningDialog(option.getString(StringDecoder.decode(-382997363397350L)));
    }

    private void handleAssignOption(Bundle option) {
        showTransferDialog(option.getString(StringDecoder.decode(-382971593593574L)));
    }

    private void handleCalendarOption(Bundle option) {
        showAssignDialog(option.getString(StringDecoder.decode(-382945823789798L)));
    }

    private void handleCompareOption(Bundle option) {
        showEditDocsDialog(option.getString(StringDecoder.decode(-382920053986022L)));
    }

    private void handleEditDocsOption(Bundle option) {
        showEditUserDocsDialog(option.getString(StringDecoder.decode(-382894284182246L)));
    }

    private void handleEditUserDocsOption(Bundle option) {
        showReturnDialog(option.getString(StringDecoder.decode(-382868514378470L)));
    }

    private void handleReviewOption(Bundle option) {
        showReviewOptionDialog(option.getString(StringDecoder.decode(-382842744574694L)));
    }

    private void handleReturnOption(Bundle option) {
        showReopenDialog(option.getString(StringDecoder.decode(-382816974770918L)));
    }

    private void handleCancelOption(Bundle option) {
        showCalendarDialog(option.getString(StringDecoder.decode(-382791204967142L)));
    }

    private void handleDefaultOption(Bundle option) {
        showCancelDialog(option.getString(StringDecoder.decode(-382765435163366L)));
    }

    private void handleDeleteOption(Bundle option) {
        showDeleteDialog(option.getString(StringDecoder.decode(-383203521827558L)));
    }

    private void handleCloseRejectedOption(Bundle option) {
        showCloseDialog(option.getString(StringDecoder.decode(-383177752023782L)));
    }

    private void handleCloseSolvedOption(Bundle option) {
        showCompareDialog(option.getString(StringDecoder.decode(-383151982220006L)));
    }

    private void handleCloseSolvedReadOption(Bundle option) {
        showReviewDialog(option.getString(StringDecoder.decode(-383126212416230L)));
    }

    private void handleReopenOption(Bundle option) {
        showCloseSolvedDialog(option.getString(StringDecoder.decode(-383100442612454L)));
    }

    private void handleTransferOption(Bundle option) {
        showSendDownAndCommentDialog(option.getString(StringDecoder.decode(-383074672808678L)));
    }

    private void handleSendUpOption(Bundle option) {
        showSendUpDialog(option.getString(StringDecoder.decode(-383048903004902L)));
    }

    public void showCloseDialog(String payload) {
        // payload is the title
        String title = payload;
        String message = StringUtils.translate(StringDecoder.decode(-381953686344422L));
        String buttonTitle = StringUtils.translate(StringDecoder.decode(-382052470592230L));
        DialogUtils2.showCommentDialog(
                (BaseActivity) view.getActivity(),
                title,
                message,
                buttonTitle,
                color,
                typeTicket != null && ((TypeTicket) (typeTicket.getChildren().size() > 0 ? typeTicket.getChildren().get(0) : typeTicket)).getTicketCategoryTypeId() == 7,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            interactor.sendTicketsAction(selectedTickets, 1, comment, -1);
                        }
                    }
                });
    }

    private void handleSendDownOption(Bundle option) {
        showSendDownDialog(option.getString(StringDecoder.decode(-383023133201126L)));
    }

    /**
     * The bundle is ignored; this only clears the selection and keeps selection mode on.
     */
    private void handleResetOption(Bundle option) {
        clearSelection();
    }

    /**
     * The bundle is ignored; every ticket in the adapter becomes selected.
     */
    private void handleSelectAllOption(Bundle option) {
        selectAll();
    }

    /**
     * Posted 300 ms after onActionsReceived so that the next tap is accepted.
     */
    private void enableClicks() {
        loadingClick = false;
    }

    /**
     * Each click advances page and requests that page with the current category, filters and
     * cached text. The response returns through onResponseLoaded and, because page is no longer 0,
     * reaches the adapter with false. A new listener is handed over on every load, but all of them
     * share the page field. Example: after page 0, one click requests page 1 and the next requests
     * page 2.
     */
    private View.OnClickListener createPageListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                interactor.createTicket(categoryId, page, pageSize, answers, cachedJson);
            }
        };
    }

}
