package core.app.main.common.permission;

/**
 * The answer to a permission request: whether all the permissions asked for are given.
 */
public interface PermissionResultCallback {
    void onResult(boolean granted);
}
