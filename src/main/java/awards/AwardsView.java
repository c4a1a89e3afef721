/*
 * Declares the loading, error, empty and result callbacks for an awards fetch, plus a query for
 * whether loading is in progress.
 */
package awards;

import app.response.AwardsResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsView {
    void startLoading(String message, boolean indeterminate);

    void finishLoading();

    void errorService(HappyException exception);

    void showEmpty();

    boolean isLoading();

    void showAwards(AwardsResponse response);
}
