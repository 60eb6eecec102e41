package pub.devrel.easypermissions.helper;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/**
 * Permission helper for hosts that show the rationale dialog through a support library
 * {@link FragmentManager}.
 */
public abstract class BaseSupportPermissionsHelper<T> extends PermissionHelper<T> {

    public BaseSupportPermissionsHelper(T host) {
        super(host);
    }

    @Override
    @SuppressLint("NewApi")
    public void showRationaleDialog(String rationale, int positiveButton, int negativeButton, int requestCode, String... perms) {
        // The fragment manager comes from the subclass, so the dialog attaches to whichever
        // support host that subclass wraps. The tag names the dialog within that manager.
        RationaleDialogFragmentCompat
                .newInstance(positiveButton, negativeButton, rationale, requestCode, perms)
                .show(getSupportFragmentManager(), "RationaleDialogFragmentCompat");
    }

    /**
     * Return a {@link FragmentManager} of the represent object
     *
     * @return a {@link FragmentManager} used to show the rationale dialog
     */
    public abstract FragmentManager getSupportFragmentManager();
}
