/*
 * Operations the members screen calls on its presenter: the profile permission check, search with
 * a submitted flag, loading state, menu and dialog choices, selected coworkers, updates,
 * refreshes, errors and the current area.
 */
package app.area;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface MembersView {
    boolean canViewProfile();

    void startLoading(String message, boolean blocking);

    void search(String searchText, boolean submitted);

    void finishLoading();

    void onMenuOptionChosen(int itemId);

    void onCoworkersSelected(ArrayList<Coworker> selectedCoworkers);

    void onOptionChosen(Object item, Coworker coworker);

    void onCoworkerUpdated(Coworker coworker);

    CompanyArea getCompanyArea();

    void onRefreshed();

    void errorService(HappyException error);
}
