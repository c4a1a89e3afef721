/*
 * Holds a post, its comments and its reaction counts from JSON, and derives two views from the raw
 * comments: a threaded one, where each top-level comment is followed by its direct replies, and a
 * flat one that skips empty comments. buildThreads rebuilds both views, and refreshComments then
 * adds the review note. addComments and replaceComment change the raw list and the views together.
 */
package app.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.prefs.ApiResponse;
import strings.StringDecoder;

/**
 * List of the comments for a post and info about the post itself
 */
public class PostComments extends ApiResponse {
    @SerializedName("post")
    private Story post;

    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();

    @SerializedName("total_comments")
    private int totalComments = 0;

    @SerializedName("page")
    private int page = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    @SerializedName("post_error")
    private PostError postError;

    @SerializedName("reactions_resume")
    private ArrayList<Reaction> reactionsResume = new ArrayList<>();

    /**
     * Both views are derived rather than read from JSON, and they stay empty until buildThreads,
     * refreshComments or addComments fills them.
     */
    private ArrayList<Comment> threadedComments = new ArrayList<>();
    private ArrayList<Comment> flatComments = new ArrayList<>();

    /**
     * Skips a comment with no text, images or videos. When a reply comes with its parent, the
     * parent is added first unless the list already contains it, so an empty parent skipped
     * earlier still comes before its reply.
     */
    private void addVisibleComment(Comment comment, Comment parent) {
        if (TextUtils.isEmpty(comment.getComment()) && comment.getImages().size() <= 0 &&
                comment.getVideos().size() <= 0) {
            // Ignore if empty comment
            return;
        }
        if (parent != null && comment.getParentId() != 0) {
            if (!flatComments.contains(parent)) {
                flatComments.add(parent);
            }
        }
        flatComments.add(comment);
    }

    /**
     * post must be non-null here. When the post is reviewed, one note comment built from the
     * review message and date is appended to each view, but not to the raw list.
     */
    private void addReviewedMessage() {
        if (post.isReviewed()) {
            threadedComments.add(new Comment(StringDecoder.decode(-559816872006374L),
                    post.getReviewedMsg(), post.getReviewedDate()));
            flatComments.add(new Comment(StringDecoder.decode(-559829756908262L),
                    post.getReviewedMsg(), post.getReviewedDate()));
        }
    }

    /**
     * Prepends the batch to the raw list. In threaded mode both views are rebuilt from it, which
     * drops any review note; otherwise the batch is prepended to both views unfiltered.
     */
    public void addComments(ArrayList<Comment> comments, boolean threaded) {
        this.comments.addAll(0, comments);
        if (threaded) {
            buildThreads();
        } else {
            threadedComments.addAll(0, comments);
            flatComments.addAll(0, comments);
        }
    }

    /**
     * Raises by one the count of every summary entry with an equal image; only when none matches
     * is the reaction stored, with a count of 1.
     */
    public void addReaction(Reaction reaction) {
        boolean added = false;
        for (Reaction current : reactionsResume) {
            if (current.getImage().equals(reaction.getImage())) {
                current.setCount(current.getCount() + 1);
                added = true;
            }
        }
        if (!added) {
            reaction.setCount(1);
            reactionsResume.add(reaction);
        }
    }

    public void buildThreads() {
        threadedComments.clear();
        flatComments.clear();

        // LinkedHashMap keeps first-insertion order, and a repeated id overwrites the earlier
        // comment while keeping its position.
        LinkedHashMap<Integer, Comment> comments = new LinkedHashMap<>();
        for (Comment comment : this.comments) {
            comment.restartChildren();
            if (comment.getParentId() == 0) {
                // Integer.parseInt throws NumberFormatException for a non-numeric comment id.
                comments.put(Integer.parseInt(comment.getCommentId()), comment);
            } else {
                // Only comments already put in the map can be parents, so a reply listed before
                // its parent, or a reply to an attached reply, becomes a top-level entry.
                Comment parent = comments.get(comment.getParentId());
                if (parent != null) {
                    parent.addChildren(comment);
                } else {
                    // Parent not in the list: keep the reply as a top-level entry
                    comments.put(Integer.parseInt(comment.getCommentId()), comment);
                }
            }
        }

        // Only one level is expanded: raw order [A, B, reply to A] gives the threaded view [A,
        // reply to A, B].
        ArrayList<Integer> keys = new ArrayList<>(comments.keySet());
        for (Integer key : keys) {
            Comment comment = comments.get(key);
            threadedComments.add(comment);
            addVisibleComment(comment, null);
            if (comment.getCommentsChildren().size() > 0) {
                for (Comment child : comment.getCommentsChildren()) {
                    threadedComments.add(child);
                    addVisibleComment(child, comment);
                }
            }
        }
    }

    /**
     * Finds the comment by id in the chosen view and replaces it in place. The raw list then
     * becomes a copy of that view, including any entries derived from it.
     */
    public void replaceComment(Comment comment, boolean threaded) {
        ArrayList<Comment> comments = new ArrayList<>();
        if (threaded) {
            comments.addAll(threadedComments);
        } else {
            comments.addAll(flatComments);
        }
        // Every entry with an equal id is replaced, and the raw list is rebuilt after each
        // replacement.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getCommentId().equals(comment.getCommentId())) {
                if (threaded) {
                    this.threadedComments.set(i, comment);
                    this.comments = new ArrayList<>(threadedComments);
                } else {
                    this.flatComments.set(i, comment);
                    this.comments = new ArrayList<>(flatComments);
                }
            }
        }
    }


    public Story getPost() {
        return post;
    }

    public PostError getPostError() {
        return postError;
    }

    /**
     * Positions index the chosen view, and an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public Comment getComment(boolean threaded, int position) {
        if (threaded) {
            return threadedComments.get(position);
        }
        return flatComments.get(position);
    }

    public ArrayList<Comment> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    public int getCommentCount(boolean threaded) {
        if (threaded) {
            return threadedComments.size();
        }
        return flatComments.size();
    }

    public ArrayList<Reaction> getReactionsResume() {
        if (reactionsResume == null) {
            reactionsResume = new ArrayList<>();
        }
        return reactionsResume;
    }

    public int getTotalComments() {
        return totalComments;
    }

    /**
     * The order matters: buildThreads clears both views, so the review note must be added after
     * it.
     */
    public void refreshComments() {
        buildThreads();
        addReviewedMessage();
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setPost(Story post) {
        this.post = post;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * The post the comments belong to; null when the response carried none.
     */
    public Story getData() {
        return post;
    }

    public void setPageInfo(int totalComments) {
        this.totalComments = totalComments;
    }
}
