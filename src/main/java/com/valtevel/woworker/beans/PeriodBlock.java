package com.valtevel.woworker.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One block of an evaluation period: its questions, options, score and comment.
 */
public class PeriodBlock implements Serializable {
    @SerializedName("block_options")
    private ArrayList<BlockOption> blockOptions = new ArrayList<>();
    @SerializedName("block_questions")
    private ArrayList<BlockQuestion> blockQuestions = new ArrayList<>();
    @SerializedName("can_comment")
    private int canComment;
    @SerializedName("can_edit")
    private int canEdit;
    @SerializedName("comment")
    private String comment;
    @SerializedName("comment_date")
    private String commentDate;
    @SerializedName("id")
    private int id;
    @SerializedName("max_question")
    private int maxQuestion;
    @SerializedName("max_score_block")
    private String maxScoreBlock;
    @SerializedName("score")
    private String score;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;

    @SerializedName("expected_value")
    private String expectedValue;

    /**
     * Whether the block's score reaches the value expected of it; a block without an expected
     * value always does.
     */
    public boolean reachExpectedValue() {
        if (TextUtils.isEmpty(expectedValue)) {
            return true;
        }
        try {
            float current = TextUtils.isEmpty(score) ? 0 : Float.parseFloat(score);
            return current >= Float.parseFloat(expectedValue);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * The date of the block's comment; null when there is none or it cannot be read.
     */
    public Date getCommentDate() {
        return DateUtils.parseDate(commentDate);
    }

    public ArrayList<BlockOption> getBlockOptions() {
        return blockOptions;
    }

    public ArrayList<BlockQuestion> getBlockQuestions() {
        return blockQuestions;
    }

    public int getCanComment() {
        return canComment;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public int getMaxQuestion() {
        return maxQuestion;
    }

    public String getMaxScoreBlock() {
        return maxScoreBlock;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
