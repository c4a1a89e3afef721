package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The surveys the user postponed, kept on the device.
 */
public class PostponeSurvey implements Serializable {
    private ArrayList<PostponeSurveyInfo> list;

    public PostponeSurvey(ArrayList<PostponeSurveyInfo> list) {
        // A null list becomes an empty one. A given list is kept as is, so later changes show
        // through both references.
        this.list = list != null ? list : new ArrayList<>();
    }

    public ArrayList<PostponeSurveyInfo> getList() {
        return list;
    }

    /**
     * Has no duplicate check, so a survey can be listed twice.
     */
    public void addItem(PostponeSurveyInfo info) {
        list.add(info);
    }

    /**
     * The entry of the survey, or null; an id that is not numeric matches nothing.
     */
    public PostponeSurveyInfo searchInfoSurveyById(String surveyId) {
        for (PostponeSurveyInfo info : list) {
            // Compares the int id as text, so "07" or " 7" never matches 7, and null matches
            // nothing.
            if (String.valueOf(info.getId()).equals(surveyId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Removes the survey's entry; false when there was none.
     */
    public boolean removeInfoSurveyById(String surveyId) {
        PostponeSurveyInfo info = searchInfoSurveyById(surveyId);
        // Removes only the first matching entry.
        return info != null && list.remove(info);
    }
}
