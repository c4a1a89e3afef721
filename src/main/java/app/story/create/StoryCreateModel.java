/*
 * Contract for sending a story: the view to notify is set first, then sendStory submits the post
 * content with its coworker and event-date data.
 */
package app.story.create;

import app.view.SessionHolder;

import com.valtevel.woworker.beans.Coworker;

import posts.PostContent;

import java.util.ArrayList;

public interface StoryCreateModel extends SessionHolder {

    void setView(LoadingView view);

    void sendStory(String url, PostContent postContent, boolean hasCoworkers, ArrayList<Coworker> coworkers, int idEventDate);
}
