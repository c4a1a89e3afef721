/*
 * Read-only holder for one document's metadata, tags and attachments. Each field is final and set
 * once by the constructor. The two lists are stored by reference, so later changes a caller makes
 * to them show through getTags and getAttachments.
 */
package app.ui.items;

import com.valtevel.woworker.beans.DocumentItem;

import java.util.ArrayList;

public class DocumentDetails {

    private final String id;
    private final String title;
    private final String description;
    /**
     * Kept by reference, not copied, so it may be null or later modified by the caller.
     */
    private final ArrayList<String> tags;
    private final ArrayList<DocumentItem> attachments;
    private final String type;
    /**
     * A double passed in and returned as is, with no rounding or unit conversion here.
     */
    private final double size;
    private final String url;
    private final String path;
    private final String owner;

    public DocumentDetails(String id,
                            String title,
                            String description,
                            ArrayList<String> tags,
                            ArrayList<DocumentItem> attachments,
                            String type,
                            double size,
                            String url,
                            String path,
                            String owner) {
        this.id = id;
        this.title = title;
        this.description = description;
        // Both lists are kept by reference rather than copied.
        this.tags = tags;
        this.attachments = attachments;
        this.type = type;
        this.size = size;
        this.url = url;
        this.path = path;
        this.owner = owner;
    }

    public double getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the list the constructor received, so mutating it changes this object's visible
     * state too.
     */
    public ArrayList<DocumentItem> getAttachments() {
        return attachments;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getPath() {
        return path;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }
}
