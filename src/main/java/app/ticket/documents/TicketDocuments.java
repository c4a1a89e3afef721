/*
 * Splits a ticket's attachments into four lists once, at construction: its info documents and its
 * other documents, each divided by whether they carry a digital signature. Later changes to the
 * ticket are not reflected here.
 */
package app.ticket.documents;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

public class TicketDocuments {

    private ArrayList<AttachedDocument> unsignedInfoDocuments = new ArrayList<>();
    private ArrayList<AttachedDocument> unsignedDocuments = new ArrayList<>();
    private ArrayList<AttachedDocument> signedInfoDocuments = new ArrayList<>();
    private ArrayList<AttachedDocument> signedDocuments = new ArrayList<>();
    private Ticket ticket;

    public TicketDocuments(Ticket ticket) {
        this.ticket = ticket;
        classifyDocuments();
    }

    /**
     * Order within each list follows the ticket's own lists, and every document lands in exactly
     * one list.
     */
    private void classifyDocuments() {
        for (AttachedDocument doc: ticket.getDocumentsInfo()) {
            if (doc.isDigitalSign()) {
                signedInfoDocuments.add(doc);
            } else {
                unsignedInfoDocuments.add(doc);
            }
        }

        for (AttachedDocument doc: ticket.getDocuments()) {
            if (doc.isDigitalSign()) {
                signedDocuments.add(doc);
            } else {
                unsignedDocuments.add(doc);
            }
        }
    }

    /**
     * The getters return the internal lists themselves, so changes made by callers affect this
     * object.
     */
    public ArrayList<AttachedDocument> getUnsignedDocuments() {
        return unsignedDocuments;
    }

    public ArrayList<AttachedDocument> getSignedInfoDocuments() {
        return signedInfoDocuments;
    }

    public ArrayList<AttachedDocument> getSignedDocuments() {
        return signedDocuments;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public ArrayList<AttachedDocument> getUnsignedInfoDocuments() {
        return unsignedInfoDocuments;
    }
}
