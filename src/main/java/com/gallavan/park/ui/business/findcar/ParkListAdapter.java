/*
 * Binds each ParkingEntity to a row of the parking list. The yuyue background follows
 * isCanBespeak, and distances under 1000 show in metres while larger ones show in kilometres with
 * one truncated decimal. The free-space count is coloured red and enlarged, and a missing price
 * shows "--". Clicks on the yuyue and dao_hang views are registered as child clicks for the
 * adapter's listener.
 */
package com.gallavan.park.ui.business.findcar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.findparking.ParkingEntity;

import java.util.List;

public class ParkListAdapter extends BaseQuickAdapter<ParkingEntity, BaseViewHolder> {

    /**
     * Used only to resolve the highlight colour.
     */
    private Context context;

    public ParkListAdapter(Context context, List<ParkingEntity> data) {
        super(R.layout.adapter_find_car_park_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingEntity item) {
        TextView yuyue = helper.getView(R.id.yuyue);
        if (item.isCanBespeak()) {
            yuyue.setBackgroundResource(R.drawable.bottom_background_blue_small);
        } else {
            yuyue.setBackgroundResource(R.drawable.bottom_background_grey_total);
        }
        helper.setText(R.id.park_name,item.getParkName());
        //距离
        int juli = (int) item.getDistince();
        // The cast truncates the distance; 756.9 shows as "756米  |", while 1000 and above go to
        // formatDistance.
        helper.setText(R.id.juli,juli >= 1000 ? formatDistance(juli) : String.valueOf(juli) + "米" + "  |");
        //地址
        helper.setText(R.id.address,item.getAddress());
        //剩余车位
        TextView leftPlaceText = helper.getView(R.id.left_place);
        String placeText = "剩余车位: " + item.getUnOccupyNum() + " 个（共" + item.getTotalNum() + "个）";
        // The count starts at index 6, the length of "剩余车位: ". With 12 free spaces, the span
        // covers indices 6 to 8, which is exactly "12".
        highlightText(leftPlaceText,placeText,6,6 + String.valueOf(item.getUnOccupyNum()).length());
        //收费标准
        helper.setText(R.id.money_hour,"收费标准：" + (TextUtils.isEmpty(item.getPrice()) ? "--" : item.getPrice()));
        //设置点击
        helper.addOnClickListener(R.id.yuyue);
        helper.addOnClickListener(R.id.dao_hang);
    }

    public  String formatDistance(int juli){
        // The decimal is truncated, not rounded: 2345 gives "2.3km  |" and 1999 gives "1.9km  |".
        return String.valueOf(juli / 1000) + "." + String.valueOf((juli % 1000) / 100) + "km" + "  |";
    }

    private void highlightText(TextView textView, String text, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_text_color_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1.4f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }
}
