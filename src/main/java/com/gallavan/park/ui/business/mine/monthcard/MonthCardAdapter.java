package com.gallavan.park.ui.business.mine.monthcard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.model.entity.mine.MonthCardListEntity;

import java.util.List;

public class MonthCardAdapter extends b_2<MonthCardListEntity, c_2> {
    private Context context;

    public MonthCardAdapter(Context context, List<MonthCardListEntity> data) {
        super(R.layout.adapter_month_card_item, data);
        this.context = context;
    }

    @Override
    protected void a(c_2 helper, MonthCardListEntity item) {
        if (item.getLastOne()) {
            helper.d(R.id.rl_card).setVisibility(View.GONE);
            helper.d(R.id.to_buy).setVisibility(View.VISIBLE);
        } else {
            helper.d(R.id.to_buy).setVisibility(View.GONE);
            helper.d(R.id.rl_card).setVisibility(View.VISIBLE);
            ImageView logo = (ImageView) helper.d(R.id.logo);
            helper.a(R.id.name, item.getParkName() + "包月卡");
            helper.a(R.id.plate_card, context.getString(R.string.plate_number) + item.getPlateNumber());
            helper.a(R.id.left_days, context.getString(R.string.left_days) + item.getRemainDays() + context.getString(R.string.day));
            helper.a(R.id.effective_date, "有效期至：" + DateUtils.formatDate(item.getExpirationTime()));

        }
    }
}
