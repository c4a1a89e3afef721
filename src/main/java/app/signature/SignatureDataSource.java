/*
 * Defines the data work behind the signature screen: network requests for the list, signing and
 * downloads, plus local reads of session and profile state. Results arrive asynchronously through
 * the SignatureCallback given to attach.
 */
package app.signature;

import com.valtevel.woworker.beans.AttachedDocument;

import app.response.UserProfile;
import app.response.UserSession;

public interface SignatureDataSource {

    void requestSignature(final String requestToken);

    void loadSignatures();

    void signDocument(final String pin, final AttachedDocument document, final String guid);

    UserProfile getTicketState();

    void attach(SignatureCallback callback);

    void downloadDocument(final String guid, final AttachedDocument document);

    UserSession getUserData();

    void loadSignatureInfo();

    boolean canSign();

}
