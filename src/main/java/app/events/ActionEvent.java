package app.events;

/**
 * Events passed through ResultListenerRegistry to the screens that listen for them.
 */
public enum ActionEvent {
    TAG,
    RELOAD,
    FEED_REFRESH,
    NEW_MESSAGE,
    CHAT_CHANGED,
    CHAT_CONFIG_CHANGED,
    PROFILE_CHANGED,
    PROFILE_PENDING,
    NOTIFICATIONS_PENDING,
    SESSION_CHANGED,
    LOGIN_COMPLETED,
    MEETING_ROOMS_UPDATED,
    MEETING_ROOM_EXIT,
    ON_DISMISS,
    /**
     * New constants added at the end leave the ordinal values of the existing ones unchanged.
     */
    ON_RESULT
}
