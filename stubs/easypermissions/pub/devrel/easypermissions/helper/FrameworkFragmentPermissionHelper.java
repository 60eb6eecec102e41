// Stand-in for EasyPermissions: permission helper for an android.app.Fragment host (API 23 and up).
package pub.devrel.easypermissions.helper;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/** Has no support fragment manager for the rationale dialog, so it asks directly. */
public class FrameworkFragmentPermissionHelper extends PermissionHelper<Fragment> {

    public FrameworkFragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, String... perms) {
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public void showRationaleDialog(String rationale, int positiveButton, int negativeButton, int requestCode, String... perms) {
        // No rationale dialog here; EasyPermissions shows one before asking.
        directRequestPermissions(requestCode, perms);
    }

    @Override
    public boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(getContext(), perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Context getContext() {
        return getHost().getActivity();
    }
}
