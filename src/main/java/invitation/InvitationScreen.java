/*
 * Operations the presenter calls on the screen: installing the adapter, loading and error display,
 * showing a QR code, and opening the card-reading and add-assistance flows.
 */
package invitation;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationScreen extends BaseView {

    void setAdapter(InvitationAdapter invitationAdapter);

    void clearList();

    void showLoading();

    void errorService(HappyException exception);

    void showQrCode(String data);

    void openReadUserCard();

    void showAssistanceMessage();

    void openAddAssistance(int groupId, int currentEventId, int currentEventDate);

}
