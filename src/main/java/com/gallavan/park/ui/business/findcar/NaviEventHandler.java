/*
 * Routes navigation events to one shared NaviEventDialog through a process-wide singleton.
 * BDGuideActivity calls initDialog when it is created and clearDialog when it is destroyed.
 * Between those calls, onCommonEvent selects each event by its id and copies values from the
 * bundle, or from param1, into the dialog. Ids not listed in the switch are only logged.
 */
package com.gallavan.park.ui.business.findcar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * 处理导航过程中的交互
 */
public class NaviEventHandler {

    /**
     * Set by initDialog when the guide screen opens and cleared by clearDialog when it closes; the
     * dialog calls in onCommonEvent need it to be non-null when events arrive.
     */
    private NaviEventDialog naviDialog = null;

    private NaviEventHandler() {
    }

    /**
     * The JVM initialises the holder class on the first getInstance call and does so
     * thread-safely, so the instance is built lazily and only once.
     */
    private static class SingletonHolder{
        private static NaviEventHandler instance = new NaviEventHandler();
    }

    public static NaviEventHandler getInstance(){
        return SingletonHolder.instance;
    }
    
    public void initDialog(Context context) {
        // Each call replaces any dialog held before.
        naviDialog = new NaviEventDialog(context);
    }

    public void clearDialog() {
        naviDialog = null;
    }
    
    public void onCommonEvent (int eventId, int param1, int param2, Bundle bundle) {
        // Every event is logged before dispatch, with an empty string standing in for a null
        // bundle.
        Log.i("onCommonEventCall", String.format("%d,%d,%d,%s", eventId, param1, param2, 
                bundle == null ? "" : bundle.toString()));
        switch (eventId) {
        case 5:
            naviDialog.setLocating(true);
            break;
        case 6:
            naviDialog.setLocating(false);
            break;
        //设置转向图标
        case 17: {
            byte[] b = bundle.getByteArray("road_turn_icon");
            // decodeByteArray returns null for bytes it cannot decode, and that null is then set
            // as the turn image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            naviDialog.setTurnImage(bitmap);
            break;
        }
        //设置距离下个路口距离
        case 18: {
            String turnDis = bundle.getString("road_turn_distance");
            // One distance string feeds both the next-turn distance view and the along-meters
            // view.
            naviDialog.setRemainDistance(turnDis); 
            naviDialog.setAlongMeters(turnDis);
            break;
        }
        //设置下一条道路名字
        case 19: {
            String nextRoadName = bundle.getString("next_road_name");
            // A null or empty name is skipped, so the last name shown stays on screen.
            if (!TextUtils.isEmpty(nextRoadName)) {
                naviDialog.setNextRoadName(nextRoadName);
            }
            break;
        }
        //设置当前道路名称
        case 20: {
            String currentRoadName = bundle.getString("current_road_name");
            if (!TextUtils.isEmpty(currentRoadName)) {
                naviDialog.setCurrentRoadName(currentRoadName);
            }
            break;
        }
        //显示到目的地的距离
        case 21: {
            //距离目的地的总距离
            String allDis = bundle.getString("remain_distance");
            naviDialog.setRemainDistanceTotal(allDis);
            break;
        }
        //显示到目的地的时间
        case 22: {
            //距离目的地总时间
            String allTime = bundle.getString("remain_time");
            naviDialog.setRemainTime(allTime);
            break;
        }
        //设置放大图
        case 24:{
            int type = bundle.getInt("type");
            byte[] bma = bundle.getByteArray("arrow_bmp");
            byte[] bmb = bundle.getByteArray("bg_bmp");
            // Both the arrow and the background arrive as encoded bytes and are decoded separately
            // before showEnlargeView layers them.
            Bitmap bm = BitmapFactory.decodeByteArray(bma, 0, bma.length);
            Bitmap bg = BitmapFactory.decodeByteArray(bmb, 0, bmb.length);
            naviDialog.showEnlargeView(type, bm, bg);
            break;
        }
        //进度条
        case 25: {
            String allDis = bundle.getString("remain_distance");
            String nextRoadName = bundle.getString("road_name");
            int progress = bundle.getInt("progress");
            break;
        }
        //隐藏放大图
        case 26: {
            naviDialog.hideEnlargeView();
            break;
        }
        case 27: {
            int outLenth = bundle.getInt("distance");
            int outTime = bundle.getInt("time");
            int outTollFees = bundle.getInt("toll_fees");
            int outLightsCount = bundle.getInt("lights_count");
            int gasMoney = bundle.getInt("gas_money");
            break;
        }
        case 31: {
            String first = bundle.getString("first_service_name");
            int fDis = bundle.getInt("first_service_distance");
            String second = bundle.getString("second_service_name");
            int sDis = bundle.getInt("second_service_distance");
            break;
        }
        //显示车速
        case 32: {
            // Speed comes in param1 rather than the bundle and is shown as its decimal string, so
            // 60 becomes "60".
            naviDialog.setCurrentSpeed(String.valueOf(param1));
            break;
        }
        case 33: {
            boolean isAlong = bundle.getBoolean("is_along");
            break;
        }
        }
    }
}
