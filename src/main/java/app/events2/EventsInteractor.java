/*
 * Declares the data source the events presenter uses: it takes a presenter and offers story
 * requests and fetches by category, month and year.
 */
package app.events2;

import com.valtevel.woworker.beans.Story;

import app.view.SessionHolder;

import java.util.ArrayList;

public interface EventsInteractor extends SessionHolder {
    void setPresenter(EventsPresenter presenter);

    void requestStories(String category, int month, int year);
    ArrayList<Story> fetchStories(String category, int month, int year, boolean ascending);
}
