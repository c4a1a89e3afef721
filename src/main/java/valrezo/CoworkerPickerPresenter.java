/*
 * Lifecycle and search hooks that drive a coworker picker screen.
 */
package valrezo;

import android.os.Bundle;

public interface CoworkerPickerPresenter {

    void onStart();

    void onRestore(Bundle savedInstanceState);

    void onQueryChanged(String query, boolean show);

}
