package com.valtevel.woworker.beans;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A record of a wiki (knowledge base) entry.
 */
public class Record implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;

    /**
     * Gson uses this constructor when it builds the parsed copy.
     */
    public Record() {
    }

    /**
     * Rebuilds a record from its JSON text; text that cannot be read leaves the record empty.
     */
    public Record(String json) {
        Record parsed = null;
        try {
            // Null or empty text gives null here, and malformed JSON throws; in both cases all
            // fields stay null.
            parsed = new Gson().fromJson(json, Record.class);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (parsed != null) {
            // Copies only id, title and image.
            this.id = parsed.id;
            this.title = parsed.title;
            this.image = parsed.image;
        }
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
