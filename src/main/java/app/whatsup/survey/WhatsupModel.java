/*
 * Defines what the presenter behind the What's Up screen provides: reading a flag and a stored
 * text, saving a time, fetching data, and reading or storing postponed-survey info. The two
 * default methods only alias other methods.
 */
package app.whatsup.survey;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import app.response.UserSession;

import java.util.ArrayList;

public interface WhatsupModel {
    boolean isFlagSet();

    default boolean isReminderShown() {
        return isFlagSet();
    }

    String getShareText();

    default String getLastReminderTime() {
        return getShareText();
    }

    void saveTime(long time);

    void fetchWhatsup();

    UserSession getUserData();

    void openDialog();

    void attachView(WhatsupView view);

    PostponeSurvey getSurvey();

    void setSurveyInfos(ArrayList<PostponeSurveyInfo> postponeSurveyInfos);
}
