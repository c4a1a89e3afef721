package selection;

import com.valtevel.woworker.beans.Coworker;

/**
 * Told when the members chosen in a member list change. The selection steps have empty defaults,
 * for screens that do not follow them.
 */
public interface CoworkerSelectionListener {

    void onCoworkerAdded(Coworker coworker);

    void onCoworkerRemoved(Coworker coworker);

    /**
     * Only the add and remove steps must be implemented; these three do nothing unless overridden.
     */
    default void onSelectionStarted() {
    }

    default void onSelectionCancelled() {
    }

    default void onSelectionFinished() {
    }
}
