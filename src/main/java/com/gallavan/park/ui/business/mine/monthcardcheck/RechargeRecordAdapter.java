/*
 * Binds one recharge record to each list row: its recharge time, its amount, and the card's expiry
 * before and after that recharge, each formatted through the app's date and money helpers. The
 * base adapter calls convert for each row it shows, drawing from the list passed to the
 * constructor.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.RechargeRecordEntity;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder> {
    private Context mContext;

    public RechargeRecordAdapter(Context context, List<RechargeRecordEntity> data) {
        // Each row is inflated from this layout, which must contain the four ids set in convert.
        super(R.layout.adapter_mine_month_card_check_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeRecordEntity item) {
        holder.setText(R.id.date, DateUtils.formatTime(item.getRechargeTime()));
        holder.setText(R.id.money, MoneyFormatter.format(item.getRechargeMoneyAmount()));
        holder.setText(R.id.qian_date, DateUtils.formatDate(item.getExpirationTimeBefRecharge()));
        holder.setText(R.id.hou_date, DateUtils.formatDate(item.getExpirationTimeAftRecharge()));
    }
}
