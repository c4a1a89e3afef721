/*
 * Presenter contract for a wiki category list: restore state, start, and handle button clicks.
 */
package wiki;

import android.os.Bundle;

public interface WikiCategoryPresenter {

    void start();

    void restoreState(Bundle arguments);

    void onCategoryClicked();
}
