// Stand-in for the Baidu navigation SDK: the guidance screen. It shows the planned route as text; leaving it ends the guidance.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        private final double longitude;
        private final double latitude;
        private final BNRoutePlanNode.CoordinateType coordinateType;
        private final Drawable icon;
        private final int alignType;

        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                                   Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }

    private static final BNRouteGuideManager instance = new BNRouteGuideManager();

    private TextView view;
    private OnNavigationListener listener;
    private BNRoutePlanNode start;
    private BNRoutePlanNode end;
    private List<CustomizedLayerItem> layerItems = new ArrayList<CustomizedLayerItem>();
    private boolean layerShown;

    public static BNRouteGuideManager getInstance() {
        return instance;
    }

    /**
     * Starts guidance along the route planned last and returns its view.
     */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getRoute();
        start = route.isEmpty() ? null : route.get(0);
        end = route.isEmpty() ? null : route.get(route.size() - 1);
        // Unlike the SDK's map-based guidance view, this stub returns a plain TextView that names
        // only the first and last node of the planned route.
        view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 32, 32, 32);
        showRoute();
        return view;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
        listener = null;
    }

    /**
     * Leaving the guidance ends it: the listener is told onNaviGuideEnd.
     */
    public void onBackPressed(boolean confirm) {
        // The confirm flag is ignored in this stub, so guidance ends at once; the SDK can ask the
        // user first when confirm is true.
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        // Custom layer items only add a count to the text, and only while the layer is shown; no
        // icons are drawn, unlike the SDK.
        layerItems = items == null ? new ArrayList<CustomizedLayerItem>() : new ArrayList<CustomizedLayerItem>(items);
        showRoute();
    }

    public void showCustomizedLayer(boolean show) {
        layerShown = show;
        showRoute();
    }

    public void resetEndNodeInNavi(BNRoutePlanNode node) {
        if (node != null) {
            end = node;
            showRoute();
        }
    }

    private void showRoute() {
        if (view == null) {
            return;
        }
        String text = start == null || end == null ? "没有路线" : "导航：从 " + start + " 到 " + end;
        if (layerShown && !layerItems.isEmpty()) {
            text += "\n标记 " + layerItems.size() + " 个";
        }
        view.setText(text);
    }
}
