/*
 * Describes one page of tickets along with the paging numbers and display flags needed to show it.
 * getTotalPages derives the page count from total_tickets and per_page, and the boolean getters
 * interpret the integer flags.
 */
package app.response;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class TicketsPageResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("can_interact")
    private int canInteract = 0;

    @com.google.gson.annotations.SerializedName("total_tickets")
    private int totalTickets = 0;

    @com.google.gson.annotations.SerializedName("page")
    private int page = 0;

    @com.google.gson.annotations.SerializedName("per_page")
    private int perPage = 0;

    @com.google.gson.annotations.SerializedName("show_qr")
    private int showQr = 0;

    @com.google.gson.annotations.SerializedName("tickets")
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

    public boolean isShowQr() {
        return AppUtils.isTypeOne(showQr);
    }

    /**
     * True only for exactly 1.
     */
    public boolean canInteract() {
        return canInteract == 1;
    }

    /**
     * Pages needed for all tickets at the page size; 0 when the page size is unknown.
     */
    public int getTotalPages() {
        if (perPage <= 0) {
            return 0;
        }
        // Ceiling division without floating point: 45 tickets at 20 per page give (45 + 19) / 20 =
        // 3, and 0 tickets give 0.
        return (totalTickets + perPage - 1) / perPage;
    }
}
