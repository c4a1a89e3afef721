package app.ticket.documents;

import com.valtevel.woworker.beans.MelteVia;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

/**
 * Splits a ticket's documents into four lists at construction: info documents and regular
 * documents, each divided by the digital-sign flag. The lists are not rebuilt if the ticket
 * changes later.
 */
public class TicketDocuments {

    private ArrayList<MelteVia> unsignedInfoDocuments = new ArrayList<>();
    private ArrayList<MelteVia> unsignedDocuments = new ArrayList<>();
    private ArrayList<MelteVia> signedInfoDocuments = new ArrayList<>();
    private ArrayList<MelteVia> signedDocuments = new ArrayList<>();
    private Ticket ticket;

    public TicketDocuments(Ticket ticket) {
        this.ticket = ticket;
        classifyDocuments();
    }

    /**
     * Each document goes into exactly one list of its source collection. An empty source leaves
     * both of its lists empty.
     */
    private void classifyDocuments() {
        for (MelteVia doc: ticket.getDocumentsInfo()) {
            if (doc.isDigitalSign()) {
                signedInfoDocuments.add(doc);
            } else {
                unsignedInfoDocuments.add(doc);
            }
        }

        for (MelteVia doc: ticket.getDocuments()) {
            if (doc.isDigitalSign()) {
                signedDocuments.add(doc);
            } else {
                unsignedDocuments.add(doc);
            }
        }
    }

    /**
     * The getters return the live internal lists, so changes made by callers are visible through
     * this object.
     */
    public ArrayList<MelteVia> getUnsignedDocuments() {
        return unsignedDocuments;
    }

    public ArrayList<MelteVia> getSignedInfoDocuments() {
        return signedInfoDocuments;
    }

    public ArrayList<MelteVia> getSignedDocuments() {
        return signedDocuments;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public ArrayList<MelteVia> getUnsignedInfoDocuments() {
        return unsignedInfoDocuments;
    }
}
