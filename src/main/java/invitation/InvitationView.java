/*
 * The repository calls the result methods here: showInvitations, onAssistanceUpdated,
 * showListError, errorService, showToast and finishLoading. The other methods are entry points for
 * loading, filtering, QR results and arguments.
 */
package invitation;

import android.os.Bundle;

import app.response.InvitationsResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

import popup.PopupItem;

import java.util.ArrayList;

public interface InvitationView {

    void errorService(HappyException exception);

    void onAssistanceUpdated(String coworkerId, boolean show);

    ArrayList<PopupItem> getOptions();

    void showListError(HappyException exception);

    void loadFirstPage();

    void onQrScanned(String content);

    void refresh();

    void filterInvitations(String select, boolean show);

    void showInvitations(InvitationsResponse invitationsResponse);

    void showToast(String string);

    void finishLoading();

    void readArguments(Bundle extras);
}
