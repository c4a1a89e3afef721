package app.evaluation2;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The screen contract driven while an evaluation is loaded and updated.
 */
public interface EvaluationView {
    void startLoading(String message, boolean showDownloadText);
    void finishLoading();
    void hideRefresh();

    /**
     * Updates the actions that depend on the period being editable.
     */
    default void refreshActions() {
        hideRefresh();
    }
    void showEmptyState();
    void showRetry();

    /**
     * Updates the menu items that depend on the loaded period.
     */
    default void refreshMenu() {
        showRetry();
    }
    void showMessage(String message);
    void hideContent();

    /**
     * Asks for the comment with which the period is cancelled.
     */
    default void cancelPeriod() {
        hideContent();
    }
    /**
     * Called on the first load. onEvaluationUpdated is called on later changes.
     */
    void onEvaluationLoaded(UserPeriodComplete evaluation);
    void onEvaluationUpdated(UserPeriodComplete evaluation);

    default void updatePeriod(UserPeriodComplete evaluation) {
        onEvaluationUpdated(evaluation);
    }
    void errorService(HappyException e);
    /**
     * Returns the evaluation currently shown.
     */
    UserPeriodComplete getEvaluation();

    default UserPeriodComplete getPeriod() {
        return getEvaluation();
    }
}
