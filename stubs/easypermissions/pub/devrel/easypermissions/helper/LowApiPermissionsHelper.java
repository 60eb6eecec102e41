// Stand-in for EasyPermissions: permission helper below API 23, where permissions come with the install.
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/** Nothing can be asked at run time here; checks still read the installed grants. */
public class LowApiPermissionsHelper extends PermissionHelper<Object> {

    public LowApiPermissionsHelper(Object host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, String... perms) {
        throw new IllegalStateException("permissions cannot be requested below API 23");
    }

    @Override
    public void showRationaleDialog(String rationale, int positiveButton, int negativeButton, int requestCode, String... perms) {
        throw new IllegalStateException("permissions cannot be requested below API 23");
    }

    @Override
    public boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(getContext(), perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Context getContext() {
        Object host = getHost();
        if (host instanceof Activity) return (Context) host;
        if (host instanceof android.app.Fragment) return ((android.app.Fragment) host).getActivity();
        if (host instanceof android.support.v4.app.Fragment) return ((android.support.v4.app.Fragment) host).getActivity();
        throw new IllegalStateException("unknown host " + host);
    }
}
