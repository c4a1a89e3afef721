package addmembers;

import android.os.Bundle;

/**
 * Presenter of the screen for choosing the members of a group.
 */
public interface CreateGroupAddMembersPresenter {

    /** Reads the group being edited, if any, from the screen's extras. */
    void onRestore(Bundle extras);

    void onStart();

    /**
     * Brings the selection up to date, as it may have changed on another screen.
     */
    void onResume();

    /** A search typed and confirmed by the user. */
    void onSearch(String query);

    /** The search text changed: empty, or at least three characters. */
    void onQueryChanged(String query);

    /**
     * Alerts when nothing is selected, otherwise moves on.
     */
    void onNextClicked();

    /** True when members are added to an existing group rather than a new one. */
    boolean isEditMode();
}
