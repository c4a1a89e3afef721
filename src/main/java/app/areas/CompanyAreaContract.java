/*
 * Operations the areas screen's data layer offers: session lookup, local area lookup, two loads
 * that return cached groups and start a refresh, and join, member, delete and detail requests
 * whose results reach the view given to attachView.
 */
package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

import app.response.CompanyAreaGroups;
import app.response.UserSession;

import java.util.ArrayList;

/**
 * Contract for the data layer that reports to {@link CompanyAreaView}.
 */
public interface CompanyAreaContract {
    void requestJoin(CompanyArea area);

    void removeMember(String userId);

    void addMembers(ArrayList<String> users);

    void deleteItemAt(int position);

    CompanyArea findArea(String areaId);

    UserSession getUserData();

    CompanyAreaGroups loadRequestData();

    void attachView(CompanyAreaView view);

    void sendRequest(String description);

    CompanyAreaGroups loadData();
}
