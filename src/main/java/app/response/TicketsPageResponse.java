package app.response;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.prefs.ApiResponse;

/**
 * One page of tickets. The tickets list is returned as parsed and may be null.
 */
public class TicketsPageResponse extends ApiResponse {

    @s9.c_2("total_tickets")
    private int totalTickets = 0;

    @s9.c_2("page")
    private int page = 0;

    @s9.c_2("per_page")
    private int perPage = 0;

    @s9.c_2("show_qr")
    private int showQr = 0;

    @s9.c_2("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    /**
     * The flag is tested through AppUtils.isTypeOne, not by comparing with 1 directly.
     */
    public boolean isShowQr() {
        return AppUtils.isTypeOne(showQr);
    }
}
