/*
 * Sets up process-wide state at app start. attachBaseContext, which Android runs before onCreate,
 * records the screen size and density into static fields. onCreate then publishes the instance and
 * initializes the Baidu map SDK, OkGo and NetClient, in that order. The statics stay 0 and
 * instance stays null until those callbacks have run.
 */
package com.gallavan.park.global;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.gallavan.park.model.net.NetClient;

public class EParkingApp extends Application {

    public static int maxScreenSide = 0; //手机屏幕长边
    public static int minScreenSide = 0; //手机屏幕短边
    public static float screenDensity = 0; //手机屏幕像素密度
    public static EParkingApp instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化百度地图
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //初始化OkGo
        OkGo.init(this);
        NetClient.getInstance().init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //取屏幕宽，高
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        // Width and height follow the current orientation, so the swap below keeps minScreenSide
        // no larger than maxScreenSide; for example, a landscape 1920x1080 reading becomes max
        // 1920 and min 1080.
        minScreenSide = outMetrics.widthPixels;
        maxScreenSide = outMetrics.heightPixels;
        screenDensity = outMetrics.density;
        if (minScreenSide > maxScreenSide) {
            int temp = maxScreenSide;
            maxScreenSide = minScreenSide;
            minScreenSide = temp;
        }
    }

}
