/*
 * Binds MonthCardListEntity rows to the month card item layout. An entry flagged lastOne shows
 * only the buy view; any other entry shows the card view, filled with park name, plate, remaining
 * days and formatted expiry date.
 */
package com.gallavan.park.ui.business.mine.monthcard;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.model.entity.mine.MonthCardListEntity;

import java.util.List;

public class MonthCardAdapter extends BaseQuickAdapter<MonthCardListEntity, BaseViewHolder> {
    private Context context;

    public MonthCardAdapter(Context context, List<MonthCardListEntity> data) {
        super(R.layout.adapter_month_card_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardListEntity item) {
        // Both branches set both visibilities because a recycled holder may have shown the other
        // kind of row.
        if (item.getLastOne()) {
            helper.getView(R.id.rl_card).setVisibility(View.GONE);
            helper.getView(R.id.to_buy).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.to_buy).setVisibility(View.GONE);
            helper.getView(R.id.rl_card).setVisibility(View.VISIBLE);
            helper.setText(R.id.name, item.getParkName() + "包月卡");
            helper.setText(R.id.plate_card, context.getString(R.string.plate_number) + item.getPlateNumber());
            // For example, 12 remaining days is shown as the left_days text, then 12, then the day
            // text.
            helper.setText(R.id.left_days, context.getString(R.string.left_days) + item.getRemainDays() + context.getString(R.string.day));
            helper.setText(R.id.effective_date, "有效期至：" + DateUtils.formatDate(item.getExpirationTime()));

        }
    }
}
