/*
 * Lists the screen actions the postpone presenter drives: closing, showing remaining attempts and
 * opening a survey.
 */
package postpone;

import app.view.BaseView;

/**
 * Postpone view interface.
 */
public interface PostponeView extends BaseView {
    void close();

    void showRemainingAttempts(String count);

    void openSurveyPage(String id, boolean first, String process, String action);
}
