package popup;

import android.content.DialogInterface;
import android.net.Uri;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Screen side of the popup: it shows options, errors, confirmations and the ticket screen.
 */
public interface PopupScreen extends BaseView {

    //Show the options (UI) in the screen.
    void showOptions(ArrayList<Object> options, boolean animated);

    //Show a network error
    void errorService(HappyException exception);

    //Open ticket screen
    void openTicket(Uri uri);

    /**
     * The listener runs only when the user confirms the dialog.
     */
    void showConfirm(String title,String message, DialogInterface.OnClickListener listener);
}
