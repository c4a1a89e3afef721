package addmembers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * The screen for choosing the members of a group being created or edited, as its presenter
 * drives it.
 */
public interface CreateGroupAddMembersScreen extends BaseView {

    void setupSearch();

    void setupSelectionListener();

    void setupNextButton();

    void setupRecyclerView();

    void showNextButton();

    void hideNextButton();

    /** At least one member is selected. */
    void onSelectionShown();

    /** No member is selected any more. */
    void onSelectionHidden();

    void showInfoAlert();

    void addMember(Coworker coworker);

    ArrayList<Coworker> getSelectedCoworkers();

    /** Edit mode: gives the selection back to the caller. */
    void returnSelectedMembers();

    /** Creation: opens the detail step with the selection. */
    void openGroupDetail();

    RecyclerView getRecyclerView();

    View getContentLayout();

    void errorService(HappyException exception);
}
