package solrato;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen for coworker search that shows the selected name, the result count and errors.
 */
public interface SolraToScreen extends BaseView {

    void errorService(HappyException ticketException);

    void showSelectedName(String selectedName);

    void showResultCount(int resultCount);

    void showSearchStarted();
}
