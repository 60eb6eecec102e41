// Stand-in for EasyPermissions: the dialog explaining why permissions are asked for.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import java.util.Arrays;

/**
 * Shown from the host's fragment manager (an activity's, or a fragment's child manager). The
 * positive button requests the permissions from that host; the negative one reports them denied
 * to the host's PermissionCallbacks.
 */
public class RationaleDialogFragmentCompat extends DialogFragment {

    private static final String ARG_POSITIVE = "positiveButton";
    private static final String ARG_NEGATIVE = "negativeButton";
    private static final String ARG_RATIONALE = "rationale";
    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_PERMISSIONS = "permissions";

    public static RationaleDialogFragmentCompat newInstance(int positiveButton, int negativeButton, String rationale,
                                                            int requestCode, String... perms) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITIVE, positiveButton);
        args.putInt(ARG_NEGATIVE, negativeButton);
        args.putString(ARG_RATIONALE, rationale);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putStringArray(ARG_PERMISSIONS, perms);
        RationaleDialogFragmentCompat fragment = new RationaleDialogFragmentCompat();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final int requestCode = args.getInt(ARG_REQUEST_CODE);
        final String[] perms = args.getStringArray(ARG_PERMISSIONS);
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_RATIONALE))
                .setPositiveButton(args.getInt(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Fragment parent = getParentFragment();
                        if (parent != null) {
                            parent.requestPermissions(perms, requestCode);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), perms, requestCode);
                        }
                    }
                })
                .setNegativeButton(args.getInt(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
                        if (host instanceof EasyPermissions.PermissionCallbacks) {
                            ((EasyPermissions.PermissionCallbacks) host)
                                    .onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .create();
    }
}
