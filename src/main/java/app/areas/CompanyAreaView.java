/*
 * Callback interface with two roles. CompanyAreaPresenter reports results through it (loaded
 * groups, area detail, messages, errors, end of loading), and CompanyAreasFragment holds an
 * instance of it as its presenter, calling refresh, reloadAreas, onSearch and the dialog and
 * result handlers.
 */
package app.areas;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CompanyAreaGroups;
import fabmenu.FabMenuItem;

import java.util.ArrayList;

/**
 * Presenter contract for the company areas screen.
 */
public interface CompanyAreaView {
    /**
     * The presenter calls this only when a fresh response differs from the cached text.
     */
    void onAreasLoaded(CompanyAreaGroups result);

    void openMeetingRoom(MeetingRoom room);

    void refresh();

    void showMessage(String message);

    void toggleFavorite(CompanyArea area);

    void errorService(HappyException exception);

    /**
     * Called after most presenter callbacks, both on success and on failure.
     */
    void finishLoading();

    void restoreState(Bundle arguments);

    void reloadFromCache();

    void onSearch(String query, boolean force);

    void onAreaUpdated(CompanyArea responseArea, boolean closeAfterRefresh);

    void openHelp();

    void onCreateOptionSelected(FabMenuItem item);

    void onCoworkerLoaded(Coworker response);

    void onCoworkerError(HappyException exception);

    void onAreaRemoved(CompanyArea area);

    void showAreaDetail(CompanyArea area);

    void reselectArea();

    boolean isActionVisible(String actionCode);

    void onAreaSelected(CompanyArea area);

    void removeCoworker();

    void showAreaPreviews(ArrayList<CompanyArea> response);

    void reloadAreas(boolean cleanPreview);
}
