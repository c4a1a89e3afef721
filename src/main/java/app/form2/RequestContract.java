/*
 * Sends a four-value request and reports results to the FormView attached beforehand.
 */
package app.form2;

public interface RequestContract {

    void attachView(FormView view);
    void sendRequest(String dateStart, String dateEns, String type, String message);
}
