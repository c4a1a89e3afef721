package com.valtevel.woworker.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.ApiResponse;
import feeditem.FeedItemMeta;

import java.util.ArrayList;

/**
 * A comment of a post, with its answers (child comments) when shown threaded.
 */
public class Comment extends ApiResponse {
    @SerializedName("blocked")
    private int blocked;
    @SerializedName("comment")
    private String comment;
    /**
     * comment_child, blocked and deleted_by_op are int flags read through AppUtils.isTypeOne;
     * favourite arrives as a boolean.
     */
    @SerializedName("comment_child")
    private int commentChild;
    @SerializedName("comment_id")
    private String commentId;
    /**
     * The lists start empty, so a response without the key leaves an empty list rather than null.
     */
    @SerializedName("comments_children")
    private ArrayList<Comment> commentsChildren = new ArrayList<>();
    @SerializedName("date_utc")
    private String dateUtc;
    @SerializedName("deleted_by_op")
    private int deletedByOp;
    @SerializedName("edit_date")
    private String editDate;
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    /**
     * An int, while comment_id is a string.
     */
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("reaction")
    private Reaction reaction;
    @SerializedName("reaction_image")
    private String reactionImage;
    @SerializedName("user_availability")
    private int userAvailability;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("user_last_name")
    private String userLastName;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("video")
    private FeedItemMeta video;
    @SerializedName("videos")
    private ArrayList<String> videos = new ArrayList<>();

    /**
     * A note shown as the last comment, such as the reviewer's message on a reviewed post.
     */
    public Comment(String commentId, String comment, String dateUtc) {
        // All other fields keep their defaults: the lists stay empty and the flags stay 0.
        this.commentId = commentId;
        this.comment = comment;
        this.dateUtc = dateUtc;
    }

    public Comment() {
    }

    public void addChildren(Comment child) {
        // Appends to the same list that getCommentsChildren returns, so anyone holding that list
        // sees the new child.
        commentsChildren.add(child);
    }

    public void restartChildren() {
        // Replaces the list instead of clearing it, so a list fetched earlier keeps its old
        // children.
        commentsChildren = new ArrayList<>();
    }

    public String completeName() {
        // The space is added only when a last name is present, so a missing last name leaves no
        // trailing space.
        return TextUtils.isEmpty(userLastName) ? userName : userName + " " + userLastName;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public ArrayList<Comment> getCommentsChildren() {
        return commentsChildren;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getEditDate() {
        return editDate;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        return imagesSizes;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public int getParentId() {
        return parentId;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public String getReactionImage() {
        return reactionImage;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserName() {
        return userName;
    }

    public FeedItemMeta getVideo() {
        return video;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public boolean isBlocked() {
        return AppUtils.isTypeOne(blocked);
    }

    public boolean isCommentChild() {
        return AppUtils.isTypeOne(commentChild);
    }

    public boolean isDeletedByOp() {
        return AppUtils.isTypeOne(deletedByOp);
    }

    public boolean isFavourite() {
        return favourite;
    }

    /**
     * Apart from the children, this is the only field that can be changed after parsing.
     */
    public void setIsFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
