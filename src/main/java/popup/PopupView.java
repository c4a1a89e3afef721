package popup;

import android.os.Bundle;

/**
 * Receives the payload of a popup option when its action completes (see PopupItem).
 */
public interface PopupView {
    void updateData(Bundle bundle);
}
