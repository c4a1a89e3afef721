/*
 * Holds the results of a search, split into twelve typed lists: six of stories, then documents,
 * three of coworkers, groups, and wiki records. Each list starts empty in the constructor, and its
 * getter swaps a null left by an explicit JSON null for a stored empty list. The numbered getters,
 * first to twelfth, expose the same lists by position, and getExtraResults adds one built story
 * that does not come from the payload.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;

import app.prefs.ApiResponse;
import app.util.StringUtils;
import strings.StringDecoder;

import java.util.ArrayList;

public class SearchResults extends ApiResponse {

    @SerializedName("posts")
    private ArrayList<Story> posts;

    @SerializedName("events")
    private ArrayList<Story> events;

    @SerializedName("messages")
    private ArrayList<Story> messages;

    @SerializedName("ideas")
    private ArrayList<Story> ideas;

    @SerializedName("suggestions")
    private ArrayList<Story> suggestions;

    @SerializedName("surveys")
    private ArrayList<Story> surveys;

    @SerializedName("documents")
    private ArrayList<Document> documents;

    @SerializedName("members")
    private ArrayList<Coworker> members;

    /**
     * Skills and competences are parsed as Coworker entries, the same type as members.
     */
    @SerializedName("skills")
    private ArrayList<Coworker> skills;

    @SerializedName("competences")
    private ArrayList<Coworker> competences;

    @SerializedName("groups")
    private ArrayList<CompanyArea> groups;

    @SerializedName("wikis")
    private ArrayList<Record> wikis;

    /**
     * Every list starts empty, so keys missing from the payload read as empty results.
     */
    public SearchResults() {

        this.posts = new ArrayList<>();
        this.events = new ArrayList<>();
        this.messages = new ArrayList<>();
        this.ideas = new ArrayList<>();
        this.suggestions = new ArrayList<>();
        this.surveys = new ArrayList<>();
        this.documents = new ArrayList<>();
        this.members = new ArrayList<>();
        this.skills = new ArrayList<>();
        this.competences = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.wikis = new ArrayList<>();

    }


    /**
     * A null list becomes a stored empty list, so repeated calls return one instance; the getters
     * below follow the same pattern.
     */
    public ArrayList<Coworker> getCompetences() {
        if (this.competences == null) {
            this.competences = new ArrayList<>();
        }
        return this.competences;
    }

    public ArrayList<Document> getDocuments() {
        if (this.documents == null) {
            this.documents = new ArrayList<>();
        }
        return this.documents;
    }

    public ArrayList<Story> getEvents() {
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        return this.events;
    }

    public ArrayList<CompanyArea> getGroups() {
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
        return this.groups;
    }

    public ArrayList<Story> getIdeas() {
        if (this.ideas == null) {
            this.ideas = new ArrayList<>();
        }
        return this.ideas;
    }

    public ArrayList<Coworker> getMembers() {
        if (this.members == null) {
            this.members = new ArrayList<>();
        }
        return this.members;
    }

    public ArrayList<Story> getMessages() {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        return this.messages;
    }

    public ArrayList<Story> getPosts() {
        if (this.posts == null) {
            this.posts = new ArrayList<>();
        }
        return this.posts;
    }

    /**
     * Builds a fresh list on each call, holding one Story made from a decoded string passed
     * through StringUtils.normalize; nothing is cached, so two calls return different lists and
     * different Story objects.
     */
    public ArrayList<Story> createStories() {
        ArrayList<Story> stories = new ArrayList<>();
        Story story = new Story(StringUtils.normalize(StringDecoder.decode(-560044505273062L)));
        stories.add(story);
        return stories;
    }


    public ArrayList<Coworker> getSkills() {
        if (this.skills == null) {
            this.skills = new ArrayList<>();
        }
        return this.skills;
    }

    public ArrayList<Story> getSuggestions() {
        if (this.suggestions == null) {
            this.suggestions = new ArrayList<>();
        }
        return this.suggestions;
    }

    public ArrayList<Story> getSurveys() {
        if (this.surveys == null) {
            this.surveys = new ArrayList<>();
        }
        return this.surveys;
    }

    public ArrayList<Record> getWikis() {
        if (this.wikis == null) {
            this.wikis = new ArrayList<>();
        }
        return this.wikis;
    }

    /*
     * The result groups by position, in the order the search screen lists them: posts, events,
     * messages, ideas, suggestions, surveys, documents, members, skills, competences, groups and
     * wikis.
     */
    public ArrayList<Story> getFirstResults() {
        // Each numbered getter only delegates to a named getter, so both paths return the same
        // stored list and a change made through one shows up in the other.
        return getPosts();
    }

    public ArrayList<Story> getSecondResults() {
        return getEvents();
    }

    public ArrayList<Story> getThirdResults() {
        return getMessages();
    }

    public ArrayList<Story> getFourthResults() {
        return getIdeas();
    }

    public ArrayList<Story> getFifthResults() {
        return getSuggestions();
    }

    public ArrayList<Story> getSixthResults() {
        return getSurveys();
    }

    /**
     * From this slot on, the element type changes: documents here, coworkers for eighth to tenth,
     * then groups and wiki records for eleventh and twelfth.
     */
    public ArrayList<Document> getSeventhResults() {
        return getDocuments();
    }

    public ArrayList<Coworker> getEighthResults() {
        return getMembers();
    }

    public ArrayList<Coworker> getNinthResults() {
        return getSkills();
    }

    public ArrayList<Coworker> getTenthResults() {
        return getCompetences();
    }

    public ArrayList<CompanyArea> getEleventhResults() {
        return getGroups();
    }

    public ArrayList<Record> getTwelfthResults() {
        return getWikis();
    }

    /**
     * The entry listed after all result groups.
     */
    public ArrayList<Story> getExtraResults() {
        // Calls createStories, so each call yields a new one-entry list instead of data from the
        // response.
        return createStories();
    }
}
