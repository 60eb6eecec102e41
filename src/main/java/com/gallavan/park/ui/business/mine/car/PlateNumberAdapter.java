/*
 * Binds each plate row: its number, a checkbox that shows and requests the default plate, and a
 * delete button. Default rows show the default icon, red text, a checked and non-clickable box and
 * a hidden delete button; other rows show the opposite. Checkbox clicks go to an
 * OnDefaultSetListener, while delete clicks reach the base adapter's child-click listener.
 */
package com.gallavan.park.ui.business.mine.car;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;

import java.util.List;

public class PlateNumberAdapter extends BaseQuickAdapter<PlateNumberListEntity, BaseViewHolder> {
    /**
     * Used only to resolve the two text colours.
     */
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
    protected void convert(BaseViewHolder helper, final PlateNumberListEntity entity) {
        helper.setText(R.id.car_card, entity.getPlateNumber());

        CheckBox defaultInput = helper.getView(R.id.is_default);   // 默认车牌选择框
        TextView deleteButton = helper.getView(R.id.delete);  // 删除车牌

        // 设置默认车牌的删除，默认图标和点击事件的显示
        if(entity.isDefault()) {
            helper.getView(R.id.mo_ren_icon).setVisibility(View.VISIBLE);
            defaultInput.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_red));
            // INVISIBLE rather than GONE keeps the delete button's space in the default row.
            deleteButton.setVisibility(View.INVISIBLE);
            // Both branches set checked and clickable, because a recycled holder keeps the
            // previous row's state.
            defaultInput.setChecked(true);
            defaultInput.setClickable(false);
        } else {
            helper.getView(R.id.mo_ren_icon).setVisibility(View.GONE);
            defaultInput.setTextColor(ContextCompat.getColor(context, R.color.main_text_color));
            deleteButton.setVisibility(View.VISIBLE);
            defaultInput.setChecked(false);
            defaultInput.setClickable(true);
        }

        // Set again on every bind and capturing this row's entity, so a click reports the plate
        // currently bound; with no listener set the click does nothing more.
        defaultInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDefaultSelected(entity.getPlateNumber());
                }
            }
        });
        // Registers the delete view so taps reach the listener set with
        // setOnItemChildClickListener, together with the row position.
        helper.addOnClickListener(R.id.delete); // 点击删除
    }

    // 默认车牌设置监听
    interface OnDefaultSetListener {
        void onDefaultSelected(String plateNumber);
    }
}
