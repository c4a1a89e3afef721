package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Comment;

import java.util.ArrayList;

import app.prefs.ApiResponse;

/**
 * One page of comments; the counters are 0 and the list empty when they are absent from the
 * response.
 */
public class CommentsPage extends ApiResponse {
    @SerializedName("total_comments")
    private int totalComments = 0;

    @SerializedName("page")
    private int page = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalComments() {
        return totalComments;
    }

    /**
     * The total number of comments of the post.
     */
    public int getPageInfo() {
        return totalComments;
    }

    /**
     * Pages needed for all comments at the page size; 0 when the page size is unknown.
     */
    public int getTotal() {
        if (perPage <= 0) {
            return 0;
        }
        return (totalComments + perPage - 1) / perPage;
    }
}
