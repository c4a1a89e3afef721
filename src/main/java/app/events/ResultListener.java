/*
 * Contract for receiving an action event with its bundle and reporting whether it was handled.
 */
package app.events;

import android.os.Bundle;

public interface ResultListener {
    boolean handleResult(ActionEvent event, Bundle data);
}
