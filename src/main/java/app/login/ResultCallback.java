/*
 * Receives an asynchronous result: the data on success, or an error as text.
 */
package app.login;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(String error);
}
