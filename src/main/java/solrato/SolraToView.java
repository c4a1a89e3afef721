package solrato;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Receives the progress of a coworker search and the name and last name of a result.
 */
public interface SolraToView {

    void startLoading(String message, boolean hasCancel);

    void errorService(HappyException ticketException);

    void finishLoading();

    void showSearchStarted();

    void showSearchResult(String name, String lastName);
}
