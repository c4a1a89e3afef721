/*
 * Contract the view uses to start and reload the screen, and that the data source uses to report
 * data, messages, errors and completion.
 */
package app.dayscounter;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.DaysCounterList;

public interface DaysCounterPresenter {
    void start();

    void showMessage(String message);

    void restoreState(Bundle fromArguments);

    void onDataLoaded(DaysCounterList daysListResult);

    String getHelpMessage();

    void errorService(HappyException e);

    void reload();

    void finishLoading();

}
