/*
 * Presenter for a ticket-type screen. It builds its model, registers itself, reads the accent
 * colour, selected type and type id from the Intent, then configures the view. If the Intent
 * carries a type, the view is set up from it directly. Otherwise the list is loaded through the
 * model (cached copy now, network result later) and the type is looked up by typeId.
 * onTicketsLoaded repeats that lookup when fresher data arrives, so the title and tabs follow the
 * server list.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Intent;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;

import app.util.StringUtils;

import strings.StringDecoder;

public class TicketListPresenter implements TicketsPresenter {

    private final TicketsView view;
    private final TicketsModel model;

    private TypeTicket ticketType; // Tipo de ticket seleccionado

    private TicketTypeList tickets;

    /**
     * readIntent overwrites this with the Intent extra, which is null when the extra is absent.
     */
    private String typeId = StringDecoder.decode(-377783273100006L);
    private int color;

    /**
     * True only when the Intent carried no type; exposed through isEmpty.
     */
    private boolean usingDefault = false;

    public TicketListPresenter(TicketsView view, Intent intent) {
        this.view = view;
        model = new TicketListModelImpl(view.getContext());
        model.setPresenter(this);

        // Must run first because color and ticketType are used immediately after.
        readIntent(intent);
        view.setAccentColor(color);
        if (ticketType != null) {
            // Replaced with the selected type's category id so later lookups in onTicketsLoaded
            // find the same type.
            typeId = String.valueOf(ticketType.getIdTicketCategory());
            view.showTitle(ticketType.getName());
            updateButtons();
            view.showTabs(ticketType);
        }
        else {
            usingDefault = true;
            // getTickets may also start a request whose result comes back through onTicketsLoaded.
            loadTicketType();
            if (ticketType != null) { // Get saved ticket types
                updateButtons();
                view.showTabs(ticketType);
                view.showTitle(ticketType.getName());
            }
        }


    }

    /**
     * Rebuilds the tabs: tab 1001 appears when either create flag equals 1, and tab 1002 when
     * either manage flag equals 1. Because pos is incremented only after the first tab, tab 1002
     * sits at position 1 behind 1001, or at position 0 when it is alone.
     */
    private void updateButtons() {
        view.clearTabs();

        int pos = 0;
        if (ticketType != null && (ticketType.getCategoryCanCreate() == 1 || ticketType.getCanCreate()
                == 1)) {
            view.addTab(pos++, StringUtils.getString(StringDecoder.decode(-377912122118886L)), 1001);
        }

        if (ticketType != null && (ticketType.getCategoryCanManage() == 1 || ticketType.getCanManage()
                == 1)) {
            view.addTab(pos, StringUtils.getString(StringDecoder.decode(-377963661726438L)), 1002);
        }

        view.adjustTabMode();
    }

    private void loadTicketType() {
        tickets = model.getTickets();
        // The lookup is skipped for an empty list, leaving ticketType null so the constructor
        // shows nothing.
        if (tickets.getTicketTypes().size() > 0)
            ticketType = tickets.findTicket(Integer.parseInt(typeId));
    }

    /**
     * The colour falls back to the profile_incidences_1 resource when the extra is missing.
     */
    private void readIntent(Intent intent) {
        // Ticket types
        color = intent.getIntExtra(StringDecoder.decode(-377787568067302L), view.getContext().getResources()
                .getColor(R.color.profile_incidences_1));
        ticketType = (TypeTicket) intent.getSerializableExtra(StringDecoder.decode(-377813337871078L));
        typeId = intent.getStringExtra(StringDecoder.decode(-377864877478630L));
    }

    // ==============================================================
    // Listeners
    // ==============================================================
    @Override
    public void onTicketsLoaded(TicketTypeList types) {
        tickets = types;
        // Called with fresh server data; typeId must hold a parseable integer, and the view is
        // only updated when the type exists in the list.
        ticketType = tickets.findTicket(Integer.parseInt(typeId));

        if (ticketType != null) {
            view.showTitle(ticketType.getName());
            updateButtons();
            view.showTabs(ticketType);
        }
    }

    @Override
    public boolean isEmpty() {
        // Reports whether the type had to be resolved from the loaded list rather than taken from
        // the Intent.
        return usingDefault;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean progress) {
        // The message is shown through the view's showToast; the progress flag is not used.
        view.showToast(message);
    }
}
