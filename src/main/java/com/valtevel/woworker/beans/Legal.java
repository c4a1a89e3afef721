package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A legal text the user has to read or accept.
 */
public class Legal implements Serializable {
    /**
     * accepted and mandatory arrive as ints and are read as booleans only through
     * AppUtils.isTypeOne.
     */
    @SerializedName("accepted")
    private int accepted;
    @SerializedName("document_title")
    private String documentTitle;
    @SerializedName("document_url")
    private String documentUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("mandatory")
    private int mandatory;
    @SerializedName("question")
    private String question;
    @SerializedName("question_negative")
    private String questionNegative;
    /**
     * The date is kept as the string the server sent, and nothing here parses it.
     */
    @SerializedName("response_date")
    private String responseDate;
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionNegative() {
        return questionNegative;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAccepted() {
        return AppUtils.isTypeOne(accepted);
    }

    public boolean isMandatory() {
        return AppUtils.isTypeOne(mandatory);
    }

    /**
     * This takes the raw int rather than a boolean, so the value written must be one that
     * isAccepted() reads through AppUtils.isTypeOne as intended.
     */
    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }
}
