/*
 * Screen contract used by the create-group presenter to read the name, description and privacy
 * choice, and to show coworkers, progress, the image name, the area and errors.
 */
package app.group.create;

import app.view.BaseView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface GroupScreen extends BaseView {

    void showCoworkers(ArrayList<Coworker> coworkers);

    boolean isPrivateGroupChecked();

    /**
     * The presenter derives both arguments from the session's two group-creation flags.
     */
    void setPersonalGroupOption(boolean isEnabled, String message);

    String getGroupName();

    void showArea(CompanyArea area);

    void showImageName(String imageId);

    String getDescription();

    void showFields();

    void showProgress();

    void hideProgress();

    void errorService(HappyException exception);

    /** Tells the user that the group could not be saved. */
    void showErrorDialog();
}
