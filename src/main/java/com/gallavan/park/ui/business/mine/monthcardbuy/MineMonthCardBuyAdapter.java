/*
 * Renders each PriceCardEntity as a grid cell showing its formatted price followed by "元" and its
 * duration label, colored by the entity's select flag.
 */
package com.gallavan.park.ui.business.mine.monthcardbuy;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.entity.common.PriceCardEntity;

import java.util.List;

public class MineMonthCardBuyAdapter extends BaseQuickAdapter<PriceCardEntity, BaseViewHolder> {
    /**
     * Used only for the ContextCompat color lookups in convert.
     */
    private Context context;

    public MineMonthCardBuyAdapter(Context context, List<PriceCardEntity> data) {
        super(R.layout.adapter_mine_month_card_buy_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PriceCardEntity item) {
        TextView money = viewHolder.getView(R.id.money);
        TextView time = viewHolder.getView(R.id.time);
        LinearLayout all = viewHolder.getView(R.id.all);
        money.setText(MoneyFormatter.format(item.getPrice()) + "元");
        time.setText(item.getTime());
        // Selected cards get red text and the red block background, and the others get grey text
        // and the grey background. Both branches set all three properties, so a recycled cell
        // never keeps an earlier card's style.
        if (item.getSelect()) {
            money.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_red));
            time.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_red));
            all.setBackgroundResource(R.drawable.bottom_background_red_block);

        } else {
            money.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_grey));
            time.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_grey));
            all.setBackgroundResource(R.drawable.bottom_background_main_gray);
        }

    }
}
