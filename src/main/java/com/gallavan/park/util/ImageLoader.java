/*
 * Sets a drawable resource on an ImageView directly, and does nothing when the view is null.
 */
package com.gallavan.park.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载：目前只加载本地资源图片。
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
