/*
 * Operations the presenter calls on the picker's UI: title, subtitle, search setup, the list with
 * its empty and error states, adding a picked coworker, and showing a story or a blocked coworker.
 * getSelectedCoworkers supplies the picks sent with the list requests.
 */
package app.dravilio;

import androidx.recyclerview.widget.RecyclerView;

import app.area.CoworkerAdapter;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import listeners.CoworkerSelectionListener;

import app.view.BaseView;

public interface CoworkerScreen extends BaseView {
    void addCoworker(Coworker coworker);

    void errorService(HappyException exception);

    ArrayList<Coworker> getSelectedCoworkers();

    RecyclerView getRecyclerView();

    TextViewCF getSearchView();

    void setAdapter(CoworkerAdapter adapter);

    void setEmptyVisible(boolean empty);

    void setSearchEnabled(boolean show);

    void setSubtitle(String text);

    void setTitle(String text);

    void setupSearch(CoworkerSelectionListener listener, String hint);

    void showBlockedCoworker(Coworker coworker);

    void showEmptyState();

    void showError();

    void showStory(Story story);
}
