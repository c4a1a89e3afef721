/*
 * Startup screen contract: refresh, resume, notification origin and code entry.
 */
package startup;

public interface StartupPresenter {

    void refresh();
    void onResume();
    boolean isFromNotification();
    void onCodeEntered(String code);
}
