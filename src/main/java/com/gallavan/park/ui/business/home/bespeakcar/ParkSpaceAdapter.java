/*
 * Grid adapter for the space chooser: it binds each PlateNumberEntity to a cell that shows the
 * space id and a state icon.
 */
package com.gallavan.park.ui.business.home.bespeakcar;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.home.PlateNumberEntity;

import java.util.List;

public class ParkSpaceAdapter  extends BaseQuickAdapter<PlateNumberEntity, BaseViewHolder> {

    private Context mContext;

    public ParkSpaceAdapter(Context context, List<PlateNumberEntity> datas) {
        super(R.layout.adapter_choose_car_place_item, datas);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlateNumberEntity item) {
        ImageView iv = helper.getView(R.id.image);
        // Three icons: "0" with select set marks the chosen space, "0" alone a free space, and any
        // other flag an occupied one. This matches the occupancy test in ChooseCarPlaceActivity's
        // tap handler.
        if ("0".equals(item.getOccupyFlag())) {
            if (item.getSelect()) {
                iv.setImageResource(R.mipmap.cw_xz);
            } else {
                iv.setImageResource(R.mipmap.cw_kx);
            }
        } else {
            iv.setImageResource(R.mipmap.cw_yx);
        }
        helper.setText(R.id.place_number, item.getParkSpaceId());
    }
}
