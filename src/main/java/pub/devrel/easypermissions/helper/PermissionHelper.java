package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * Wraps the host of a permission request. The host can be either an Android framework
 * component or a support library component.
 */
public abstract class PermissionHelper<T> {

    /**
     * This is set once by the constructor and never reassigned. The constructor does not check it
     * for null.
     */
    private T host;

    public PermissionHelper(T host) {
        this.host = host;
    }

    /**
     * Check the given permissions with {@link #hasPermission(String)}.
     *
     * @param perms one or more permissions.
     * @return true if at least one of the permissions is reported true, false otherwise.
     */
    public boolean hasPermissions(String... perms) {
        // With no permissions given, the loop never runs and the result is false.
        for (String perm : perms) {
            if (hasPermission(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Show the rationale dialog if {@link #hasPermissions(String...)} is true for the given
     * permissions, otherwise request them directly.
     *
     * @param rationale      a message to display to the user in the rationale dialog.
     * @param positiveButton positive button text of the rationale dialog.
     * @param negativeButton negative button text of the rationale dialog.
     * @param requestCode    request code to track this request.
     * @param perms          a set of permissions to be requested.
     */
    public void requestPermissions(String rationale, int positiveButton, int negativeButton, int requestCode, String... perms) {
        // An empty perms array makes hasPermissions false, so this goes to a direct request with
        // an empty array.
        if (hasPermissions(perms)) {
            showRationaleDialog(rationale, positiveButton, negativeButton, requestCode, perms);
        } else {
            directRequestPermissions(requestCode, perms);
        }
    }

    /**
     * Check if at least one permission in the list is denied.
     *
     * @param deniedPermissions a list of permissions to check.
     * @return true if {@link #permissionDenied(String)} is true for at least one permission,
     * false otherwise.
     */
    public boolean somePermissionDenied(List<String> deniedPermissions) {
        // An empty list returns false. A null list throws NullPointerException when iterated.
        for (String permission: deniedPermissions) {
            if (permissionDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if a permission has been denied, which is the case when
     * {@link #hasPermission(String)} is false for it.
     *
     * @param perm a permission that your app wants to request.
     * @return whether or not the permission has been denied.
     */
    public boolean permissionDenied(String perm) {
        return !hasPermission(perm);
    }

    /**
     * This returns the object passed to the constructor, unchanged.
     */
    public T getHost() {
        return host;
    }

    /**
     * Request permissions directly from the user.
     *
     * @param requestCode request code to track this request.
     * @param perms       a set of permissions to be requested.
     */
    public abstract void directRequestPermissions(int requestCode, String... perms);

    /**
     * Show the rationale dialog for a set of permissions.
     *
     * @param rationale      a message to display to the user in the rationale dialog.
     * @param positiveButton positive button text of the rationale dialog.
     * @param negativeButton negative button text of the rationale dialog.
     * @param requestCode    request code to track this request.
     * @param perms          a set of permissions to be requested.
     */
    public abstract void showRationaleDialog(String rationale, int positiveButton, int negativeButton, int requestCode, String... perms);

    /**
     * Check a single permission on the host object.
     *
     * @param perm the permission to check.
     */
    public abstract boolean hasPermission(String perm);

    /**
     * Return the context hold by the host object.
     *
     * @return a {@link android.content.Context}
     */
    public abstract Context getContext();

    /**
     * Wrap {@link android.app.Activity} to host, picking the helper by API level.
     *
     * @param activity {@link android.app.Activity} to wrap
     * @return wrapped {@link PermissionHelper}.
     */
    public static PermissionHelper of(Activity activity) {
        // Runtime permissions start at API 23, so below that level the low-API helper wraps the
        // activity. From 23 on, the activity helper is used.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? new LowApiPermissionsHelper(activity) : new ActivityPermissionHelper(activity);
    }

    /**
     * Wrap {@link android.app.Fragment} to host, picking the helper by API level.
     *
     * @param fragment {@link android.app.Fragment} to wrap
     * @return wrapped {@link PermissionHelper}.
     */
    public static PermissionHelper of(android.app.Fragment fragment) {
        // This is the same API 23 split as for an activity, with the framework fragment helper
        // used from 23 on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? new LowApiPermissionsHelper(fragment) : new FrameworkFragmentPermissionHelper(fragment);
    }

    /**
     * Wrap support {@link android.support.v4.app.Fragment} to host, picking the helper by API level.
     *
     * @param fragment support {@link android.support.v4.app.Fragment} to wrap
     * @return wrapped {@link PermissionHelper}.
     */
    public static PermissionHelper of(android.support.v4.app.Fragment fragment) {
        // This is the same API 23 split, with the support fragment helper used from 23 on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? new LowApiPermissionsHelper(fragment) : new SupportFragmentPermissionHelper(fragment);
    }
}
