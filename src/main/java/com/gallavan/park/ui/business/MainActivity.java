/*
 * Main screen: it shows a splash, switches between three tab fragments in R.id.content through a
 * bottom navigation bar, and asks the server whether an app update exists. The fragments are built
 * once in initData and reused for every switch, which is why onPause and the tab listener can call
 * them directly. When the update check returns data, the result is stored in updateEntity and
 * storage permission is then checked. The download starts at once if the permission is already
 * held, or after it is granted through EasyPermissions. Two one-shot flags decide when the
 * find-car tab receives a parking entry.
 */
package com.gallavan.park.ui.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.BaseBean;
import com.gallavan.park.model.entity.common.UpdateEntity;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.findcar.FindCarFragment;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.mine.MineFragment;
import com.gallavan.park.ui.common.BottomNavBar;
import com.gallavan.park.ui.widgets.SplashView;
import com.gallavan.park.update.ConfirmDialog;
import com.gallavan.park.update.OnChoiceListener;
import com.gallavan.park.update.UpdateManager;

import java.lang.reflect.Type;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private HomeFragment homeFragment;
    private FindCarFragment findCarFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private BottomNavBar navigator;
    /**
     * This stays true until the find-car tab is first opened; only that first opening copies the
     * home recommendation into it.
     */
    private boolean firstFindCar = true;
    private final int initialTab = 1;
    //更新
    private UrlApiRequest updateRequest;
    private UpdateEntity updateEntity;
    /**
     * One-shot flag: only the first showParking call passes its parking entity on.
     */
    private boolean parkingPending = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        showSplash();
    }

    @Override
    protected void initData() {
        homeFragment = HomeFragment.newInstance();
        findCarFragment = FindCarFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        //更新
        updateRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_getAppUpdateRecord");
        // The fragments above must exist before initTabs and the delayed switch, because the tab
        // listener and the switches use them.
        initTabs();
        showHomeAfterDelay();
        //更新
        checkUpdate();
    }

    private void initTabs() {
        navigator = new BottomNavBar(this);
        navigator.setListener(new BottomNavBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                switch (index) {
                    case 0:
                        switchFragment(homeFragment);
                        break;
                    case 1:
                        if (firstFindCar) {
                            // The find-car fragment is seeded only when the home data and its
                            // recommended entry are both loaded; otherwise it opens unchanged.
                            // Either way the flag is cleared, so later taps never seed it.
                            if (homeFragment.getHomeEntity() != null && homeFragment.getHomeEntity().getRecommendEntry() != null) {
                                findCarFragment.setNeedRefresh(true);
                                findCarFragment.setSelectedPark(homeFragment.getHomeEntity().getRecommendEntry());
                            }
                            switchFragment(findCarFragment);
                            firstFindCar = false;
                        } else {
                            switchFragment(findCarFragment);
                        }
                        break;
                    case 2:
                        switchFragment(mineFragment);
                        break;
                }
            }
        });
    }

    private void showHomeAfterDelay() {
        // MineFragment is shown first, and HomeFragment replaces it 250 ms later.
        switchFragment(mineFragment);//先加载MineFragment，然后延迟250毫秒再加载HomeFragment
        // The sleep runs on a worker thread so the UI thread is not blocked. The switch is posted
        // back with runOnUiThread because fragment transactions belong on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(250);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switchFragment(homeFragment);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        // Each call replaces whatever is in R.id.content. Nothing is added to the back stack, so
        // Back reaches onBackPressed rather than a previous tab.
        fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
    }

    public void showFindCar(boolean selectPark, ParkingEntity parkingEntity) {
        // This builds the fragment only if initData has not already done so.
        if (findCarFragment == null) {
            findCarFragment = FindCarFragment.newInstance();
        }
        if (selectPark) {
            findCarFragment.setNeedRefresh(true);
            findCarFragment.setSelectedPark(parkingEntity);
        }
        // The fragment switch itself is left to the navigator for index 1; this method does not
        // call switchFragment.
        navigator.selectTabAndNotify(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fragments must be non-null here, which holds once initData has run in onCreate.
        homeFragment.onRefreshFinished();
        findCarFragment.onPause();
    }

    public void showParking(ParkingEntity parkingEntity) {
        if (parkingPending) {
            findCarFragment.setSelectedPark(parkingEntity);
            parkingPending = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showSplash() {
        // Shows the splash image, passing the value 3 to SplashView. All three listener callbacks
        // take no action.
        SplashView.show(this, 3, R.mipmap.qdy, new SplashView.SplashListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onResult(boolean isSubscribe) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. The dialog's positive button only closes it, and the
        // negative button finishes the activity.
        new AlertDialog.Builder(this).setTitle(R.string.kindly_reminder).setMessage(R.string.really_exit)
                .setPositiveButton(R.string.continue_look, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }
                }).show();
    }

    /**
     * 检测版本更新
     */
    private void checkUpdate() {
        Type type = new TypeToken<DataResponse<UpdateEntity>>() {
        }.getType();
        // An empty BaseBean is sent. Non-null data is treated as an available update. Errors are
        // ignored, so no prompt appears when the check fails.
        updateRequest.send(new BaseBean(), type, new ResultCallback<UpdateEntity>() {
            @Override
            public void onSuccess(UpdateEntity data) {
                if (data != null) {   //如果有版本更新，则进行更新提示
                    updateEntity = data;
                    checkPermissionAndUpdate();
                }
            }

            @Override
            public void onError(Exception exception) {
            }
        });
    }

    /**
     * 下载更新新版本
     */
    private void downloadUpdate() {
        // getUpdateId must hold a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        UpdateManager.with(this)
                .setUpdateId(Integer.parseInt(updateEntity.getUpdateId()))
                .setVersion(updateEntity.getSoftwareVersion())
                .setDownloadUrl(updateEntity.getSoftewareUrl())
                .start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns methods annotated with @AfterPermissionGranted for that
        // request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 检测权限
     */
    @AfterPermissionGranted(1)
    private void checkPermissionAndUpdate() {
        // Request code 1 matches the @AfterPermissionGranted(1) annotation. When the user grants
        // storage access, EasyPermissions calls this method again, and the hasPermissions branch
        // then starts the download.
        String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            downloadUpdate();
        } else {
            EasyPermissions.requestPermissions(this, "为了不影响APP的正常使用，请开启相关权限", 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback starts the download only for a matching request code. A grant for request
        // code 1 reaches the download through the annotated method instead.
        if (requestCode == 16061) {
            downloadUpdate();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog appears only when the system permission prompt will no longer be shown.
        // Choice 1 opens this app's details page in system settings, and any other choice does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new ConfirmDialog(MainActivity.this, new OnChoiceListener() {
                @Override
                public void onChoice(int which) {
                    if (which == 1) {
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(i);
                    }
                }
            }).setMessage("暂无读写SD卡权限\n是否前往设置？").show();
        }
    }
}
