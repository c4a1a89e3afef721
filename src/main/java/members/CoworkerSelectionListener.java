package members;

import com.valtevel.woworker.beans.Coworker;

/**
 * Told what happens in a list of members: taps on a member, requests for more, and the states
 * the list goes through.
 */
public interface CoworkerSelectionListener {

    void onMemberClick(Coworker coworker);

    /**
     * The user asked for the next members.
     */
    void onDataRequested();

    /**
     * A member was picked while the list was in manager mode.
     */
    void onCoworkerSelected(Coworker coworker);

    /**
     * These three report states the list has shown or left, and carry no data.
     */
    void onErrorShown();

    void onEmptyStateShown();

    void onLoadingHidden();
}
