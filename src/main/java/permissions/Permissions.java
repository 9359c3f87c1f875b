/*
 * Static factory for PermissionRequest, whose constructor is package-private.
 */
package permissions;

/**
 * Makes permission requests.
 */
public final class Permissions {

    private Permissions() {
    }

    public static PermissionRequest newRequest() {
        return new PermissionRequest();
    }
}
