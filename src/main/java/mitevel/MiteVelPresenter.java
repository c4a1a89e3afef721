package mitevel;

import android.os.Bundle;

/**
 * Rebuilds the log list from state saved earlier.
 */
public interface MiteVelPresenter {
	void reload();
	void restoreState(Bundle bundle);
}
