// Stand-in for the Baidu map SDK: a plain view that draws the map's markers and the user's position around the camera centre, on a blank background.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean resumed;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This stub only records the flag and draws no zoom controls, whereas Baidu's MapView shows or
     * hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    public boolean isResumed() {
        return resumed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(240, 237, 229));
        MapStatus status = map.getMapStatus();

        List<Overlay> overlays = new ArrayList<Overlay>(map.overlays());
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.getZIndex() - b.getZIndex();
            }
        });
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            PointF p = toScreen(status, marker.getPosition());
            Bitmap icon = null;
            if (marker.getIcon() != null) {
                try {
                    icon = BitmapFactory.decodeResource(getResources(), marker.getIcon().getResourceId());
                } catch (RuntimeException e) {
                    icon = null;
                }
            }
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12f, paint);
            }
        }

        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            PointF p = toScreen(status, new LatLng(me.latitude, me.longitude));
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 10f, paint);
        }
    }

    /**
     * Equirectangular projection around the camera centre: 256 * 2^zoom pixels for 360 degrees.
     */
    private PointF toScreen(MapStatus status, LatLng point) {
        // Unlike Baidu's Mercator map, latitude is spaced evenly here and the tilt is not applied,
        // so points far from the centre land elsewhere than on the real map.
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360.0;
        float x = (float) (getWidth() / 2.0 + (point.longitude - status.target.longitude) * pixelsPerDegree);
        float y = (float) (getHeight() / 2.0 - (point.latitude - status.target.latitude) * pixelsPerDegree);
        return new PointF(x, y);
    }
}
