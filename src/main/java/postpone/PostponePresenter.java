/*
 * Declares the operations a postpone screen calls: reading launch arguments, recording or
 * scheduling a survey postponement, and opening the survey.
 */
package postpone;

import android.os.Bundle;

/**
 * Postpone presenter interface.
 */
public interface PostponePresenter {
    void openSurvey();

    boolean isCloseable();

    void readArguments(Bundle extras);

    void postponeOnce();

    void remindRemaining();

    void scheduleReminder(int milliseconds);

    void cancelNotification();

    void setFlags(boolean isPostpone, boolean isCloseable);
}
