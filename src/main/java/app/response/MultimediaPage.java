/*
 * Holds one page of multimedia content from JSON with its page number and total page count. Both
 * numbers are 0 when their keys are absent, and the content list starts empty.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Multimedia;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class MultimediaPage extends ApiResponse {
    @SerializedName("total_pages")
    private int totalPages = 0;

    @SerializedName("page")
    private int page = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    @SerializedName("multimedia_content")
    private ArrayList<Multimedia> multimediaContent = new ArrayList<>();

    public ArrayList<Multimedia> getMultimediaContent() {
        return multimediaContent;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
