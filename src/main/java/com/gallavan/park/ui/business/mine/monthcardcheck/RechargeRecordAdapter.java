package com.gallavan.park.ui.business.mine.monthcardcheck;

import android.content.Context;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.RechargeRecordEntity;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;

import java.util.List;

public class RechargeRecordAdapter extends b_2<RechargeRecordEntity, c_2> {
    private Context mContext;

    public RechargeRecordAdapter(Context context, List<RechargeRecordEntity> data) {
        super(R.layout.adapter_mine_month_card_check_item, data);
        this.mContext = context;
    }

    @Override
    protected void a(c_2 holder, RechargeRecordEntity item) {
        holder.a(R.id.date, DateUtils.formatTime(item.getRechargeTime()));
        holder.a(R.id.money, MoneyFormatter.format(item.getRechargeMoneyAmount()));
        holder.a(R.id.qian_date, DateUtils.formatDate(item.getExpirationTimeBefRecharge()));
        holder.a(R.id.hou_date, DateUtils.formatDate(item.getExpirationTimeAftRecharge()));
    }
}
