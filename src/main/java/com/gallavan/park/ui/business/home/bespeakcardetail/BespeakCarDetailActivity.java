/*
 * Shows one reservation passed in through the intent and offers two actions on it. Cancelling
 * opens the cancel screen with the same entry; unlocking the parking space opens the unlock screen
 * with the order sequence. initViews reads the entry, and initData fills the text views and
 * disables buttons according to the order's status code. It then attaches a presenter that sends
 * no requests.
 */
package com.gallavan.park.ui.business.home.bespeakcardetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.model.entity.home.CancelRegisterEntity;
import com.gallavan.park.model.entity.home.HomeLatestEntry;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.home.bespeakcarcancel.BespeakCarCancelActivity;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

public class BespeakCarDetailActivity extends BaseActivity implements BespeakCarDetailView {

    private BespeakCarDetailPresenter presenter;
    private HomeLatestEntry entry;

    /**
     * BespeakCarDetailView extends BaseView without a type argument, so showData takes Object and
     * must cast; any value other than a CancelRegisterEntity throws ClassCastException.
     */
    @Override
    public void showData(Object o) {
        showCancelInfo((CancelRegisterEntity) o);
    }

    /**
     * The entry is stored under "data", the key initViews reads back; onViewClicked later passes
     * the same entry on to the cancel screen.
     */
    public static Intent newIntent(Context context, HomeLatestEntry item) {
        Intent intent = new Intent(context, BespeakCarDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak_car_detail;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("预约详情");

        entry = (HomeLatestEntry) getIntent().getSerializableExtra("data");
    }

    @InjectView(R.id.car_number)
    TextView mCarNumber;
    @InjectView(R.id.park)
    TextView mPark;
    @InjectView(R.id.car_plate_number)
    TextView mCarPlateNumber;
    @InjectView(R.id.zui_wan_time)
    TextView zuiWanTime;
    @InjectView(R.id.plaint_arrive_time)
    TextView mPlaintArriveTime;
    @InjectView(R.id.yu_yue_complaint_time)
    TextView yuYueComplaintTime;
    @InjectView(R.id.can_btn)
    TextView mCanBtn;
    @InjectView(R.id.unlock_parking)
    TextView mUnlockParking;

    @Override
    protected void initData() {
        setTextIfNotNull(mCarNumber, entry.getPlateNumber());
        setTextIfNotNull(mPark, entry.getParkName());
        setTextIfNotNull(mCarPlateNumber, entry.getParkSpaceNumber());
        setTextIfNotNull(yuYueComplaintTime, DateUtils.formatDateTime(entry.getAppointmentTime()));
        setTextIfNotNull(mPlaintArriveTime, DateUtils.formatDateTime(entry.getEstimatedArriveTime()));
        setTextIfNotNull(zuiWanTime, DateUtils.formatDateTime(entry.getLatestArriveTime()));
        //仅在状态码为0时可以取消预约;
        if (entry.getAppointmentOrderStatusCode() == 6) {
            // Turning off clickability is what stops the click from reaching onViewClicked; the
            // grey background only signals it.
            mCanBtn.setClickable(false);
            mCanBtn.setBackgroundResource(R.drawable.bottom_background_main_grey);
        }else if (entry.getAppointmentOrderStatusCode()!=0){
            mCanBtn.setClickable(false);
            mUnlockParking.setClickable(false);
            mCanBtn.setBackgroundResource(R.drawable.bottom_background_main_grey);
            mUnlockParking.setBackgroundResource(R.drawable.bottom_background_main_grey);
        }

        presenter = new BespeakCarDetailPresenter();
        presenter.attachView(this);
    }

    @OnClick({R.id.can_btn, R.id.unlock_parking})
    public void onViewClicked(View view) {
        // Both branches start a new screen without finishing this one, so pressing back returns
        // here.
        switch (view.getId()) {
            case R.id.can_btn:
                startActivity(BespeakCarCancelActivity.newIntent(this, entry));
                break;
            case R.id.unlock_parking:
                // The unlock screen receives only the order sequence, not the whole entry.
                startActivity(DeblockingParkingActivity.createIntent(this, entry.getOrderSequence()));
                break;
        }

    }

    @Override
    public void showProgress(boolean isShow) {
        showProgressDialog(isShow);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    public void showCancelInfo(CancelRegisterEntity o) {

    }
}
