/*
 * A dialog that shows navigation readings. onCreate inflates navi_event_dialog, sizes and places
 * the window, and looks up the views. Each public setter then writes one value into one of those
 * views. Every setter checks its view for null, so a call made before onCreate has run is dropped
 * instead of failing. showEnlargeView and hideEnlargeView switch between the enlarged image and
 * the route guide layout, so only one of the two is visible after either call.
 */
package com.gallavan.park.ui.business.findcar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavan.park.R;

/**
 * 提供悬浮窗口以及悬浮窗口的展示
 */
public class NaviEventDialog extends Dialog {

    /**
     * Kept so that onCreate can fetch the LayoutInflater; the constructor does no inflation.
     */
    private Context context;
    
    /**
     * All view fields stay null until onCreate finds them, which is what the setters' null checks
     * rely on.
     */
    private TextView remainTimeText = null;
    private TextView remainDistanceTotalText = null;
    private TextView currentSpeedText = null;
    private ImageView turnImage = null;
    private TextView remainDistanceText = null;
    private TextView nextRoadText = null;
    private TextView currentRoadText = null;
    private TextView alongMetersText = null;
    private TextView locateText = null;
    private LinearLayout routeGuideLayout = null;
    private ImageView enlargeViewImage = null;

    /**
     * onCreate inflates the layout with this context.
     */
    protected NaviEventDialog(Context context) {
        super(context);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // With a null root, the layout's own root layout params are not applied, so the window
        // attributes below decide the size.
        view = inflater.inflate(
                R.layout.navi_event_dialog, null);
        setContentView(view);

        if (view != null) {
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow
                    .getAttributes();
            // WindowManager sizes are in pixels, so the window is 700 by 700 pixels whatever the
            // screen density.
            layoutParams.width = 700;
            layoutParams.height = 700;
            dialogWindow.setAttributes(layoutParams);
            // Combined with the fixed size, this anchors the window to the bottom-left corner of
            // the screen.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            routeGuideLayout = (LinearLayout) view.findViewById(R.id.route_guide_ll);
            remainTimeText = (TextView) view.findViewById(R.id.remain_time_tx);
            remainDistanceTotalText = (TextView) view.findViewById(R.id.remain_distance_tx);
            currentSpeedText = (TextView) view.findViewById(R.id.current_speed_tx);
            turnImage = (ImageView) view.findViewById(R.id.turn_img);
            remainDistanceText = (TextView) view.findViewById(R.id.remain_distance);
            nextRoadText = (TextView) view.findViewById(R.id.next_road_tx);
            alongMetersText = (TextView) view.findViewById(R.id.along_meters_tx);
            currentRoadText = (TextView) view.findViewById(R.id.current_road_tx);
            enlargeViewImage = (ImageView) view.findViewById(R.id.enlarge_view_img);
            locateText = (TextView) view.findViewById(R.id.loacte_tx);
        }
    }

    public void setLocating(boolean located) {
        if (locateText != null) {
            locateText.setText(located ? "定位成功" : "定位中");
        }
    }
    //设置放大图
    public void showEnlargeView(int type, Bitmap bm, Bitmap bg) {
        if (enlargeViewImage != null) {
            enlargeViewImage.setImageBitmap(bm);
            // bm is drawn as the image and bg as the background behind it.
            enlargeViewImage.setBackgroundDrawable(new BitmapDrawable(bg));
            enlargeViewImage.setVisibility(View.VISIBLE);
        }
        if (routeGuideLayout != null) {
            // GONE frees the guide layout's space, so the enlarged image can take it.
            // hideEnlargeView reverses both changes.
            routeGuideLayout.setVisibility(View.GONE);
        }
    }
    
    public void hideEnlargeView() {
        if (enlargeViewImage != null) {
            enlargeViewImage.setVisibility(View.GONE);
        }
        if (routeGuideLayout != null) {
            routeGuideLayout.setVisibility(View.VISIBLE);
        }
    }
    //设置转向图片
    public void setTurnImage(Bitmap image) {
        if (turnImage != null) {
            turnImage.setImageBitmap(image);
        }
    }
    //设置距离下个路口距离
    public void setRemainDistance(String remainDis) {
        if (remainDistanceText != null) {
            remainDistanceText.setText(remainDis);
        }
    }
    //下一道路名称
    public void setNextRoadName(String nextRoadName) {
        if (nextRoadText != null) {
            nextRoadText.setText(nextRoadName);
        }
    }
    //设置距离下个路口距离
    public void setAlongMeters(String alongMeters) {
        // NaviEventHandler passes this the same string it passes to setRemainDistance.
        if (alongMetersText != null) {
            alongMetersText.setText(alongMeters);
        }
    }
    //设置当前道路名称
    public void setCurrentRoadName(String currentRoadName) {
        if (currentRoadText != null) {
            currentRoadText.setText(currentRoadName);
        }
    }
    //设置当前速度
    public void setCurrentSpeed(String speed) {
        if (currentSpeedText != null) {
            currentSpeedText.setText(speed);
        }
    }
    
    //设置到目的地的距离
    public void setRemainDistanceTotal(String allDis) {
        if (remainDistanceTotalText != null) {
            remainDistanceTotalText.setText(allDis);
        }
    }
    
    //设置到目的地的时间
    public void setRemainTime(String time) {
        if (remainTimeText != null) {
            remainTimeText.setText(time);
        }
    }
    
}
