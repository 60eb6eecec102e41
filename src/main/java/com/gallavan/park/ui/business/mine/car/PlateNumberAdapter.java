package com.gallavan.park.ui.business.mine.car;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;

import java.util.List;

public class PlateNumberAdapter extends b_2<PlateNumberListEntity, c_2> {
    private Context context;
    private OnDefaultSetListener listener;

    public PlateNumberAdapter(Context context, List<PlateNumberListEntity> data) {
        super(R.layout.adapter_my_car_item, data);
        this.context = context;
    }

    public void setOnDefaultListener(OnDefaultSetListener listener) {
        this.listener = listener;
    }

    @Override
    protected void a(c_2 helper, final PlateNumberListEntity entity) {
        helper.a(R.id.car_card, entity.getPlateNumber());

        CheckBox defaultInput = helper.d(R.id.is_default);   // 默认车牌选择框
        TextView deletePlateNumber = helper.d(R.id.delete);  // 删除车牌

        // 设置默认车牌的删除，默认图标和点击事件的显示
        if(entity.isDefault()) {
            helper.d(R.id.mo_ren_icon).setVisibility(View.VISIBLE);
            defaultInput.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_red));
            deletePlateNumber.setVisibility(View.INVISIBLE);
            defaultInput.setChecked(true);
            defaultInput.setClickable(false);
        } else {
            helper.d(R.id.mo_ren_icon).setVisibility(View.GONE);
            defaultInput.setTextColor(ContextCompat.getColor(context, R.color.main_text_color));
            deletePlateNumber.setVisibility(View.VISIBLE);
            defaultInput.setChecked(false);
            defaultInput.setClickable(true);
        }

        defaultInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDefaultSelected(entity.getPlateNumber());
                }
            }
        });
        helper.c(R.id.delete); // 点击删除
    }

    // 默认车牌设置监听
    interface OnDefaultSetListener {
        void onDefaultSelected(String plateNumber);
    }
}
