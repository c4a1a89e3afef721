package app.presenter2;

import app.view.SessionHolder;

/**
 * Contract between the {@link ListView} and the {@link ListPresenterImpl}
 * responsible for its logic.
 */
public interface ListPresenter extends SessionHolder {
    // Presenter operations
    void fetchRecords(int year, int month, int day, String state, String searchParam, boolean loader, boolean firstTime);

    /**
     * Stores the view that receives loading, result and error updates. Requests made before this
     * call update no view.
     */
    void attachView(ListView view);

    void searchByText(String query);
}
