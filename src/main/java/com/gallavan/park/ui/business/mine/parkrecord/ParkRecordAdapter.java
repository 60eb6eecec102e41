/*
 * Renders one parking record per list row from a single item layout with eight label/value rows,
 * rl1 to rl8. convert first hides every row, then picks one bind method from the order type and
 * status codes. That method reveals and fills only the rows it needs, working downward from rl1.
 * Times are formatted with DateUtils, and amounts with MoneyFormatter plus a 元 suffix. An owed
 * amount appears only when the receivable minus the received amount is non-zero.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.ParkRecordEntity;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;

import java.util.List;

public class ParkRecordAdapter extends BaseQuickAdapter<ParkRecordEntity, BaseViewHolder> {

    private Context context;

    public ParkRecordAdapter(Context context, List<ParkRecordEntity> list) {

        // Every record uses the same row layout. The fragment passes its records list here, and
        // later appends to that list and calls notifyDataSetChanged.
        super(R.layout.adapter_park_record_item, list);

        this.context = context;

    }

    /**
     * Order type 0 branches on getOrderStatusCode, and order type 1 branches on
     * getAppointmentOrderStatusCode. For type 1, status 0 or 5 goes to pending, 3 or 4 to
     * cancelled, 1, 6 or 7 to parked, and 2 to completed. Any other combination matches no branch,
     * such as type 0 with status 2, type 1 with status 8, or type 2. Such a record leaves every
     * row hidden and shows as a blank item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ParkRecordEntity item) {
        // This must run before any bind method, because the bind methods only ever set rows to
        // VISIBLE. Without it, a recycled holder would keep rows from the record it showed before,
        // such as an owed-amount row under a fully paid record.
        hideAllRows(helper);
// 按订单类型和状态选择要显示的行
        if (item.getOrderTypeCode() == 0 && item.getOrderStatusCode() == 0) {//只有入场
            // Type 0 with status 0 is a stay with no exit yet, so only entrance data and the
            // amount received so far are shown.
            bindEntryOnly(helper, item);
        } else if (item.getOrderTypeCode() == 0 && item.getOrderStatusCode() == 1) {
            bindCompletedStay(helper, item);
        }
// 预约订单
        else if (item.getOrderTypeCode() == 1 && (item.getAppointmentOrderStatusCode() == 0 || item.getAppointmentOrderStatusCode() == 5)) {
            bindPendingAppointment(helper, item);
        } else if (item.getOrderTypeCode() == 1 && (item.getAppointmentOrderStatusCode() == 3 || item.getAppointmentOrderStatusCode() == 4)) {//取消预约
            bindCancelledAppointment(helper, item);
        } else if (item.getOrderTypeCode() == 1 && (item.getAppointmentOrderStatusCode() == 1 || item.getAppointmentOrderStatusCode() == 6 || item.getAppointmentOrderStatusCode() == 7)) {
            bindParkedAppointment(helper, item);
        } else if (item.getOrderTypeCode() == 1 && item.getAppointmentOrderStatusCode() == 2) {
            bindCompletedAppointment(helper, item);
        }
    }

    /**
     * Reveals rl1, rl3 and rl4 for park name, entrance time and received amount, plus rl2 when a
     * space number exists. It shows no owed row, even if the receivable and received amounts
     * differ.
     */
    private void bindEntryOnly(BaseViewHolder holder, ParkRecordEntity item) { //停车场，车位号，入场时间，缴费金额
// 页面显示
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
// 停车场地点
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, item.getParkName());
// 车位号
        if (item.getParkSpaceNumber() != null && !("").equals(item.getParkSpaceNumber())) {
            // Reached only for a non-null, non-empty space number. Otherwise rl2 stays hidden from
            // hideAllRows, and the later rows keep their own ids and labels.
            holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
            holder.setText(R.id.item2, "车  位  号：");
            holder.setText(R.id.item22, item.getParkSpaceNumber());
        }
// 入场时间
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "入场时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(item.getEntranceTime()));
// 缴费金额
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "缴费金额：");
        holder.setText(R.id.item44, MoneyFormatter.format(item.getReceivedMoneyAmount()) + "元");
    }

    /**
     * Fills rl1 to rl6 in order: name, space number, entrance and leave times, formatted duration
     * and received amount. The owed amount uses the last row, rl7, because rl6 is already taken.
     */
    private void bindCompletedStay(BaseViewHolder holder, ParkRecordEntity item) {  //停车场，车位号，入场时间，出场时间，停车时长，缴费金额，欠费金额
// 页面显示
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
// 停车场地点
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, item.getParkName());
// 车位号
        if (item.getParkSpaceNumber() != null && !("").equals(item.getParkSpaceNumber())) {
            holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
            holder.setText(R.id.item2, "车  位  号：");
            holder.setText(R.id.item22, item.getParkSpaceNumber());
        }
// 入场时间
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "入场时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(item.getEntranceTime()));
// 出场时间
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "出场时间：");
        holder.setText(R.id.item44, DateUtils.formatTime(item.getLeaveTime()));
// 停车时长
        holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
        holder.setText(R.id.item5, "停车时长：");
        holder.setText(R.id.item55, DateUtils.formatDuration(item.getParkDuration()));
// 缴费金额
        holder.getView(R.id.rl6).setVisibility(View.VISIBLE);
        holder.setText(R.id.item6, "缴费金额：");
        holder.setText(R.id.item66, MoneyFormatter.format(item.getReceivedMoneyAmount()) + "元");
// 欠费金额
        if ((item.getReceivableMoneyAmount() - item.getReceivedMoneyAmount()) != 0) {
            // Reached only when the receivable and received amounts differ. For example, a
            // receivable of 15 and a received amount of 10 reveal rl7 showing
            // MoneyFormatter.format(5) plus 元. Equal amounts leave rl7 hidden.
            holder.getView(R.id.rl7).setVisibility(View.VISIBLE);
            holder.setText(R.id.item7, "欠费金额：");
            holder.setText(R.id.item77, MoneyFormatter.format(item.getReceivableMoneyAmount() - item.getReceivedMoneyAmount()) + "元");
        }
    }

    /**
     * Shows the fewest rows of any case: name, optional space number, and in rl3 the appointment
     * time instead of an entrance time.
     */
    private void bindPendingAppointment(BaseViewHolder holder, ParkRecordEntity item) { //停车场，车位号，预约时间
// 页面显示
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
// 停车场地点
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, item.getParkName());
// 车位号
        if (item.getParkSpaceNumber() != null && !("").equals(item.getParkSpaceNumber())) {
            holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
            holder.setText(R.id.item2, "车  位  号：");
            holder.setText(R.id.item22, item.getParkSpaceNumber());
        }
// 预约时间
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "预约时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(item.getAppointmentTime()));
    }

    /**
     * Uses rl3 for the appointment time, rl4 for the cancel time, rl5 for the duration, rl6 for
     * the received amount, and rl7 for any owed amount, with the same receivable-minus-received
     * check as a finished stay.
     */
    private void bindCancelledAppointment(BaseViewHolder holder, ParkRecordEntity item) { //取消预约，停车场，车位号，预约时间，取消时间，预约时长，缴费金额，欠费金额
// 页面显示
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
// 停车场地点
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, item.getParkName());
// 车位号
        if (item.getParkSpaceNumber() != null && !("").equals(item.getParkSpaceNumber())) {
            holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
            holder.setText(R.id.item2, "车  位  号：");
            holder.setText(R.id.item22, item.getParkSpaceNumber());
        }
// 预约时间
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "预约时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(item.getAppointmentTime()));
// 取消时间
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "取消时间：");
        holder.setText(R.id.item44, DateUtils.formatTime(item.getCancelOrderTime()));
// 预约时长
        holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
        holder.setText(R.id.item5, "预约时长：");
        // The duration under this label comes from getParkDuration, the same field a finished stay
        // shows as parking time.
        holder.setText(R.id.item55, DateUtils.formatDuration(item.getParkDuration()));
// 缴费金额
        holder.getView(R.id.rl6).setVisibility(View.VISIBLE);
        holder.setText(R.id.item6, "缴费金额：");
        holder.setText(R.id.item66, MoneyFormatter.format(item.getReceivedMoneyAmount()) + "元");
// 欠费金额
        if ((item.getReceivableMoneyAmount() - item.getReceivedMoneyAmount()) != 0) {
            holder.getView(R.id.rl7).setVisibility(View.VISIBLE);
            holder.setText(R.id.item7, "欠费金额：");
            holder.setText(R.id.item77, MoneyFormatter.format(item.getReceivableMoneyAmount() - item.getReceivedMoneyAmount()) + "元");
        }
    }

    /**
     * Shows the appointment time in rl3 and the entrance time in rl4, then the received amount in
     * rl5. There is no leave time, duration or owed row.
     */
    private void bindParkedAppointment(BaseViewHolder holder, ParkRecordEntity item) { //停车场，车位号，预约时间，入场时间，缴费金额
// 页面显示
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
// 停车场地点
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, item.getParkName());
// 车位号
        if (item.getParkSpaceNumber() != null && !("").equals(item.getParkSpaceNumber())) {
            holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
            holder.setText(R.id.item2, "车  位  号：");
            holder.setText(R.id.item22, item.getParkSpaceNumber());
        }
// 预约时间
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "预约时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(item.getAppointmentTime()));
// 入场时间
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "入场时间：");
        holder.setText(R.id.item44, DateUtils.formatTime(item.getEntranceTime()));
// 缴费金额
        holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
        holder.setText(R.id.item5, "缴费金额：");
        holder.setText(R.id.item55, MoneyFormatter.format(item.getReceivedMoneyAmount()) + "元");
    }

    /**
     * This is the only case that uses all eight rows. The received amount sits in rl7, which
     * pushes the conditional owed amount down to rl8.
     */
    private void bindCompletedAppointment(BaseViewHolder holder, ParkRecordEntity item) {  //停车场，车位号，预约时间，入场时间，出场时间，预约时长，缴费金额，欠费金额
// 页面显示
        holder.getView(R.id.rl1).setVisibility(View.VISIBLE);
// 停车场地点
        holder.setText(R.id.item1, "停  车  场：");
        holder.setText(R.id.item11, item.getParkName());
// 车位号
        if (item.getParkSpaceNumber() != null && !("").equals(item.getParkSpaceNumber())) {
            holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
            holder.setText(R.id.item2, "车  位  号：");
            holder.setText(R.id.item22, item.getParkSpaceNumber());
        }
// 预约时间
        holder.getView(R.id.rl3).setVisibility(View.VISIBLE);
        holder.setText(R.id.item3, "预约时间：");
        holder.setText(R.id.item33, DateUtils.formatTime(item.getAppointmentTime()));
// 入场时间
        holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        holder.setText(R.id.item4, "入场时间：");
        holder.setText(R.id.item44, DateUtils.formatTime(item.getEntranceTime()));
// 出场时间
        holder.getView(R.id.rl5).setVisibility(View.VISIBLE);
        holder.setText(R.id.item5, "出场时间：");
        holder.setText(R.id.item55, DateUtils.formatTime(item.getLeaveTime()));
// 预约时长
        holder.getView(R.id.rl6).setVisibility(View.VISIBLE);
        holder.setText(R.id.item6, "预约时长：");
        holder.setText(R.id.item66, DateUtils.formatDuration(item.getParkDuration()));
// 缴费金额
        holder.getView(R.id.rl7).setVisibility(View.VISIBLE);
        holder.setText(R.id.item7, "缴费金额：");
        holder.setText(R.id.item77, MoneyFormatter.format(item.getReceivedMoneyAmount()) + "元");
// 欠费金额
        if ((item.getReceivableMoneyAmount() - item.getReceivedMoneyAmount()) != 0) {
            holder.getView(R.id.rl8).setVisibility(View.VISIBLE);
            holder.setText(R.id.item8, "欠费金额：");
            holder.setText(R.id.item88, MoneyFormatter.format(item.getReceivableMoneyAmount() - item.getReceivedMoneyAmount()) + "元");
        }
    }

    //  隐藏八组行
    public void hideAllRows(BaseViewHolder holder) {
        // Hides every row id the bind methods reveal. A new row added to the layout and shown by a
        // bind method must also be hidden here, or it would carry over to recycled items.
        holder.getView(R.id.rl1).setVisibility(View.GONE);
        holder.getView(R.id.rl2).setVisibility(View.GONE);
        holder.getView(R.id.rl3).setVisibility(View.GONE);
        holder.getView(R.id.rl4).setVisibility(View.GONE);
        holder.getView(R.id.rl5).setVisibility(View.GONE);
        holder.getView(R.id.rl6).setVisibility(View.GONE);
        holder.getView(R.id.rl7).setVisibility(View.GONE);
        holder.getView(R.id.rl8).setVisibility(View.GONE);
    }
}
