/*
 * Contract for the remote calls a coworker picker needs: full and filtered coworker lists, a
 * selection page, searches and a story, with every result sent to the view given by setView.
 */
package app.dravilio;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import posts.PostContent;

import app.view.SessionHolder;

public interface CoworkerDataSource extends SessionHolder {
    void requestCoworkers(int areaId, int branchId, ArrayList<Coworker> selectedContacts);

    void requestCoworkersFor(String type, PostContent filter, boolean blocked, ArrayList<Coworker> selectedList);

    void requestPage(int areaId, int branchId);

    void requestSearch(int areaId, String search, boolean showLoading);

    void requestStory(String advisorId, int areaId, int branchId, int messageType);

    /**
     * Results reach the presenter only through this view, so it must be set before requests are
     * made.
     */
    void setView(CoworkerView view);
}
