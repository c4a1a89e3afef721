package permission;

import java.util.List;

/**
 * Result of a PermissionHelper request: onGranted when every asked permission is held,
 * otherwise onDenied with the ones still missing.
 */
public interface PermissionCallback {

    void onGranted();

    /**
     * The list is never empty; an empty result goes to onGranted.
     */
    void onDenied(List<String> deniedPermissions);
}
