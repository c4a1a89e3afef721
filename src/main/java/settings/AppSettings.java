package settings;

/**
 * When videos in lists start by themselves: on any network, never, or only where the app
 * decides (the default).
 */
public enum AppSettings {
    /**
     * The default, where the app decides when videos start.
     */
    AUTOPLAY_STATE_AUTO,
    AUTOPLAY_STATE_FOREVER,
    AUTOPLAY_STATE_NEVER
}
