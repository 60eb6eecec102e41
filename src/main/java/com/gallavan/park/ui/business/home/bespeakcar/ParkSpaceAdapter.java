package com.gallavan.park.ui.business.home.bespeakcar;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.home.PlateNumberEntity;

import java.util.List;

public class ParkSpaceAdapter  extends b_2<PlateNumberEntity, c_2> {

    private Context mContext;

    public ParkSpaceAdapter(Context context, List<PlateNumberEntity> datas) {
        super(R.layout.adapter_choose_car_place_item, datas);
        mContext = context;
    }

    @Override
    protected void a(c_2 helper, PlateNumberEntity item) {
        ImageView iv = (ImageView) helper.d(R.id.image);
        if ("0".equals(item.getOccupyFlag())) {
            if (item.getSelect()) {
                iv.setImageResource(R.mipmap.cw_xz);
            } else {
                iv.setImageResource(R.mipmap.cw_kx);
            }
        } else {
            iv.setImageResource(R.mipmap.cw_yx);
        }
        helper.a(R.id.place_number, item.getParkSpaceId());
    }
}
