package app.whatsup.survey;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HomeData;
import app.response.WorkingHoursStatus;

/**
 * Callbacks the presenter uses to drive the What's Up screen.
 */
public interface WhatsupView {
    void restoreState(Bundle savedInstanceState);

    void showProgress();

    void hideProgress();

    void showWhatsupList(HomeData homeData);

    void refresh();

    void showMessage(String error, Object refresher);

    void showDetails(WorkingHoursStatus status);

    void showEmpty();

    void errorService(HappyException exception);

    /**
     * Used as the host for the logout dialog.
     */
    Activity getActivity();

    void dismiss();
}
