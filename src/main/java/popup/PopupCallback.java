package popup;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Links the presenter with the action sender and the dialog view.
 */
public interface PopupCallback {

    //Passes updated extras to the view of the matching option.
    void updateExtras(Bundle extras);

    //Handles a selected option.
    void onOptionSelected(PopupOption option);

    //Is called when the options are received.
    void showOptions(ArrayList<PopupItem> options, boolean animated);

    //Shows a progress message
    void showMessage(String message);

    //Show network error
    void errorService(HappyException error);

    //Finish loading
    void finishLoading();
}
