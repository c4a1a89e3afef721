package app.dravilio;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import posts.PostContent;

import app.view.SessionHolder;

/**
 * Contract for loading coworker data; results come back through the view set with setView.
 */
public interface CoworkerDataSource extends SessionHolder {
    void requestCoworkers(int i, int i1, ArrayList<Coworker> arrayList);

    void requestCoworkersFor(String type, PostContent filter, boolean blocked, ArrayList<Coworker> arrayList);

    void requestPage(int i, int i1);

    void requestSearch(int i, String search, boolean showLoading);

    void requestStory(String advisorId, int areaId, int branchId, int messageType);

    void setView(CoworkerPickerView pickerView);
}
