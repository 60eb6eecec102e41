/*
 * Grants storage permission before MainActivity is built. It then waits for a showing dialog whose
 * message holds the install prompt. By then exactly one .apk file must sit in the cache directory.
 */
package com.gallavan.park;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.gallavan.park.ui.business.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestSupport {

    /**
     * The server offers a newer version: with storage permission the file is downloaded and the
     * app offers to install it.
     */
    @Test
    public void newerVersionIsDownloadedAndOffered() {
        // Granted up front so that no permission prompt stands between the update check and the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("install offer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    return false;
                }
                TextView message = (TextView) dialog.findViewById(android.R.id.message);
                return message != null && message.getText().toString().contains("是否安装");
            }
        });
        String[] files = RuntimeEnvironment.getApplication().getCacheDir().list();
        // One entry only, ending in .apk, shows the download landed in the cache directory and
        // nothing else did.
        assertTrue(files != null && files.length == 1 && files[0].endsWith(".apk"));
    }
}
