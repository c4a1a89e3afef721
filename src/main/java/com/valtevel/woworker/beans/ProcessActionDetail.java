package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What an action of a process points to (a ticket, survey, post or link).
 */
public class ProcessActionDetail implements Serializable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("post_id")
    private String postId;
    @SerializedName("survey_id")
    private String surveyId;
    @SerializedName("ticket_category_id")
    private String ticketCategoryId;
    @SerializedName("ticket_guid")
    private String ticketGuid;
    @SerializedName("ticket_status_id")
    private int ticketStatusId;
    @SerializedName("url")
    private String url;
    /**
     * Starts empty, but an explicit JSON null still overwrites it with null.
     */
    @SerializedName("options")
    private ArrayList<ActionQuestionProcess> options = new ArrayList<>();

    /**
     * An action whose ticket already has a status opens that ticket; otherwise a new one is created.
     */
    public boolean openDetail() {
        // 0 is the value when the JSON gives no status; 0 and negative values lead to a new
        // ticket.
        return ticketStatusId > 0;
    }

    /**
     * The choices of a question action; empty for the other actions.
     */
    public ArrayList<ActionQuestionProcess> getOptions() {
        // Lets callers iterate without a null check. The new empty list is kept for later calls.
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPostId() {
        return postId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getTicketCategoryId() {
        return ticketCategoryId;
    }

    public String getTicketGuid() {
        return ticketGuid;
    }

    public int getTicketStatusId() {
        return ticketStatusId;
    }

    public String getUrl() {
        return url;
    }
}
