/*
 * Links the repository and the presenter: triggers for state restore and loading, plus result,
 * error, loading and message notifications from the data layer.
 */
package app.process;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ProcessResponse;

public interface ProcessLoadCallback {
    void restoreState(Bundle arguments);

    void loadProcess();

    void onProcessLoaded(@Nullable ProcessResponse response);

    void errorService(HappyException exception);

    void finishLoading();

    void showLoading();

    void showMessage(String message);
}
