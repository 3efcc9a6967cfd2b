package unnamed;

import java.util.List;

/** Told the outcome of a PermissionRequest. */
public interface PermissionListener {
    void onGranted();

    /**
     * Lists each asked permission that was refused, including any that had no grant result.
     */
    void onDenied(List<String> deniedPermissions);
}
