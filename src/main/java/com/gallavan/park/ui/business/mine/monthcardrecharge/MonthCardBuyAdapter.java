/*
 * Renders each recharge option in the grid as a price in yuan with its period label, in red on a
 * red block background when selected and in grey otherwise. Selection lives in each
 * PriceCardEntity's flag. The activity changes these flags before calling notifyDataSetChanged, so
 * convert reads them again on every bind.
 */
package com.gallavan.park.ui.business.mine.monthcardrecharge;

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

/**
 * <p>
 * 包月卡充值选项的适配器
 * </p>
 */
class MonthCardBuyAdapter extends BaseQuickAdapter<PriceCardEntity, BaseViewHolder> {

    /**
     * Kept for resolving color resources in convert.
     */
    private Context mContext;

    public MonthCardBuyAdapter(Context context,List<PriceCardEntity> data) {
        super(R.layout.adapter_mine_month_card_buy_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceCardEntity item){
        TextView mMoney = helper.getView(R.id.money);
        TextView mTime = helper.getView(R.id.time);
        LinearLayout mAll = helper.getView(R.id.all);
        // MoneyFormatter's output gets 元 (yuan) appended, followed by the option's label such as
        // 3个月 in the time view.
        mMoney.setText(MoneyFormatter.format(item.getPrice()) + "元");
        mTime.setText(item.getTime());
        // Both branches set the text colors and the background, so a recycled cell never keeps a
        // previous option's highlight.
        if (item.getSelect()){
            mMoney.setTextColor(ContextCompat.getColor(mContext,R.color.main_text_color_red));
            mTime.setTextColor(ContextCompat.getColor(mContext,R.color.main_text_color_red));
            mAll.setBackgroundResource(R.drawable.bottom_background_red_block);
        }else{
            mMoney.setTextColor(ContextCompat.getColor(mContext,R.color.main_text_color_grey));
            mTime.setTextColor(ContextCompat.getColor(mContext,R.color.main_text_color_grey));
            mAll.setBackgroundResource(R.drawable.bottom_background_main_gray);
        }
    }
}
