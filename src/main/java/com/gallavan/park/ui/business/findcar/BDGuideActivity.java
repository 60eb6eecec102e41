/*
 * Runs the route guidance screen. onCreate registers the activity, prepares the shared navigation
 * event dialog, builds a main-looper handler, takes the guidance view from the selected engine,
 * reads the route node from the intent extras, and schedules message 1. That message later draws
 * the custom layer. naviListener finishes the activity when guidance ends and logs every other
 * action. Key presses go to the common module first and reach the default handling only when the
 * module does not report them as consumed.
 */
package com.gallavan.park.ui.business.findcar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.gallavan.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航过程页面
 * <p>
 * Hosts the navigation screen, using either the common module or BNRouteGuideManager depending
 * on useNaviCommonModule; each lifecycle callback is passed on to whichever one is active.
 */
public class BDGuideActivity extends AppCompatActivity {

    /**
     * getName gives the fully qualified class name, so log lines carry the package as well as the
     * class.
     */
    private final String TAG = BDGuideActivity.class.getName();

    private BNRoutePlanNode routePlanNode = null;
    private BaiduNaviCommonModule naviCommonModule = null;

    /**
     * The shown code never reassigns this field, so the BNRouteGuideManager branches run only if
     * this initializer is changed. Every lifecycle override and onBackPressed test it, so one
     * change switches all of them together.
     */
    private boolean useNaviCommonModule = true; //设置为true使用CommonModule实现导航过程,否则使用BNRouteGuideManager

    /**
     * initHandler creates it in onCreate before the delayed message is posted.
     */
    private Handler handler = null;
    private BNRouteGuideManager.OnNavigationListener naviListener
            = new BNRouteGuideManager.OnNavigationListener() {
        @Override
        public void onNaviGuideEnd() {
            // Ending guidance closes the screen, which runs onDestroy and its cleanup of the
            // activity list and dialog.
            BDGuideActivity.this.finish();
        }

        @Override
        public void notifyOtherAction(int what, int arg1, int arg2, Object obj) {
            // Only actionType 0 gets the extra arrival line. Every action, 0 included, is then
            // logged with its three arguments.
            if(what == 0){
                Log.i(TAG, "notifyOtherAction actionType = "
                        + what + ",导航到达目的地！");
            }
            Log.i(TAG,"actionType:"+what+"arg1:"+arg1+"arg2:"+arg2+"obj:"+obj);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers itself in FindCarFragment.recentActivities, and onDestroy removes
        // it; both calls must stay paired, as must the navigation event dialog and clearDialog.
        FindCarFragment.recentActivities.add(this);
        NaviEventHandler.getInstance().initDialog(this);
        initHandler();

        View view = null;
        if (useNaviCommonModule) {
            // If the factory returns null, view stays null and every later naviCommonModule call
            // is skipped by its null check.
            naviCommonModule = NaviModuleFactory.getNaviModuleManager()
                    .getNaviCommonModule(0, this,
                    5, naviListener);
            if (naviCommonModule != null) {
                naviCommonModule.onCreate();
                view = naviCommonModule.getView();
            }
        }

        else {
            // The manager path returns its view straight from onCreate and receives the same
            // listener.
            view = BNRouteGuideManager.getInstance().onCreate(this, naviListener);
        }

        // With no view, no content view is set at all.
        if (view != null) {
            setContentView(view);
        }

        // A missing intent, missing extras or a missing "routePlanNode" key leaves routePlanNode
        // null. addCustomizedLayer then places no marker.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                routePlanNode = (BNRoutePlanNode) bundle
                        .getSerializable("routePlanNode");
            }
        }
        if(handler != null){
            // Shows the custom layer 5 seconds after start.
            handler.sendEmptyMessageDelayed(1,5000);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }
        // Removal runs after the engine's onDestroy, so the activity stays listed while the engine
        // shuts down.
        FindCarFragment.recentActivities.remove(this);

        NaviEventHandler.getInstance().clearDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // Neither branch calls super.onBackPressed, so the default finish-on-back does not happen
        // here.
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onBackPressed(true);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the common module is asked about keys; with the manager, or when the module is
        // null, keys go straight to super.
        if (useNaviCommonModule && naviCommonModule != null) {
            Bundle keyEventBundle = new Bundle();
            keyEventBundle.putInt("keyCode", keyCode);
            keyEventBundle.putParcelable("event", event);
            // The key code and event go to the module in a bundle, and the module's answer is read
            // from that same bundle under "module.ret".
            naviCommonModule.setModuleParams(1, keyEventBundle);
            try {
                // If no Boolean was stored under "module.ret", get returns null and unboxing
                // throws NullPointerException. The catch then lets the key fall through to
                // super.onKeyDown, as a false value would.
                boolean isConsume = (Boolean) keyEventBundle.get("module.ret");
                if (isConsume) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onStart();
            }
        } else {
            BNRouteGuideManager.getInstance().onStart();
        }
    }

    /**
     * 展示自定义图层（比如可以将算路终点的图标转换为自定义图层展示）
     */
    private void addCustomizedLayer() {
        // Places one marker at the node passed in as the routePlanNode extra (FindCarFragment
        // passes the route's start node), if there is one, then turns the custom layer on in
        // either case.
        List<BNRouteGuideManager.CustomizedLayerItem> items
                = new ArrayList<BNRouteGuideManager.CustomizedLayerItem>();
        // The marker takes the node's longitude, latitude and coordinate type, drawn with the
        // launcher icon.
        if (routePlanNode != null) {
            items.add(new BNRouteGuideManager.CustomizedLayerItem(routePlanNode.getLongitude(),
                    routePlanNode.getLatitude(), routePlanNode.getCoordinateType(),
                    getResources().getDrawable(R.mipmap.ic_launcher),
                    1));
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }
        // The layer is switched on even when no items were set.
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    private void initHandler(){
        // The null check keeps a second call from replacing a handler that may still hold the
        // pending message.
        if(handler == null){

            // Binding to the main looper makes handleMessage run on the UI thread, where the
            // guidance calls below are made.
            handler = new Handler(getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    // Message 1 draws the custom layer, 2 hides it, and 3 replaces the guidance
                    // end node with a fixed GCJ02 node. Other codes do nothing.
                    if (msg.what == 1){
                        addCustomizedLayer();

                    }else if(msg.what == 2){
                        BNRouteGuideManager.getInstance().showCustomizedLayer(false);
                    }else if(msg.what == 3){
                        BNRoutePlanNode locaNode = new BNRoutePlanNode(116.21142, 40.85087, "百度大厦11", null, BNRoutePlanNode.CoordinateType.GCJ02);
                        BNRouteGuideManager.getInstance().resetEndNodeInNavi(locaNode);
                    }
                }
            };
        }
    }

}
