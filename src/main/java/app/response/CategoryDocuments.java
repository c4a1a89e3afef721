/*
 * Holds one category together with its list of documents, read from a JSON payload whose keys are
 * mapped by the SerializedName annotations; the getters return the stored objects.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class CategoryDocuments extends ApiResponse {
    @SerializedName("category")
    private Category category;

    @SerializedName("documents")
    private ArrayList<Document> documents;

    /**
     * Starts with no category and an empty list, so a payload without the documents key still
     * yields a usable list.
     */
    public CategoryDocuments() {
        this.category = null;
        this.documents = new ArrayList<>();
    }

    public Category getCategory() {
        return this.category;
    }

    public ArrayList<Document> getDocuments() {
        return this.documents;
    }
}
