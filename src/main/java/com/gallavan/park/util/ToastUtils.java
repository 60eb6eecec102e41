package com.gallavan.park.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：建好 Toast 交给调用方 show()。
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) 或 Toast.LENGTH_LONG (1)
     */
    public static Toast makeText(Context context, String text, int duration) {
        // The Toast is only created; the caller must call show().
        return Toast.makeText(context, text, duration);
    }
}
