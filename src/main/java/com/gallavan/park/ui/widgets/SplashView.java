/*
 * Covers the activity's content frame with a full-screen, centre-cropped image and calls
 * onSplashShow at once. After the given seconds it removes the image on the main thread and calls
 * onSplashFinish(true) and then onFinish. The image is clickable, so touches do not reach the
 * views beneath it.
 */
package com.gallavan.park.ui.widgets;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Lays an image over the whole screen for some seconds, then takes it away and tells the listener.
 */
public class SplashView {

    public static void show(final Activity activity, int seconds, int imageRes, final SplashListener listener) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(imageRes);
        image.setClickable(true);
        // Added last, so it draws above everything already in the content frame.
        content.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onSplashShow();
        }
        // The int seconds is multiplied by the long 1000L, so the delay is computed in long and
        // large values do not overflow.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(image);
                // The image is removed either way, but the end callbacks are skipped when the
                // activity is finishing. A null listener gets no calls at all.
                if (listener != null && !activity.isFinishing()) {
                    listener.onSplashFinish(true);
                    listener.onFinish();
                }
            }
        }, seconds * 1000L);
    }

    /**
     * Screens override the callbacks they need; onSplashFinish and onFinish both mean the time is out.
     */
    public static abstract class SplashListener {

        public void onSplashShow() {
        }

        public void onSplashFinish(boolean status) {
        }

        /**
         * show never calls this, onMessage or onResult; they stay empty unless other code calls
         * them.
         */
        public void onSplashMessage(String message) {
        }

        public void onFinish() {
        }

        public void onMessage(String message) {
        }

        public void onResult(boolean isSubscribe) {
        }
    }
}
