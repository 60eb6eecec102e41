/*
 * Shows the home screen's latest-status reminders as cards in a RecyclerView. setEntries copies a
 * new list into the adapter and rebinds everything. onCreateViewHolder inflates one card layout
 * per holder, and onBindViewHolder passes the entry at each position to ViewHolder.bind. bind
 * parses the entry's type, hides the optional rows and the action button, then hands off to one
 * type-specific method that shows its own rows, texts and button. All colouring goes through
 * setColoredText or setSpannedText, using the adapter's context, which also starts the payment and
 * unlock screens.
 */
package com.gallavan.park.ui.business.home.hintlist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.entity.common.SpannableStringEntity;
import com.gallavan.park.model.entity.home.HomeLatestEntry;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.ui.business.home.payleave.PayLeaveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts holders back to ViewHolder. The
 * cast holds because onCreateViewHolder creates every holder.
 */
public class HintListAdapter extends RecyclerView.Adapter
{
    /**
     * Owned by the adapter and never replaced. setEntries copies the caller's elements into it, so
     * later changes to the caller's list are not seen until setEntries is called again.
     */
    private List<HomeLatestEntry> entries = null;
    
    /**
     * Handed to every ViewHolder. It is used for inflating, resolving colour resources and
     * starting activities from button clicks.
     */
    private Context context;
    
    public HintListAdapter(Context context)
    {
        this.context = context;
        entries = new ArrayList<>();
    }
    
    /**
     * The argument must not be null: addAll would throw after the old entries were already
     * cleared. notifyDataSetChanged then rebinds every visible card against the new contents.
     */
    public void setEntries(List<HomeLatestEntry> entries)
    {
        this.entries.clear();
        this.entries.addAll(entries);
        this.notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the item view itself. parent is still
        // passed so the layout's root parameters are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hint_item, parent, false);
        return new ViewHolder(itemView, context);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((ViewHolder)holder).bind(entries.get(position));
    }
    
    @Override
    public int getItemCount()
    {
        return entries.size();
    }
    
    /**
     * One card's views. Holders are recycled across entries, so any view a bind method does not
     * set keeps what the previous entry left. That is why bind resets rows 2 to 5 and the button
     * first.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.item1) TextView mRemindItem1;
        
        @InjectView(R.id.item2) TextView mRemindItem2;
        
        @InjectView(R.id.item3) TextView mRemindItem3;
        
        @InjectView(R.id.item4) TextView mRemindItem4;
        
        @InjectView(R.id.item5) TextView mRemindItem5;
        
        @InjectView(R.id.tixin_action) TextView mRemindItemAction;
        
        @InjectView(R.id.parking_status) RelativeLayout mParkingStatus;
        
        /**
         * The adapter's context, used for colour lookups and for starting activities from the
         * button listeners.
         */
        private Context context;
        
        ViewHolder(View itemView, Context context)
        {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.context = context;
        }
        
        public void bind(final HomeLatestEntry entry)
        {
            // A null type returns before the resets below, so the card keeps whatever the previous
            // entry bound into this holder.
            if (entry.getLatestType() == null) return;
            
            // The type arrives as a string. Integer.valueOf throws NumberFormatException if it is
            // not a decimal integer.
            int latestType = Integer.valueOf(entry.getLatestType());
            
            // mRemindItem1 and mParkingStatus are not reset here. Each case below sets
            // mParkingStatus itself, and each visible card rewrites row 1.
            mRemindItem2.setVisibility(View.GONE);
            mRemindItem3.setVisibility(View.GONE);
            mRemindItem4.setVisibility(View.GONE);
            mRemindItem5.setVisibility(View.GONE);
            mRemindItemAction.setVisibility(View.GONE);
            
            // Types 2 and 10 share the unlock card, and types 4 and 11 share the
            // reserved-and-parked card. A type outside 0 to 11 matches no case and leaves
            // mParkingStatus and row 1 as the last bind set them.
            switch (latestType)
            {
            // Type 0 hides the whole card.
            case 0:
                mParkingStatus.setVisibility(View.GONE);
                break;
            case 1:
                bindParked(entry);
                break;
            case 2:
                bindUnlock(entry);
                break;
            case 3:
                // The amount is in whole fen, so any amount owed, even below one yuan, shows the
                // card.
                if (entry.getReceivableMoneyAmount().intValue() > 0)
                {
                    bindCancelledReservation(entry);
                } else
                {
                    // Nothing owed, so the card is hidden the same way as for type 0.
                    mParkingStatus.setVisibility(View.GONE);
                }
                break;
            case 4:
                bindReservedParked(entry);
                break;
            case 5:
                bindReservationExpired(entry);
                break;
            case 6:
                bindPaidAwaitingExit(entry);
                break;
            case 7:
                bindPaidOvertime(entry);
                break;
            case 8:
                bindUnlockedSpace(entry);
                break;
            case 9:
                bindUnpaidParkingFee(entry);
                break;
            case 10:
                bindUnlock(entry);
                break;
            case 11:
                bindReservedParked(entry);
                break;
            }
        }
        
        /**
         * Type 1 card. It shows the park name, the space number when there is one and the entry
         * time. The button reads "缴费\n离开" and opens PayLeaveActivity.
         */
        private void bindParked(HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            
            // 缴费离开
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费\n离开");
            mRemindItemAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });
            
            String temp = entry.getParkName();
            String text1 = "您的车辆已经停在" + temp;
            // Start 8 is the length of "您的车辆已经停在", so only the park name is coloured. For example,
            // park name "A区" gives a text of length 10 and colours positions 8 to 9.
            setColoredText(mRemindItem1, text1, 8, text1.length(), R.color.blue_bottom);
            
            // With no space number, row 2 stays hidden from bind's reset.
            if (!TextUtils.isEmpty(entry.getParkSpaceNumber()))
            {
                mRemindItem2.setVisibility(View.VISIBLE);
                temp = entry.getParkSpaceNumber();
                String text2 = "车  位  号：" + temp;
                setColoredText(mRemindItem2, text2, 8, text2.length(), R.color.main_text_color);
            }
            
            mRemindItem3.setVisibility(View.VISIBLE);
            temp = DateUtils.formatTime(entry.getEntranceTime());
            String text4 = "入场时间：" + temp;
            // Start 5 skips the five-character label "入场时间：", so only the formatted time is
            // coloured.
            setColoredText(mRemindItem3, text4, 5, text4.length(), R.color.main_text_color);
        }
        
        /**
         * Card for types 2 and 10. The button opens DeblockingParkingActivity with this entry's
         * order sequence. entry is final so the click listener can read it, and each bind replaces
         * the listener, so a click always uses the latest entry.
         */
        private void bindUnlock(final HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("解锁\n停车");
            mRemindItemAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    context.startActivity(
                            DeblockingParkingActivity.createIntent(context, entry.getOrderSequence()));
                }
            });
            
            String parkName = entry.getParkName();// 停车场名称
            String space = entry.getParkSpaceNumber();// 停车位号
            String carpos = "车位";
            
            // carpos is a fourth part that setSpannedText appends after drawText's end. The
            // trailing "车位" is therefore shown but not coloured.
            String[] textsArray = {"您的车辆已经预约", parkName, space, carpos};
            String drawText = textsArray[0] + textsArray[1] + textsArray[2];
            List<SpannableStringEntity> spannedTextList = new ArrayList<>();
            // The span runs from the end of prefix plus park name to the end of the space number.
            // For example, park "A" and space "12" give start 8+1=9 and end 11.
            spannedTextList.add(new SpannableStringEntity(
                    (textsArray[0] + textsArray[1]).length(),
                    drawText.length(),
                    R.color.blue_bottom));
            setSpannedText(mRemindItem1, textsArray, spannedTextList);
            
            mRemindItem2.setVisibility(View.VISIBLE);
            String time = DateUtils.formatTime(entry.getAppointmentTime());// 预约时间
            String text2 = "预   约  时   间：" + time;
            // Start 13 is the length of the spaced label: four characters, 3+2+3 spaces and the
            // full-width colon.
            setColoredText(mRemindItem2, text2, 13, text2.length(), R.color.main_text_color);
            mRemindItem3.setVisibility(View.VISIBLE);
            time = DateUtils.formatTime(entry.getEstimatedArriveTime());// 计划到达时间
            String text3 = "计划到达时间：" + time;
            // "计划到达时间：" is seven characters, so only the time after it is coloured.
            setColoredText(mRemindItem3, text3, 7, text3.length(), R.color.main_text_color);
        }
        
        /**
         * Card for a cancelled reservation that still owes a fee. bind only reaches it when the
         * amount is above zero.
         */
        private void bindCancelledReservation(HomeLatestEntry entry)
        {
            // bind only calls this for type 3, and only when the fee is above zero.
            mParkingStatus.setVisibility(View.VISIBLE);
            // 支付预约费
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费");
            mRemindItemAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });
            
            mRemindItem1.setVisibility(View.VISIBLE);
            String text = "您的车辆预约已取消，请您支付预约费用";
            // Start 10 is the length of "您的车辆预约已取消，", so only the request to pay "请您支付预约费用" is
            // coloured.
            setColoredText(mRemindItem1, text, 10, text.length(), R.color.main_text_color);
            
            mRemindItem2.setVisibility(View.VISIBLE);
            String orderTime = DateUtils.formatTime(entry.getAppointmentTime());// 预约时间
            String text1 = "预约时间：" + orderTime;
            setColoredText(mRemindItem2, text1, 5, text1.length(), R.color.main_text_color);
            
            String time = DateUtils.formatTime(entry.getCancelOrderTime());// 取消时间
            String text2 = "取消时间：" + time;
            mRemindItem3.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem3, text2, 5, text2.length(), R.color.main_text_color);
            
            String money = MoneyFormatter.format(entry.getReceivableMoneyAmount());// 应收金额
            String text3 = "应收金额：" + money + "元";
            mRemindItem4.setVisibility(View.VISIBLE);
            // The amount owed is drawn in the red text colour, unlike the other rows.
            setColoredText(mRemindItem4, text3, 5, text3.length(), R.color.main_text_color_red);
        }
        
        /**
         * Card for types 4 and 11. It is like bindParked, but adds the appointment time as row 3,
         * which moves the entry time down to row 4.
         */
        private void bindReservedParked(HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            
            // 缴费离开
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费\n离开");
            mRemindItemAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });
            
            String temp = entry.getParkName();
            String text = "您的车辆已经停在" + temp;
            setColoredText(mRemindItem1, text, 8, text.length(), R.color.blue_bottom);
            
            // When the space number is empty, row 2 stays hidden from bind's reset.
            if (!TextUtils.isEmpty(entry.getParkSpaceNumber()))
            {
                mRemindItem2.setVisibility(View.VISIBLE);
                temp = entry.getParkSpaceNumber();
                String text1 = "车  位  号：" + temp;
                setColoredText(mRemindItem2, text1, 8, text1.length(), R.color.main_text_color);
            }
            
            mRemindItem3.setVisibility(View.VISIBLE);
            temp = DateUtils.formatTime(entry.getAppointmentTime());
            String text3 = "预约时间：" + temp;
            setColoredText(mRemindItem3, text3, 5, text3.length(), R.color.main_text_color);
            
            mRemindItem4.setVisibility(View.VISIBLE);
            String time = DateUtils.formatTime(entry.getEntranceTime());// 入场时间
            String text4 = "入场时间：" + time;
            setColoredText(mRemindItem4, text4, 5, text4.length(), R.color.main_text_color);
        }
        
        /**
         * Type 5 card. The button, the coloured request in row 1 and the fee row are all shown
         * only when something is owed.
         */
        private void bindReservationExpired(HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            
            // The same amount test is applied again below for the fee line, so the button
            // and the amount line appear together.
            if (entry.getReceivableMoneyAmount().intValue() > 0)
            {
                // 存在钱 有支付预约费
                mRemindItemAction.setVisibility(View.VISIBLE);
                mRemindItemAction.setText("缴费");
                mRemindItemAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        context.startActivity(PayLeaveActivity.createIntent(context));
                    }
                });
                String[] textsArray =
                        {"您的车辆未在约定时间到达，已自动取消，", "并请您支付预约费用", "。"};
                // drawText leaves out the closing "。", so the span covers only the request to pay.
                String drawText = textsArray[0] + textsArray[1];
                List<SpannableStringEntity> spannedTextList = new ArrayList<>();
                // The first part is 19 characters and the second is 9, so the span covers
                // positions 19 to 28.
                spannedTextList.add(new SpannableStringEntity(
                        textsArray[0].length(),
                        drawText.length(),
                        R.color.main_text_color));
                setSpannedText(mRemindItem1, textsArray, spannedTextList);
            } else
            {
                // 无钱
                mRemindItemAction.setVisibility(View.GONE);
                // Plain text with no span, which replaces any coloured text left in this holder by
                // an earlier bind.
                mRemindItem1.setText("您的车辆未在约定时间到达，已自动取消。");
            }
            
            // orderTime 预约时间
            mRemindItem2.setVisibility(View.VISIBLE);
            String orderTime = DateUtils.formatTime(entry.getAppointmentTime());// 预约时间
            String text2 = "预约时间：" + orderTime;
            setColoredText(mRemindItem2, text2, 5, text2.length(), R.color.main_text_color);
            
            // cancelTime 取消时间
            String cancelTime = DateUtils.formatTime(entry.getCancelOrderTime());// 取消时间
            String text3 = "取消时间：" + cancelTime;
            mRemindItem3.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem3, text3, 5, text3.length(), R.color.main_text_color);
            
            // When nothing is owed, row 4 stays hidden from bind's reset.
            if (entry.getReceivableMoneyAmount().intValue() > 0)
            {
                String money = MoneyFormatter.format(entry.getReceivableMoneyAmount());// 应收金额
                String text4 = "应收金额：" + money + "元";
                mRemindItem4.setVisibility(View.VISIBLE);
                setColoredText(mRemindItem4, text4, 5, text4.length(), R.color.blue_bottom);
            }
        }
        
        /**
         * Type 6 card. It has no action button; the button stays hidden from bind's reset.
         */
        private void bindPaidAwaitingExit(final HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            
            String[] splitText = {"您的车辆已经完成缴费，为避免超时重新收费，", "请在15分钟内离场", "。"};
            String drawText = splitText[0] + splitText[1];
            List<SpannableStringEntity> spannedTextList = new ArrayList<SpannableStringEntity>();
            // The first part is 21 characters and "请在15分钟内离场" is 9, so positions 21 to 30 are
            // coloured and the closing "。" is not.
            spannedTextList.add(new SpannableStringEntity(splitText[0].length(),
                    drawText.length(),
                    R.color.blue_bottom));
            setSpannedText(mRemindItem1, splitText, spannedTextList);
            
            if (!TextUtils.isEmpty(entry.getParkSpaceNumber()))
            {
                mRemindItem2.setVisibility(View.VISIBLE);
                String parkSpaceNumber = entry.getParkSpaceNumber();// 车位号
                String text1 = "车  位  号：" + parkSpaceNumber;
                setColoredText(mRemindItem2, text1, 8, text1.length(), R.color.main_text_color);
            }
            
            // Shows the billing time, not the entry time, because this card is about a completed
            // payment.
            String payTime = DateUtils.formatTime(entry.getBillingTime());// 缴费时间
            String text3 = "缴费时间：" + payTime;
            mRemindItem3.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem3, text3, 5, text3.length(), R.color.main_text_color);
            
            // Uses the received amount (already paid), where the cancelled and unpaid cards use
            // the receivable amount.
            String money = MoneyFormatter.format(entry.getReceivedMoneyAmount());// 缴费金额
            String text4 = "缴费金额：" + money + "元";
            mRemindItem4.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem4, text4, 5, text4.length(), R.color.main_text_color);
        }
        
        /**
         * Type 7 card. The button reads "缴费\n离开" and opens PayLeaveActivity.
         */
        private void bindPaidOvertime(HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费\n离开");
            mRemindItemAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });
            String[] textsArray = {"您的车辆缴费完成后未及时离场，", "请在离场前补交超时停车费用", "。"};
            
            // drawText leaves out the final "。", so the span covers only the request to pay the
            // overtime fee.
            String drawText = textsArray[0] + textsArray[1];
            List<SpannableStringEntity> spannedTextList = new ArrayList<SpannableStringEntity>();
            // The span starts at the length of the first part, 15 characters, so "您的车辆缴费完成后未及时离场，"
            // keeps the default colour.
            spannedTextList.add(new SpannableStringEntity(
                    textsArray[0].length(),
                    drawText.length(),
                    R.color.main_text_color));
            setSpannedText(mRemindItem1, textsArray, spannedTextList);
            
            String parkSpaceNumber = entry.getParkSpaceNumber();// 车位号
            // When the space number is empty, row 2 stays hidden from bind's reset.
            if (!TextUtils.isEmpty(entry.getParkSpaceNumber()))
            {
                mRemindItem2.setVisibility(View.VISIBLE);
                String text1 = "车  位  号：" + parkSpaceNumber;
                setColoredText(mRemindItem2, text1, 8, text1.length(), R.color.main_text_color);
            }
            
            String entranceTime = DateUtils.formatTime(entry.getEntranceTime());// 入场时间
            String text3 = "入场时间：" + entranceTime;
            mRemindItem3.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem3, text3, 5, text3.length(), R.color.main_text_color);
            
            String money = MoneyFormatter.format(entry.getReceivedMoneyAmount());// 缴费金额
            String text4 = "缴费金额：" + money + "元";
            mRemindItem4.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem4, text4, 5, text4.length(), R.color.main_text_color);
        }
        
        /**
         * Type 8 card. It has no action button; the button stays hidden from bind's reset.
         */
        private void bindUnlockedSpace(HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            // 解锁车位
            String parkName = entry.getParkName();
            String space = entry.getParkSpaceNumber();
            String carpos = "车位";
            String unlockedText = "已解锁，请您停车";
            // "车位" and the unlocked message are joined into one fourth part, which falls after
            // drawText and so stays uncoloured.
            String[] textsArray = {"您预约的", parkName, space, carpos + unlockedText};
            String drawText = textsArray[0] + textsArray[1] + textsArray[2];
            List<SpannableStringEntity> spannedTextList = new ArrayList<>();
            // Colours only the space number. The start is the length of "您预约的" plus the park
            // name.
            spannedTextList.add(new SpannableStringEntity(
                    (textsArray[0] + textsArray[1]).length(),
                    drawText.length(),
                    R.color.blue_bottom));
            setSpannedText(mRemindItem1, textsArray, spannedTextList);
            
            mRemindItem2.setVisibility(View.VISIBLE);
            String time = DateUtils.formatTime(entry.getAppointmentTime());// 预约时间
            String text2 = "预   约  时   间：" + time;
            // Start 13 matches the spaced label's length, as in bindUnlock.
            setColoredText(mRemindItem2, text2, 13, text2.length(), R.color.main_text_color);
            mRemindItem3.setVisibility(View.VISIBLE);
            time = DateUtils.formatTime(entry.getEstimatedArriveTime());// 计划到达时间
            String text4 = "计划到达时间：" + time;
            setColoredText(mRemindItem3, text4, 7, text4.length(), R.color.main_text_color);
        }
        
        /**
         * Type 9 card. The button reads "缴费" and opens PayLeaveActivity.
         */
        private void bindUnpaidParkingFee(HomeLatestEntry entry)
        {
            mParkingStatus.setVisibility(View.VISIBLE);
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费");
            mRemindItemAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });
            
            String parkName = entry.getParkName();
            String[] textsArray = {"您的车辆在", parkName, "的停车费用未缴纳，", "请及时补交", "。"};
            String drawText = textsArray[0] + textsArray[1] + textsArray[2];
            List<SpannableStringEntity> spannedTextList = new ArrayList<>();
            // The span covers only the fourth part, "请及时补交". For example, park "A" gives drawText
            // length 5+1+9=15, so positions 15 to 20 are coloured.
            spannedTextList.add(new SpannableStringEntity(drawText.length(),
                    (drawText + textsArray[3]).length(),
                    R.color.main_text_color));
            setSpannedText(mRemindItem1, textsArray, spannedTextList);
            
            String temp = DateUtils.formatTime(entry.getEntranceTime());// 入场时间
            String text2 = "入场时间：" + temp;
            mRemindItem2.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem2, text2, 5, text2.length(), R.color.main_text_color);
            
            String leaveTime = DateUtils.formatTime(entry.getLeaveTime());// 离场时间
            // Fills row 3 with the leave time, under the label "出场时间：".
            String text3 = "出场时间：" + leaveTime;
            mRemindItem3.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem3, text3, 5, text3.length(), R.color.main_text_color);
            
            String money = MoneyFormatter.format(entry.getReceivableMoneyAmount());// 应收金额
            String text5 = "应收金额：" + money + "元";
            // The fee goes in row 5, so row 4 stays hidden from bind's reset on this card.
            mRemindItem5.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem5, text5, 5, text5.length(), R.color.blue_bottom);
        }
        
        /**
         * Shows text with the colour resource applied from startPos (inclusive) to endPos
         * (exclusive). Both must lie within the string or setSpan throws.
         */
        protected void setColoredText(TextView tv, String text, int startPos, int endPos, int colorId)
        {
            // Every caller passes a concatenated string, which is never null, so the callers here
            // never reach this replacement.
            if (text == null) text = "0";
            SpannableString spanText = new SpannableString(text);
            // ContextCompat.getColor turns the colour resource id into a colour value for the
            // holder's context. SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
            // uncoloured.
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
                    startPos,
                    endPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spanText);
        }
        
        /**
         * Joins the parts in order, then applies each span to the joined text. Span positions must
         * be measured on the same concatenation, which is how the bind methods build them from
         * prefixes of their own arrays.
         */
        protected void setSpannedText(TextView tv,
                String[] parts,
                List<SpannableStringEntity> spans)
        {
            String drawText = "";
            int size = parts.length;
            for (int i = 0; i < size; i++)
            {
                // A null part is appended as "null". The callers' prefix lengths are built from
                // the same concatenation, so they count it the same way and positions still line
                // up.
                drawText += parts[i];
            }
            
            SpannableString spanText = new SpannableString(drawText);
            // An empty span list shows the joined text with no colouring. Each range must lie
            // within the joined text or setSpan throws.
            for (SpannableStringEntity item : spans)
            {
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, item.getColorId())),
                        item.getStartPosition(),
                        item.getEndPosition(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            tv.setText(spanText);
        }
    }
}
