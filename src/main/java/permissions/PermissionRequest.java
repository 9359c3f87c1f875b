/*
 * Collects a request's permissions and its two callbacks, then picks one callback when the result
 * arrives. Callers add permissions and set callbacks before onRequestPermissionsResult runs, and a
 * callback left null is skipped.
 */
package permissions;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions one request asked for, and what to call once the user has answered: granted when
 * every one of them was granted, denied otherwise.
 */
public final class PermissionRequest {

    public interface GrantedCallback {
        void call();
    }

    public interface DeniedCallback {
        void call();
    }

    private final List<String> permissions = new ArrayList<>();
    private GrantedCallback granted;
    private DeniedCallback denied;

    PermissionRequest() {
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setCallbacks(GrantedCallback granted, DeniedCallback denied) {
        this.granted = granted;
        this.denied = denied;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true, so a request with no permissions calls granted.
        boolean allGranted = true;
        for (String permission : this.permissions) {
            boolean isGranted = false;
            // For each permission asked for, scans the answered names; a name listed twice takes
            // its last result, and a permission missing from the answer counts as denied. E.g.
            // asked A and B, answered A granted and B denied: allGranted ends false and denied is
            // called.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (permission.equals(permissions[i])) {
                    isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            allGranted &= isGranted;
        }
        if (allGranted) {
            if (granted != null) granted.call();
        } else if (denied != null) {
            denied.call();
        }
    }
}
