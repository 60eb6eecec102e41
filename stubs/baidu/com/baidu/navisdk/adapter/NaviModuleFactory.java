// Stand-in for the Baidu navigation SDK: hands out navigation modules.
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {

    private static final NaviModuleFactory instance = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return instance;
    }

    /**
     * The guidance module; moduleName and type are not used.
     */
    public BaiduNaviCommonModule getNaviCommonModule(int moduleName, Activity activity, int type,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        return new BaiduNaviCommonModule(activity, listener);
    }
}
