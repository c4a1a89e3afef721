/*
 * Holds the state of one postponed-survey screen and updates the stored list of PostponeSurveyInfo
 * entries through a PostponeSurveyRepository. readArguments must run first, because it fills
 * surveyId, which the storage methods parse as an integer and look up. setFlags then decides
 * whether remindRemaining shows the remaining attempts or schedules a one-hour reminder. Each
 * storage method reads the whole stored list, changes or adds one entry, and saves the whole list
 * back. postponeOnce and scheduleReminder end by closing the view.
 */
package postpone;

import android.os.Bundle;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import notifications.NotificationScheduler;

import app.util.StringUtils;

import lifecycle.LifecycleRegistry;

/**
 * Postpone presenter implementation.
 * Manages postpone logic and delegates storage to the repository.
 */
public class PostponePresenterImpl implements PostponePresenter {

    private final PostponeView view;
    private final PostponeSurveyRepository repository;

    private String surveyId;
    private String processId;
    private String action;
    /**
     * True only when the arguments carried an identifier key. cancelNotification acts only in that
     * case.
     */
    private boolean hasIdentifier;
    private boolean fromNotification;
    /**
     * Both flags stay false until setFlags is called.
     */
    private boolean isPostponeEnabled = false;
    private boolean isCloseable = false;

    public PostponePresenterImpl(PostponeView view) {
        this.view = view;
        this.repository = new PostponeSurveyStore(view.getContext());
    }

    /**
     * Accepts two argument layouts. With an identifier key, the id comes from that key, and
     * process_id and action are read when present. Without it, the id comes from survey_id. Null
     * extras leave every field at its default, so surveyId stays null.
     */
    @Override
    public void readArguments(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("identifier")) {
                hasIdentifier = true;
                surveyId = extras.getString("identifier");
                if (extras.containsKey("process_id")) {
                    processId = extras.getString("process_id");
                }
                if (extras.containsKey("action")) {
                    action = extras.getString("action");
                }
            } else {
                surveyId = extras.getString("survey_id");
            }
            fromNotification = extras.getBoolean("notification", false);
        }
    }

    /**
     * A new entry starts with a postpone count of 0 and the current time. Integer.parseInt throws
     * NumberFormatException if surveyId is null or not numeric.
     */
    @Override
    public void postponeOnce() {
        PostponeSurvey surveys = repository.getPostponeSurvey();
        PostponeSurveyInfo surveyInfo = surveys.searchInfoSurveyById(surveyId);

        if (surveyInfo == null) {
            surveys.addItem(new PostponeSurveyInfo(
                    Integer.parseInt(surveyId),
                    System.currentTimeMillis(),
                    0));
        } else {
            surveyInfo.setCountPostpone(surveyInfo.getCountPostpone());
            surveyInfo.setTime(System.currentTimeMillis());
        }

        repository.saveSurveyInfos(surveys.getList());
        view.close();
    }

    /**
     * With postponing enabled, this shows 3 minus the stored postpone count: for example 3 for an
     * unknown survey, or 1 after two postpones. Nothing is shown when the text is exactly "0".
     * With postponing disabled, it schedules a reminder 3600000 ms (one hour) ahead.
     */
    @Override
    public void remindRemaining() {
        if (isPostponeEnabled) {
            PostponeSurvey surveys = repository.getPostponeSurvey();
            PostponeSurveyInfo surveyInfo = surveys.searchInfoSurveyById(surveyId);
            String repeat = null;

            if (surveyInfo == null) {
                repeat = String.valueOf(3);
            } else {
                int remaining = 3 - surveyInfo.getCountPostpone();
                repeat = String.valueOf(remaining);
            }

            if (!"0".equals(repeat)) {
                view.showRemainingAttempts(repeat);
            }

        } else {
            scheduleReminder(3600000);
        }
    }

    /**
     * Stores the reminder time as now plus the delay. A new entry starts with count 1, and an
     * existing entry has its count raised by one. The delay is an int of milliseconds, so it
     * cannot exceed about 24.8 days.
     */
    @Override
    public void scheduleReminder(int milliseconds) {
        PostponeSurvey surveys = repository.getPostponeSurvey();
        PostponeSurveyInfo surveyInfo = surveys.searchInfoSurveyById(surveyId);

        if (surveyInfo == null) {
            surveyInfo = new PostponeSurveyInfo(
                    Integer.parseInt(surveyId),
                    System.currentTimeMillis() + milliseconds,
                    1);
            surveys.addItem(surveyInfo);
        } else {
            surveyInfo.setCountPostpone(surveyInfo.getCountPostpone() + 1);
            surveyInfo.setTime(System.currentTimeMillis() + milliseconds);
        }

        repository.saveSurveyInfos(surveys.getList());

        NotificationScheduler scheduler = new NotificationScheduler(view.getContext());
        Bundle bundle = new Bundle();
        // The notification carries the survey id under identifier, the key readArguments checks,
        // together with type 2 and the current client id. The survey id is also passed as both of
        // the scheduler's last two arguments.
        bundle.putString("identifier", String.valueOf(surveyInfo.getId()));
        bundle.putString("type", String.valueOf(2));
        bundle.putString("client_id", repository.getClientId());
        scheduler.scheduleNotification(StringUtils.translate("SURVEYS"),
                StringUtils.translate("PENDING_SURVEYS"),
                milliseconds,
                bundle,
                surveyInfo.getId(),
                surveyInfo.getId());
        view.close();
    }

    @Override
    public void cancelNotification() {
        if (hasIdentifier) {
            LifecycleRegistry.notifyResumed();
        }
    }

    @Override
    public void setFlags(boolean isPostpone, boolean closeable) {
        this.isPostponeEnabled = isPostpone;
        this.isCloseable = closeable;
    }

    @Override
    public void openSurvey() {
        view.openSurveyPage(surveyId, fromNotification, processId, action);
    }

    @Override
    public boolean isCloseable() {
        return isCloseable;
    }
}
