package version;

/**
 * A version given in a push message, in its three parts (major, minor and patch).
 */
public class VersionInfo {
    /**
     * The parts are kept as the strings given, with no numeric check.
     */
    private final String major;
    private final String minor;
    private final String patch;

    public VersionInfo(String major, String minor, String patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
