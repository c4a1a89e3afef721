/*
 * Screen contract the presenter drives: the list adapter, loading state, action status display,
 * service errors and launching intents.
 */
package app.process;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface ProcessDetailView extends BaseView {
    void setAdapter(ProcessActionsAdapter adapter);

    void showLoading();

    void showActionStatus(String actionName, String status, int color);

    void errorService(HappyException exception);

    void startActivityFromIntent(Intent intent);
}
