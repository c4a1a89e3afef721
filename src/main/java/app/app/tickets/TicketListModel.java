/*
 * Turns a flat ticket list into sectioned rows. Tickets are split into open and closed by status
 * id, then laid out as an open header with its tickets, followed by a closed header with its
 * tickets. A header is added only for a section that has tickets. The same rows supply the
 * calendar data: hasCalendarEntries checks whether any ticket carries calendar dates and a color,
 * and getCalendarDays builds one CalendarDay per ticket row.
 */
package app.tickets;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;
import java.util.Collections;

import app.util.StringUtils;
import strings.StringDecoder;

public class TicketListModel {
    private boolean hasClosedHeader = false;
    private boolean hasOpenHeader = false;
    private ArrayList<Ticket> openTickets = new ArrayList<>();
    private ArrayList<Ticket> closedTickets = new ArrayList<>();
    private final ArrayList<String> headerTitles = new ArrayList<>();
    private ArrayList<TicketRow> rows = new ArrayList<>();

    /**
     * Two open tickets and one closed ticket give five rows: header, ticket, ticket, header,
     * ticket. An empty list gives no rows.
     */
    public TicketListModel(ArrayList<Ticket> tickets) {

        splitByStatus(tickets);

        for(Ticket o : openTickets) {

            if(!hasOpenHeader) {//ADD OPEN HEADER
                // Header rows use type 1 and a null ticket; ticket rows use type 2.
                this.rows.add(new TicketRow(StringUtils.translate(StringDecoder.decode(-383323780911846L)), null, 1));
                hasOpenHeader = true;
            }

            this.rows.add(new TicketRow(StringDecoder.decode(-383358140650214L), o, 2));

        }

        for(Ticket oC : closedTickets) {

            if(!hasClosedHeader) {//ADD CLOSED HEADER
                this.rows.add(new TicketRow(StringUtils.translate(StringDecoder.decode(-383362435617510L)), null, 1));
                hasClosedHeader = true;
            }

            this.rows.add(new TicketRow(StringDecoder.decode(-383405385290470L), oC, 2));
        }

    }

    private void splitByStatus(ArrayList<Ticket> list) {
        for(Ticket o : list) {
            // Status ids 3, 4 and 15 count as closed, and every other id counts as open. Order
            // within each section follows the input.
            if(o.getIdStatus() == 3 || o.getIdStatus() == 4 || o.getIdStatus() == 15) {//CLOSED
                closedTickets.add(o);
            } else {
                openTickets.add(o);
            }
        }
    }

    /**
     * Stops at the first ticket row whose calendar start, end and color are all non-empty; header
     * rows are skipped.
     */
    public boolean hasCalendarEntries() {
        boolean result = false;
        for(int i = 0; i < rows.size() && !result; i++) {
            TicketRow row = rows.get(i);
            if (row.getType() == 2) {
                if (!TextUtils.isEmpty(row.getTicket().getCalendarStartDate())
                        && !TextUtils.isEmpty(row.getTicket().getCalendarEndDate())
                        && !TextUtils.isEmpty(row.getTicket().getCalendarColor())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * A CalendarDay is made for every ticket row, even one without calendar dates, and
     * CalendarDayIndex later leaves out those whose dates do not parse. All are marked as
     * requests, which is what the calendar click handlers filter on. Sorting uses CalendarDay's
     * own ordering.
     */
    public ArrayList<CalendarDay> getCalendarDays() {
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        for (TicketRow row : rows) {
            if (row.getType() == 2) {
                CalendarDay calendarDay = new CalendarDay();
                calendarDay.setDate(row.getTicket().getCreatedAt());
                calendarDay.setStartDate(row.getTicket().getCalendarStartDate());
                calendarDay.setEndDate(row.getTicket().getCalendarEndDate());
                calendarDay.setColor(row.getTicket().getCalendarColor());
                calendarDay.setInfo(row.getTicket().getCategoryName());
                calendarDay.setObject(row.getTicket());
                calendarDay.setRequest(true);
                calendarDays.add(calendarDay);
            }
        }
        Collections.sort(calendarDays);
        return calendarDays;
    }

    public ArrayList<TicketRow> getRows() {
        return rows;
    }

    /**
     * One row of the list: type 1 for a header with a title and no ticket, type 2 for a ticket
     * row.
     */
    class TicketRow {
        String title;
        Ticket ticket;
        int type;

        public TicketRow(String title, Ticket ticket, int type) {
            StringDecoder.decode(-385591523644134L);
            this.type = type;
            this.title = title;
            this.ticket = ticket;
        }

        public Ticket getTicket() {
            return ticket;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
