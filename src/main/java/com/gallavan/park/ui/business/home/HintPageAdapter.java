/*
 * Supplies the pages of a rolling hint pager on the home screen, one page per HomeLatestEntry.
 * Each page's view is inflated once and stored in a PageItem with a ViewHolder, and that holder
 * rebinds it to its entry whenever the pager asks for it. The ViewHolder reads the entry's numeric
 * type, hides the optional rows, then calls one bind method per type. Each bind method fills the
 * message rows with coloured text and points the action button at the pay screen or the unlocking
 * screen. Two span helpers at the end do all the colouring.
 */
package com.gallavan.park.ui.business.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.entity.common.SpannableStringEntity;
import com.gallavan.park.model.entity.home.HomeLatestEntry;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.ui.business.home.payleave.PayLeaveActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HintPageAdapter extends StaticPagerAdapter {

    /**
     * One cache slot per entry, created empty in the constructor and filled lazily by getView;
     * slot i always pairs with entries.get(i).
     */
    private List<PageItem> items;
    private Context context;
    private List<HomeLatestEntry> entries;

    /**
     * Calling entries.size() means a null list throws here. The number of slots is fixed now,
     * while getCount reads entries live, so the two agree only while the list keeps its length.
     */
    public HintPageAdapter(Context context, List<HomeLatestEntry> entries) {
        this.context = context;
        this.entries = entries;
        items = new ArrayList<PageItem>();
        for (int i = 0; i < entries.size(); i++) {
            items.add(new PageItem());
        }
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflate and inject only on the first request for this position, so later calls reuse the
        // same view and holder. With attachToRoot false, attaching the view is left to the pager.
        if (items.get(position).getItemView() == null) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hint_item, container, false);
            items.get(position).setItemView(itemView);

            ViewHolder holder = new ViewHolder(itemView, context);
            items.get(position).setHolder(holder);
        }
        // Binding runs on every call, cached view or not, so time-based text such as the parking
        // duration is recomputed against the current clock.
        items.get(position).getHolder().bindEntry(entries.get(position));
        return items.get(position).getItemView();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    /**
     * Holds one page's row views, injected by ButterKnife from the annotated ids, plus the context
     * used for colours, strings and starting activities.
     */
    static class ViewHolder {
        @InjectView(R.id.item1)
        TextView mRemindItem1;
        @InjectView(R.id.item2)
        TextView mRemindItem2;
        @InjectView(R.id.item3)
        TextView mRemindItem3;
        @InjectView(R.id.item4)
        TextView mRemindItem4;
        @InjectView(R.id.item5)
        TextView mRemindItem5;
        @InjectView(R.id.tixin_action)
        TextView mRemindItemAction;
        @InjectView(R.id.parking_status)
        RelativeLayout mParkingStatus;

        private Context context;

        /**
         * Injection must happen before any bind call, because every bind method dereferences the
         * injected fields.
         */
        ViewHolder(View view, Context context) {
            ButterKnife.inject(this, view);
            this.context = context;
        }

        public void bindEntry(HomeLatestEntry entry) {
            // A null type returns before the reset below, so the page keeps whatever it showed
            // when it was last bound.
            if (entry.getLatestType() == null) {
                return;
            }
            // Integer.valueOf throws NumberFormatException for a non-numeric type string, and that
            // exception propagates out of getView.
            int type = Integer.valueOf(entry.getLatestType());

            // The holder is reused, so the optional rows and the action button are hidden first,
            // and each bind method re-shows only the rows it needs. mRemindItem1 and
            // mParkingStatus are not reset here, so a page bound as type 0 keeps its status area
            // hidden until a later type shows it again.
            mRemindItem2.setVisibility(View.GONE);
            mRemindItem3.setVisibility(View.GONE);
            mRemindItem4.setVisibility(View.GONE);
            mRemindItem5.setVisibility(View.GONE);
            mRemindItemAction.setVisibility(View.GONE);

            // Types 2 and 10 share one layout, as do types 4 and 11. Any other value falls to
            // default, leaving only the reset above, so mRemindItem1 keeps its previous text.
            switch (type) {
                case 1: //正在停车中
                    bindParkingEntry(entry);
                    break;

                case 2: //预约已成功提醒
                case 10:
                    bindReservedEntry(entry);
                    break;

                case 3: //预约取消
                    bindCancelledEntry(entry);
                    break;

                case 4:
                case 11: //有预约停在停车场
                    bindParkedAppointmentEntry(entry);
                    break;

                case 5: //预约超时提醒
                    bindExpiredReservationEntry(entry);
                    break;

                case 6: //已缴费待离场提醒
                    bindPaidWaitingLeaveEntry(entry);
                    break;

                case 7: //已缴费离场超时提醒
                    bindPaidOvertimeEntry(entry);
                    break;

                case 8: //预约车位已解锁
                    bindSpaceUnlockedEntry(entry);
                    break;

                case 9: //费用未支付提醒
                    bindUnpaidFeeEntry(entry);
                    break;

                case 0: //无停车信息
                    mParkingStatus.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        /**
         * Type 1 means the car is parked. The status-area listener does nothing, and the action
         * button opens PayLeaveActivity.
         */
        private void bindParkingEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //缴费离开
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费\n离开");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            //您的车辆已经停在XXX
            String carInParking = "您的车辆已经停在" + entry.getParkName();
            // Offset 8 is the length of the fixed prefix, so only the appended park name turns
            // blue_bottom.
            applyColorSpan(mRemindItem1, carInParking, 8, carInParking.length(), R.color.blue_bottom);

            //停车开始时间
            mRemindItem2.setVisibility(View.VISIBLE);
            String startTime = context.getString(R.string.parking_start_time) + DateUtils.formatDateTime(entry.getEntranceTime());
            // Offset 5 is a constant, so the colour starts at character 5 whatever the length of
            // the parking_start_time resource. This row shows date and time, whereas the type 4/11
            // layout shows only the time.
            applyColorSpan(mRemindItem2, startTime, 5, startTime.length(), R.color.main_text_color);

            //停车时长
            mRemindItem3.setVisibility(View.VISIBLE);
            Date now = new Date();
            // Computes elapsed whole minutes since entrance: milliseconds are divided by 1000,
            // then by 60, truncating each time. An entrance 90 minutes 59 seconds ago gives
            // 5,459,000 ms, then 5459 s, then 90 minutes.
            int duration = (int) ((now.getTime() - DateUtils.parse(entry.getEntranceTime()).getTime()) / 1000 / 60);
            String durationTime = "停车时长：" + DateUtils.formatDuration(duration);
            applyColorSpan(mRemindItem3, durationTime, 5, durationTime.length(), R.color.main_text_color);
        }

        /**
         * Types 2 and 10 mean a space is reserved. The entry parameter is final so the click
         * listener can capture it.
         */
        private void bindReservedEntry(final HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //解锁停车
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("解锁\n停车");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the unlocking screen for this entry's order sequence, which is read
                    // when the button is clicked.
                    context.startActivity(DeblockingParkingActivity.createIntent(context, entry.getOrderSequence()));
                }
            });

            //您的车辆已经预约XXX车位
            String[] text1 = {"您的车辆已经预约"
                    , entry.getParkName()
                    , entry.getParkSpaceNumber()
                    , "车位"
            };

            // Offsets come from the concatenated pieces because the park name and space number
            // vary. With park name "AB" and space "07", beforeSpan is 10 characters and
            // throughSpan 12, so only characters 10 and 11, the space number, turn blue_bottom.
            List<SpannableStringEntity> entities = new ArrayList<SpannableStringEntity>();
            String beforeSpan = text1[0] + text1[1];
            String throughSpan = beforeSpan + text1[2];
            entities.add(new SpannableStringEntity(beforeSpan.length(), throughSpan.length(), R.color.blue_bottom));

            applyColorSpans(mRemindItem1, text1, entities);

            mRemindItem2.setVisibility(View.GONE);

            //预约完成时间
            String finishTime = "预约完成时间：" + DateUtils.formatTime(entry.getAppointmentTime());
            // Seven is the label length, including the full-width colon, so only the formatted
            // time is coloured.
            applyColorSpan(mRemindItem2, finishTime, 7, finishTime.length(), R.color.main_text_color);

            //计划到达时间
            mRemindItem3.setVisibility(View.VISIBLE);
            String planArriveTime = "计划到达时间：" + DateUtils.formatTime(entry.getEstimatedArriveTime());
            applyColorSpan(mRemindItem3, planArriveTime, 7, planArriveTime.length(), R.color.main_text_color);

            //最晚到达时间
            String latestArriveTime = "最晚到达时间：" + DateUtils.formatTime(entry.getLatestArriveTime());
            mRemindItem4.setVisibility(View.VISIBLE);
            // Of the rows in this layout, only the latest-arrival row uses the red text colour.
            applyColorSpan(mRemindItem4, latestArriveTime, 7, latestArriveTime.length(), R.color.main_text_color_red);
        }

        /**
         * Type 3 means the reservation was cancelled. Its action button opens the same pay screen
         * as the leave flows.
         */
        private void bindCancelledEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //缴费
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            //您的车辆预约已取消，请您支付预约费用
            mRemindItem1.setVisibility(View.VISIBLE);
            String message = "您的车辆预约已取消，请您支付预约费用";
            // Offset 10 skips the first clause up to and including its full-width comma, so only
            // the request to pay is red.
            applyColorSpan(mRemindItem1, message, 10, message.length(), R.color.main_text_color_red);

            //计划到达时间
            mRemindItem2.setVisibility(View.VISIBLE);
            String planArriveTime = "计划到达时间：" + DateUtils.formatTime(entry.getEstimatedArriveTime());
            applyColorSpan(mRemindItem2, planArriveTime, 7, planArriveTime.length(), R.color.main_text_color);

            //最晚到达时间
            String latestArriveTime = "最晚到达时间：" + DateUtils.formatTime(entry.getLatestArriveTime());
            mRemindItem3.setVisibility(View.VISIBLE);
            applyColorSpan(mRemindItem3, latestArriveTime, 7, latestArriveTime.length(), R.color.main_text_color_red);
        }

        /**
         * Types 4 and 11 mean a car with a reservation is already in the lot. The page has four
         * rows: park, appointment time, entrance time and duration, and here the entrance shows
         * only the time.
         */
        private void bindParkedAppointmentEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //缴费离开
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费\n离开");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            //您的车辆已经停在XXX
            String carInParking = "您的车辆已经停在" + entry.getParkName();
            applyColorSpan(mRemindItem1, carInParking, 8, carInParking.length(), R.color.blue_bottom);

            mRemindItem2.setVisibility(View.VISIBLE);
            //预约时间
            String appointmentTime = "预约时间：" + DateUtils.formatTime(entry.getAppointmentTime());
            applyColorSpan(mRemindItem2, appointmentTime, 5, appointmentTime.length(), R.color.main_text_color);

            //停车开始时间
            mRemindItem3.setVisibility(View.VISIBLE);
            String startTime = context.getString(R.string.parking_start_time) + DateUtils.formatTime(entry.getEntranceTime());
            applyColorSpan(mRemindItem3, startTime, 5, startTime.length(), R.color.main_text_color);

            //停车时长
            mRemindItem4.setVisibility(View.VISIBLE);
            Date now = new Date();
            // Uses the same truncated-minute calculation as type 1, but in the fourth row, because
            // the second row holds the appointment time.
            int duration = (int) ((now.getTime() - DateUtils.parse(entry.getEntranceTime()).getTime()) / 1000 / 60);
            String durationTime = "停车时长：" + DateUtils.formatDuration(duration);
            applyColorSpan(mRemindItem4, durationTime, 5, durationTime.length(), R.color.main_text_color);
        }

        /**
         * Type 5 means the reservation expired without an arrival. Rows 1, 3, 4 and 5 are shown,
         * while row 2 stays hidden from the reset.
         */
        private void bindExpiredReservationEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //缴费
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            //您的车辆未在约定时间到达，已自动取消，并请您支付预约费用。
            String[] text1 = {"您的车辆未在约定时间到达，已自动取消，"
                    , "并请您支付预约费用"
                    , "。"
            };
            List<SpannableStringEntity> entities = new ArrayList<SpannableStringEntity>();
            String beforeSpan = text1[0];
            String throughSpan = beforeSpan + text1[1];
            // The red span starts where the first clause ends and ends after the second piece, so
            // the final full stop keeps the default colour.
            entities.add(new SpannableStringEntity(beforeSpan.length(), throughSpan.length(), R.color.main_text_color_red));

            applyColorSpans(mRemindItem1, text1, entities);

            //计划到达时间
            mRemindItem3.setVisibility(View.VISIBLE);
            String planArriveTime = "计划到达时间：" + DateUtils.formatTime(entry.getEstimatedArriveTime());
            applyColorSpan(mRemindItem3, planArriveTime, 7, planArriveTime.length(), R.color.main_text_color);

            //最晚到达时间
            String latestArriveTime = "最晚到达时间：" + DateUtils.formatTime(entry.getLatestArriveTime());
            mRemindItem4.setVisibility(View.VISIBLE);
            applyColorSpan(mRemindItem4, latestArriveTime, 7, latestArriveTime.length(), R.color.main_text_color);

            //应收金额
            String receiveTotal = "应收金额：" + MoneyFormatter.format(entry.getReceivableMoneyAmount());
            mRemindItem5.setVisibility(View.VISIBLE);
            // The amount comes from MoneyFormatter; everything after the five-character label is
            // blue_bottom.
            applyColorSpan(mRemindItem5, receiveTotal, 5, receiveTotal.length(), R.color.blue_bottom);
        }

        /**
         * Type 6 means the fee is paid and the car has yet to leave. The reset hid the action
         * button and nothing here shows it again, so this page has no action.
         */
        private void bindPaidWaitingLeaveEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //您的车辆已经完成缴费，为避免超时重新收费，请在XX内离场
            String[] text1 = {"您的车辆已经完成缴费，为避免超时重新收费，"
                    , "请在" + DateUtils.formatDuration(entry.getFreeParkDuration()) + "内离场"
            };
            // The blue span covers the whole second piece, including the free-park duration from
            // DateUtils.formatDuration.
            List<SpannableStringEntity> entities = new ArrayList<SpannableStringEntity>();
            String beforeSpan = text1[0];
            String throughSpan = beforeSpan + text1[1];
            entities.add(new SpannableStringEntity(beforeSpan.length(), throughSpan.length(), R.color.blue_bottom));

            applyColorSpans(mRemindItem1, text1, entities);

            //缴费时间
            String payTime = "缴费时间：" + DateUtils.formatTime(entry.getBillingTime());
            mRemindItem3.setVisibility(View.VISIBLE);
            applyColorSpan(mRemindItem3, payTime, 5, payTime.length(), R.color.main_text_color);

            //停车时长
            mRemindItem4.setVisibility(View.VISIBLE);
            Date now = new Date();
            // Duration is measured from the entrance time, not from the billing time shown in the
            // row above.
            int duration = (int) ((now.getTime() - DateUtils.parse(entry.getEntranceTime()).getTime()) / 1000 / 60);
            String durationTime = "停车时长：" + DateUtils.formatDuration(duration);
            applyColorSpan(mRemindItem4, durationTime, 5, durationTime.length(), R.color.main_text_color);
        }

        /**
         * Type 7 means the car stayed past its paid window; the action leads back to the pay
         * screen.
         */
        private void bindPaidOvertimeEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //缴费离开
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费\n离开");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            //您的车辆缴费完成后未及时离场，请在离场前补交超时停车费用。
            String[] text1 = {"您的车辆缴费完成后未及时离场，"
                    , "请在离场前补交超时停车费用"
                    , "。"
            };
            List<SpannableStringEntity> entities = new ArrayList<SpannableStringEntity>();
            String beforeSpan = text1[0];
            String throughSpan = beforeSpan + text1[1];
            entities.add(new SpannableStringEntity(beforeSpan.length(), throughSpan.length(), R.color.main_text_color_red));

            applyColorSpans(mRemindItem1, text1, entities);

            //缴费时间
            String payTime = "缴费时间：" + DateUtils.formatTime(entry.getBillingTime());
            mRemindItem3.setVisibility(View.VISIBLE);
            applyColorSpan(mRemindItem3, payTime, 5, payTime.length(), R.color.main_text_color);

            //停车时长
            mRemindItem4.setVisibility(View.VISIBLE);
            Date now = new Date();
            int duration = (int) ((now.getTime() - DateUtils.parse(entry.getEntranceTime()).getTime()) / 1000 / 60);
            String durationTime = "停车时长：" + DateUtils.formatDuration(duration);
            applyColorSpan(mRemindItem4, durationTime, 5, durationTime.length(), R.color.main_text_color);
        }

        /**
         * Type 8 means the reserved space is unlocked. Its span is built as in type 2: prefix plus
         * park name gives the start, and adding the space number gives the end, so only the number
         * is coloured.
         */
        private void bindSpaceUnlockedEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //缴费离开
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费\n离开");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            //您预约的XXX车位已解锁，请您停车
            String[] text1 = {"您预约的"
                    , entry.getParkName()
                    , entry.getParkSpaceNumber()
                    , "车位已解锁，请您停车"
            };

            List<SpannableStringEntity> entities = new ArrayList<SpannableStringEntity>();
            String beforeSpan = text1[0] + text1[1];
            String throughSpan = beforeSpan + text1[2];
            entities.add(new SpannableStringEntity(beforeSpan.length(), throughSpan.length(), R.color.blue_bottom));

            applyColorSpans(mRemindItem1, text1, entities);

            //预约时间
            mRemindItem2.setVisibility(View.VISIBLE);
            String appointmentTime = "预约时间：" + DateUtils.formatTime(entry.getAppointmentTime());
            applyColorSpan(mRemindItem2, appointmentTime, 5, appointmentTime.length(), R.color.main_text_color);

            //计划到达时间
            mRemindItem3.setVisibility(View.VISIBLE);
            String planArriveTime = "计划到达时间：" + DateUtils.formatTime(entry.getEstimatedArriveTime());
            applyColorSpan(mRemindItem3, planArriveTime, 7, planArriveTime.length(), R.color.main_text_color);
        }

        /**
         * Type 9 means a fee is unpaid. The red span is the fourth piece, and it starts after the
         * combined length of the prefix, the park name and the middle clause.
         */
        private void bindUnpaidFeeEntry(HomeLatestEntry entry) {
            mParkingStatus.setVisibility(View.VISIBLE);
            mParkingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //缴费
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            //您的车辆在XXX的停车费用未缴纳，请及时补交。
            String[] text1 = {"您的车辆在"
                    , entry.getParkName()
                    , "的停车费用未缴纳，"
                    , "请及时补交"
                    , "。"
            };
            List<SpannableStringEntity> entities = new ArrayList<SpannableStringEntity>();
            String beforeSpan = text1[0] + text1[1] + text1[2];
            String throughSpan = beforeSpan + text1[3];
            entities.add(new SpannableStringEntity(beforeSpan.length(), throughSpan.length(), R.color.main_text_color_red));

            applyColorSpans(mRemindItem1, text1, entities);

            //预约时间
            mRemindItem2.setVisibility(View.VISIBLE);
            String appointmentTime = "预约时间：" + DateUtils.formatTime(entry.getAppointmentTime());
            applyColorSpan(mRemindItem2, appointmentTime, 5, appointmentTime.length(), R.color.main_text_color);

            //出场时间
            mRemindItem3.setVisibility(View.VISIBLE);
            // Leave time uses formatDateTime, so unlike the time-only rows it includes the date.
            String leaveTime = "出场时间：" + DateUtils.formatDateTime(entry.getLeaveTime());
            applyColorSpan(mRemindItem3, leaveTime, 5, leaveTime.length(), R.color.main_text_color);

            //应收金额
            String receiveTotal = "应收金额：" + MoneyFormatter.format(entry.getReceivableMoneyAmount());
            mRemindItem5.setVisibility(View.VISIBLE);
            applyColorSpan(mRemindItem5, receiveTotal, 5, receiveTotal.length(), R.color.blue_bottom);
        }

        /**
         * Colours the range from startPosition up to endPosition with one colour resource resolved
         * through ContextCompat; callers pass text.length() so the colour runs to the end. A null
         * text becomes "0", and setSpan throws IndexOutOfBoundsException if either position falls
         * outside the text.
         */
        protected void applyColorSpan(TextView textView, String text, int startPosition, int endPosition, int colorId) {
            if (text == null) text = "0";
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId))
                    , startPosition
                    , endPosition
                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            textView.setText(spannable);
        }

        /**
         * Joins the pieces in array order, then applies every entity's colour. Entity offsets are
         * positions in the joined string, so the caller must compute them by concatenating the
         * same pieces in the same order. An empty entity list leaves the text uncoloured.
         */
        protected void applyColorSpans(TextView textView, String[] text, List<SpannableStringEntity> entities) {
            String textTemp = "";
            for (String s : text) {
                // A null piece is appended as the four characters "null". Offsets stay consistent
                // because the callers concatenate the same values when computing the span.
                textTemp += s;
            }

            Spannable spannable = new SpannableString(textTemp);
            for (SpannableStringEntity entity : entities) {
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, entity.getColorId()))
                        , entity.getStartPosition()
                        , entity.getEndPosition()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            textView.setText(spannable);
        }
    }

    /**
     * Caches one position's inflated view and its holder; both are null until getView first fills
     * them.
     */
    private class PageItem {
        private View itemView;

        private ViewHolder holder;

        public View getItemView() {
            return itemView;
        }

        public void setItemView(View itemView) {
            this.itemView = itemView;
        }

        public ViewHolder getHolder() {
            return holder;
        }

        public void setHolder(ViewHolder holder) {
            this.holder = holder;
        }
    }
}
