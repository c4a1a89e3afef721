/*
 * Declares removing or updating an area member and attaching the MembersView that receives the
 * results.
 */
package app.area;

import com.valtevel.woworker.beans.Coworker;

import app.view.SessionHolder;

public interface MembersPresenter extends SessionHolder {
    void removeCoworker(String areaId, String coworkerId);
    void attachView(MembersView view);

    void updateCoworker(String areaId, String coworkerId, Coworker coworker);
}
