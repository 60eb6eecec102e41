/*
 * Supplies four fixed drawable banners to a rolling pager, building each page as a new full-size
 * ImageView.
 */
package com.gallavan.park.ui.business.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.gallavan.park.R;

public class BannerPageAdapter extends StaticPagerAdapter {

    private int[] bannerImages = {
            R.drawable.banner,
            R.drawable.banner1,
            R.drawable.banner2,
            R.drawable.banner3
    };

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView bannerImageItem = new ImageView(container.getContext());
        // The position indexes bannerImages directly, so it must stay below getCount; CENTER_CROP
        // fills the page and crops whatever overflows.
        bannerImageItem.setImageResource(bannerImages[position]);
        bannerImageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerImageItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bannerImageItem;
    }

    @Override
    public int getCount() {
        return bannerImages.length;
    }
}
