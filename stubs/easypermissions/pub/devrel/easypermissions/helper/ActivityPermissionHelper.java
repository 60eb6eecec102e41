// Stand-in for EasyPermissions: permission helper for an Activity host (API 23 and up).
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/**
 * A support-library activity shows the rationale dialog from its fragment manager; any other
 * activity asks for the permissions directly.
 */
public class ActivityPermissionHelper extends PermissionHelper<Activity> {

    public ActivityPermissionHelper(Activity host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public void showRationaleDialog(String rationale, int positiveButton, int negativeButton, int requestCode, String... perms) {
        if (getHost() instanceof FragmentActivity) {
            RationaleDialogFragmentCompat
                    .newInstance(positiveButton, negativeButton, rationale, requestCode, perms)
                    .show(((FragmentActivity) getHost()).getSupportFragmentManager(), "RationaleDialogFragmentCompat");
        } else {
            // In this stub a non-support activity gets no rationale dialog and the permissions are
            // requested at once, whereas EasyPermissions shows a framework rationale dialog first.
            directRequestPermissions(requestCode, perms);
        }
    }

    @Override
    public boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(getHost(), perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Context getContext() {
        return getHost();
    }
}
