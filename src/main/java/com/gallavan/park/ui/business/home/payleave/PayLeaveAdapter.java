/*
 * Binds each outstanding order to a list item made of a time, a fee and up to six label/value
 * rows, rl1 to rl6, whose labels are itemN and values itemNN. convert fills the time and fee,
 * hides all six rows, then picks one bind method from the order type and status codes. Each bind
 * method shows rows from rl1 upward and sets their label and value. The final received-amount row
 * appears only when that amount is nonzero. If no branch matches, every detail row stays hidden
 * and only the time and fee show.
 */
package com.gallavan.park.ui.business.home.payleave;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.entity.home.OutstandingOrderEntity;

import java.util.List;

public class PayLeaveAdapter extends BaseQuickAdapter<OutstandingOrderEntity, BaseViewHolder> {
    private Context context;

    public PayLeaveAdapter(Context context, List<OutstandingOrderEntity> orders) {
        super(R.layout.adapter_pay_leave_item, orders);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OutstandingOrderEntity entity) {

        // The amount shown is receivable minus received. For example, receivable 1000 and received
        // 300 give 700, which MoneyFormatter formats for the fee text.
        int fee = entity.getReceivableMoneyAmount() - entity.getReceivedMoneyAmount();

        holder.setText(R.id.time, DateUtils.formatDate(entity.getOrderCreateTime()));
        holder.setText(R.id.fee, MoneyFormatter.format(fee));
        // Item views are reused, so all rows are hidden before binding. Without this, a row made
        // visible for an earlier order would remain on this one.
        hideAllRows(holder);
        // Type 0 with status 0 gives the not-yet-left layout, and type 0 with status 1 gives the
        // left layout. The remaining branches test the appointment status code instead of the
        // order status code, and the first match wins.
        if (entity.getOrderTypeCode() == 0 && entity.getOrderStatusCode() == 0) {
            bindEnteringOrder(holder, entity);
        } else if (entity.getOrderTypeCode() == 0 && entity.getOrderStatusCode() == 1) {
            //离场订单
            bindLeftOrder(holder, entity);
        } else if (entity.getOrderTypeCode() == 1 && (entity.getAppointmentOrderStatusCode() == 3 || entity.getAppointmentOrderStatusCode() == 4)) {
            //取消的预约订单
            bindAppointmentCancelled(holder, entity);
        } else if ((entity.getOrderTypeCode() == 1 && entity.getAppointmentOrderStatusCode() == 1) || entity.getAppointmentOrderStatusCode() == 6 || entity.getAppointmentOrderStatusCode() == 7) {
            //预约中订单
            bindAppointmentPending(holder, entity);
        } else if (entity.getOrderTypeCode() == 1 && entity.getAppointmentOrderStatusCode() == 2) {
            //已出场的预约订单
            bindAppointmentLeft(holder, entity);
        }
    }

    /**
     * 未离场订单
     */
    private void bindEnteringOrder(BaseViewHolder holder, OutstandingOrderEntity entity) {
        // Rows 1 to 4 hold park name, entrance time, duration and receivable amount. Row 5 holds
        // the received amount only when it is nonzero, so a fully unpaid order shows four rows.
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, entity.getParkName());
        holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
        holder.setText(R.id.item2, "入场时间：");
        holder.setText(R.id.item22, DateUtils.formatTime(entity.getEntranceTime()));
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "停车时长：");
        holder.setText(R.id.item33, DateUtils.formatDuration(entity.getParkDuration()));
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "应收金额");
        holder.setText(R.id.item44, MoneyFormatter.format(entity.getReceivableMoneyAmount()) + "元");
        if (entity.getReceivedMoneyAmount() != 0) {
            holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
            holder.setText(R.id.item5, "已收金额：");
            holder.setText(R.id.item55, MoneyFormatter.format(entity.getReceivedMoneyAmount()) + "元");
        }
    }

    /**
     * 离场订单
     */
    private void bindLeftOrder(BaseViewHolder holder, OutstandingOrderEntity entity) {
        // Same as the not-yet-left layout, but with the leave time inserted as row 3. That moves
        // duration to row 4, receivable to row 5 and the optional received amount to row 6.
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, entity.getParkName());
        holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
        holder.setText(R.id.item2, "入场时间：");
        holder.setText(R.id.item22, DateUtils.formatTime(entity.getEntranceTime()));
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "出场时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(entity.getLeaveTime()));
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "停车时长：");
        holder.setText(R.id.item44, DateUtils.formatDuration(entity.getParkDuration()));
        holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
        holder.setText(R.id.item5, "应收金额");
        holder.setText(R.id.item55, MoneyFormatter.format(entity.getReceivableMoneyAmount()) + "元");
        if (entity.getReceivedMoneyAmount() != 0) {
            holder.getView(R.id.rl6).setVisibility(View.VISIBLE);
            holder.setText(R.id.item6, "已收金额：");
            holder.setText(R.id.item66, MoneyFormatter.format(entity.getReceivedMoneyAmount()) + "元");
        }
    }

    /**
     * 取消的预约订单
     */

    private void bindAppointmentCancelled(BaseViewHolder holder, OutstandingOrderEntity entity) {
        // Shows appointment time and cancel time where parking orders show entrance and leave
        // time. The duration row still reads getParkDuration, and receivable sits in row 5 with
        // received in row 6 when nonzero.
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, entity.getParkName());
        holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
        holder.setText(R.id.item2, "预约时间：");
        holder.setText(R.id.item22, DateUtils.formatTime(entity.getAppointmentTime()));
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "取消时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(entity.getCancelOrderTime()));
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "预约时长：");
        holder.setText(R.id.item44, DateUtils.formatDuration(entity.getParkDuration()));
        holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
        holder.setText(R.id.item5, "应收金额：");
        holder.setText(R.id.item55, MoneyFormatter.format(entity.getReceivableMoneyAmount()) + "元");
        if (entity.getReceivedMoneyAmount() != 0) {
            holder.getView(R.id.rl6).setVisibility(View.VISIBLE);
            holder.setText(R.id.item6, "已收金额：");
            holder.setText(R.id.item66, MoneyFormatter.format(entity.getReceivedMoneyAmount()) + "元");
        }
    }

    private void bindAppointmentPending(BaseViewHolder holder, OutstandingOrderEntity entity) {
        // Four fixed rows hold park name, appointment time, duration and receivable amount. The
        // received amount goes in row 5 when nonzero, and no leave or cancel time is shown.
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, entity.getParkName());
        holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
        holder.setText(R.id.item2, "预约时间：");
        holder.setText(R.id.item22, DateUtils.formatTime(entity.getAppointmentTime()));
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "预约时长：");
        holder.setText(R.id.item33, DateUtils.formatDuration(entity.getParkDuration()));
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "应收金额：");
        holder.setText(R.id.item44, MoneyFormatter.format(entity.getReceivableMoneyAmount()) + "元");
        if (entity.getReceivedMoneyAmount() != 0) {
            holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
            holder.setText(R.id.item5, "已收金额：");
            holder.setText(R.id.item55, MoneyFormatter.format(entity.getReceivedMoneyAmount()) + "元");
        }
    }

    private void bindAppointmentLeft(BaseViewHolder holder, OutstandingOrderEntity entity) {
        // Like the pending layout with the leave time added as row 3, which pushes duration,
        // receivable and the optional received amount down one row each.
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, entity.getParkName());
        holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
        holder.setText(R.id.item2, "预约时间：");
        holder.setText(R.id.item22, DateUtils.formatTime(entity.getAppointmentTime()));
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "出场时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(entity.getLeaveTime()));
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "预约时长：");
        holder.setText(R.id.item44, DateUtils.formatDuration(entity.getParkDuration()));
        holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
        holder.setText(R.id.item5, "应收金额：");
        holder.setText(R.id.item55, MoneyFormatter.format(entity.getReceivableMoneyAmount()) + "元");
        if (entity.getReceivedMoneyAmount() != 0) {
            holder.getView(R.id.rl6).setVisibility(View.VISIBLE);
            holder.setText(R.id.item6, "已收金额：");
            holder.setText(R.id.item66, MoneyFormatter.format(entity.getReceivedMoneyAmount()) + "元");
        }
    }

    public void hideAllRows(BaseViewHolder holder) {
        // Public and called at the start of convert, so a new bind method can rely on all six rows
        // starting hidden and only needs to show the ones it fills. GONE is used, so hidden rows
        // take no space in the item.
        holder.getView(R.id.rl1).setVisibility(View.GONE);
        holder.getView(R.id.rl2).setVisibility(View.GONE);
        holder.getView(R.id.rl3).setVisibility(View.GONE);
        holder.getView(R.id.rl4).setVisibility(View.GONE);
        holder.getView(R.id.rl5).setVisibility(View.GONE);
        holder.getView(R.id.rl6).setVisibility(View.GONE);
    }

}
