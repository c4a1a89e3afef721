package app.ticket.documents;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ticket documents: info and regular documents are each split by whether they need a digital signature. */
@RunWith(RobolectricTestRunner.class)
public class TicketDocumentsTest {

    @Test
    public void documentsAreSplitBySourceAndSignature() {
        // "digital_sign":1 marks a document as needing a signature, and a missing field counts as
        // unsigned. So documents split 1 signed / 2 unsigned, and info documents 1 / 0.
        Ticket ticket = new Gson().fromJson("{\"documents\":[{\"filename\":\"a\",\"digital_sign\":1},{\"filename\":\"b\"},{\"filename\":\"c\"}],"
                + "\"documents_info\":[{\"filename\":\"i\",\"digital_sign\":1}]}", Ticket.class);
        TicketDocuments docs = new TicketDocuments(ticket);
        assertEquals("a", docs.getSignedDocuments().get(0).getFilename());
        assertEquals(2, docs.getUnsignedDocuments().size());
        assertEquals("i", docs.getSignedInfoDocuments().get(0).getFilename());
        assertEquals(0, docs.getUnsignedInfoDocuments().size());
    }
}
