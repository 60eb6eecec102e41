// Stand-in for the Baidu navigation SDK: initialisation always succeeds, and route planning checks the nodes and hands straight back to the app's listener.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface NavEventListener {
        void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle);
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static boolean naviInited;

    private List<BNRoutePlanNode> route = Collections.emptyList();

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public static boolean isNaviInited() {
        return naviInited;
    }

    /**
     * Tells the listener, at once: start, authorised (status 0), success.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
                     Object ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsStateListener) {
        if (listener != null) {
            listener.initStart();
            listener.onAuthResult(0, "");
        }
        naviInited = true;
        if (listener != null) {
            listener.initSuccess();
        }
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGpsNavi, RoutePlanListener listener) {
        return launchNavigator(activity, nodes, preference, isGpsNavi, listener, null);
    }

    /**
     * Plans from the first node to the last. The plan fails (onRoutePlanFailed, false) when
     * navigation is not initialised, there are fewer than two nodes, or a node is null or has
     * coordinates of 0 or out of range; otherwise onJumpToNavigator is called and true returned.
     */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGpsNavi, RoutePlanListener listener, NavEventListener eventListener) {
        boolean ok = naviInited && activity != null && nodes != null && nodes.size() >= 2;
        if (ok) {
            for (BNRoutePlanNode node : nodes) {
                if (!isValid(node)) {
                    ok = false;
                    break;
                }
            }
        }
        if (!ok) {
            if (listener != null) {
                listener.onRoutePlanFailed();
            }
            return false;
        }
        route = Collections.unmodifiableList(new ArrayList<BNRoutePlanNode>(nodes));
        if (listener != null) {
            listener.onJumpToNavigator();
        }
        return true;
    }

    /**
     * The nodes of the last route planned, start first.
     */
    public List<BNRoutePlanNode> getRoute() {
        return route;
    }

    private static boolean isValid(BNRoutePlanNode node) {
        if (node == null) {
            return false;
        }
        double lat = node.getLatitude();
        double lng = node.getLongitude();
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return false;
        }
        return Math.abs(lat) > 1e-6 || Math.abs(lng) > 1e-6;
    }
}
