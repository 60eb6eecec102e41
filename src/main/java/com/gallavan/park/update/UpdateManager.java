/*
 * Compares an offered version with the installed versionName and downloads the offered package
 * into the cache directory using the shared OkGo HTTP client. Once the file is written, it asks on
 * the UI thread whether to install it. Callers chain with(), then the setters, then start().
 * start() does nothing unless a download URL is set and the offered version is newer. The download
 * runs on an OkHttp background thread, and only the install prompt is posted back to the
 * activity's UI thread.
 */
package com.gallavan.park.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a newer version of the app and offers to install it.
 */
public class UpdateManager {

    private final Activity activity;
    /**
     * Used only to name the downloaded file: id 7 gives update_7.apk. Reusing an id overwrites the
     * earlier file.
     */
    private int updateId;
    private String version;
    private String downloadUrl;

    private UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public static UpdateManager with(Activity activity) {
        return new UpdateManager(activity);
    }

    public UpdateManager setUpdateId(int updateId) {
        this.updateId = updateId;
        return this;
    }

    public UpdateManager setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateManager setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * Downloads only when the offered version is newer than the installed one.
     */
    public void start() {
        // A null version also stops here, because isNewer returns false for a null offered
        // version.
        if (downloadUrl == null || !isNewer(version, installedVersion())) {
            return;
        }
        final File file = new File(activity.getCacheDir(), "update_" + updateId + ".apk");
        Request request = new Request.Builder().url(downloadUrl).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("UpdateManager", "download failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // Streams the body to the file in 8 KB chunks instead of holding the whole package
                // in memory.
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                response.close();
                // OkHttp calls onResponse on a background thread, but dialogs must be shown from
                // the UI thread, so the prompt is posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        offerInstall(file);
                    }
                });
            }
        });
    }

    private void offerInstall(final File file) {
        // The download can finish after the user has left the screen, so no prompt is shown for an
        // activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        new ConfirmDialog(activity, new OnChoiceListener() {
            @Override
            public void onChoice(int which) {
                // 1 is ConfirmDialog's confirm button. Cancel (0) leaves the downloaded file in
                // the cache without installing it.
                if (which == 1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                }
            }
        }).setMessage("新版本 " + version + " 已下载，是否安装？").show();
    }

    private String installedVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the installed version reads as "0", so any offered version with
            // a nonzero part counts as newer.
            return "0";
        }
    }

    /**
     * Compares dotted version numbers part by part, e.g. 1.10 is newer than 1.9.
     */
    static boolean isNewer(String offered, String installed) {
        if (offered == null) {
            return false;
        }
        String[] offeredParts = offered.split("\\.");
        // A null installed version counts as no parts. Missing parts count as 0 on either side, so
        // "1.0" against "1" is equal and not newer. For "2.1" against "2.0.5", the first parts
        // match and 1 > 0 decides.
        String[] installedParts = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(offeredParts.length, installedParts.length); i++) {
            int offeredPart = i < offeredParts.length ? parse(offeredParts[i]) : 0;
            int installedPart = i < installedParts.length ? parse(installedParts[i]) : 0;
            if (offeredPart != installedPart) {
                return offeredPart > installedPart;
            }
        }
        return false;
    }

    /**
     * Text that is not a number reads as 0. For example, "1.2-beta" splits into 1 and "2-beta";
     * the second part reads as 0, so it is not newer than "1.1".
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
