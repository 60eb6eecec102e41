// Stand-in for the Baidu navigation SDK: the guidance screen as a module; it runs on BNRouteGuideManager.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class BaiduNaviCommonModule {

    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        view = BNRouteGuideManager.getInstance().onCreate(activity, listener);
    }

    public View getView() {
        return view;
    }

    public void onStart() {
        BNRouteGuideManager.getInstance().onStart();
    }

    public void onResume() {
        BNRouteGuideManager.getInstance().onResume();
    }

    public void onPause() {
        BNRouteGuideManager.getInstance().onPause();
    }

    public void onStop() {
        BNRouteGuideManager.getInstance().onStop();
    }

    public void onDestroy() {
        BNRouteGuideManager.getInstance().onDestroy();
    }

    public void onBackPressed(boolean confirm) {
        BNRouteGuideManager.getInstance().onBackPressed(confirm);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Parameter 1 passes a key event; the module does not use keys, so it answers "module.ret" false.
     */
    public boolean setModuleParams(int what, Bundle params) {
        if (what == 1 && params != null) {
            params.putBoolean("module.ret", false);
            return true;
        }
        return false;
    }
}
