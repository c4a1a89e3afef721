/*
 * Lists the calls a presenter takes from the signature screen and from its data source: start-up,
 * loading and error feedback, results of list, PIN and download requests, and user actions such as
 * tab changes and signing. SignaturePresenter implements it, and the repository reports to it once
 * attach has run.
 */
package app.signature;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SignaturesResponse;

public interface SignatureCallback {
    void start();

    void showLoading(final String text);

    void sign(final String requestToken, final AttachedDocument document, final boolean highSecurity);

    void openChangePinScreen();

    void onSignaturesLoaded(SignaturesResponse response);

    void errorService(final HappyException e);

    void checkPermission();

    void finishLoading();

    void reloadSignatures();

    void showTab(final int listType);

    void onPinConfirmed(final AttachedDocument document, final String requestToken, final boolean highSecurity);

    void verifyAccess();

    void onSignatureSuccess(final AttachedDocument document, final String requestToken);

    void showNoSignatureMessage();

    void handleSignatureRequest(final String requestToken);

    void openDocumentFile(AttachedDocument document, final String requestToken);
}
