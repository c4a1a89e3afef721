/*
 * Carries one post's data, set once through the constructor and read through getters, with no
 * setters. Because it is Serializable, Java serialization can write it only if LocationEvent and
 * Mention are serializable too, since they sit in non-transient fields.
 */
package posts;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;

import java.io.Serializable;
import java.util.ArrayList;

public class PostContent implements Serializable {

    private String id;

    private String title;
    private String subject;
    private String description;
    private LocationEvent location;
    /**
     * The date is kept as the text given; nothing here parses it or checks its format.
     */
    private String imageUrl, date;
    private ArrayList<Mention> mentions;
    private ArrayList<String> tags;
    /**
     * Three independent flags; nothing in this class ties one to another.
     */
    private boolean published, enabled, pinned;
    private String summary;


    /**
     * Stores each argument as it is; the lists are kept by reference, so later changes to them
     * show through getMentions and getTags.
     */
    public PostContent(String id, String title, String subject, String description, LocationEvent location, String imageUrl, ArrayList<Mention> mentions, ArrayList<String> tags, String date, boolean published, boolean enabled, boolean pinned, String summary) {
        this.id = id;
        this.title = title;
        this.subject = subject;
        this.description = description;
        this.location = location;
        this.imageUrl = imageUrl;
        this.mentions = mentions;
        this.tags = tags;
        this.date = date;
        this.published = published;
        this.enabled = enabled;
        this.pinned = pinned;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public LocationEvent getLocation() {
        return location;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
