/*
 * Shows the unlock-parking screen for one order. The order sequence comes in as an intent extra,
 * and pressing confirm opens a progress dialog and asks the presenter to unlock that order. When
 * the presenter reports data, the confirm views hide and a success panel appears, and tapping it
 * opens the parking register screen. Errors come back as a toast. onViewClicked relies on
 * initViews having stored the order sequence and on initData having created the presenter.
 */
package com.gallavan.park.ui.business.home.deblockingparking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.home.parkingregister.ParkingRegisterActivity;

import java.lang.ref.WeakReference;

public class DeblockingParkingActivity extends BaseActivity implements DeblockingParkingView {

    @InjectView(R.id.remind_content)
    TextView remindContent;
    @InjectView(R.id.parking_success)
    LinearLayout parkingSuccess;
    @InjectView(R.id.sure_parking)
    LinearLayout sureParking;
    @InjectView(R.id.sure)
    TextView sure;

    /**
     * Null if the intent carried no orderSequence extra, in which case null is what the unlock
     * request receives.
     */
    private String orderSequence;

    private DeblockingParkingPresenter presenter;

    /**
     * The extra key here must match the one read back in initViews.
     */
    public static Intent createIntent(Context context, String orderSequence){
        Intent intent = new Intent(context, DeblockingParkingActivity.class);
        intent.putExtra("orderSequence", orderSequence);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deblocking_parking;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("解锁停车");

        orderSequence = getIntent().getStringExtra("orderSequence");
    }

    @Override
    protected void initData() {
        // Starts in the confirm state, with the success panel hidden and the prompt and button
        // shown; showParkingSuccess reverses all three.
        parkingSuccess.setVisibility(View.GONE);
        sureParking.setVisibility(View.VISIBLE);
        sure.setVisibility(View.VISIBLE);

        presenter = new DeblockingParkingPresenter();
        // Attaching gives the presenter the view reference that its success and error callbacks
        // use.
        presenter.attachView(this);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // The dialog is shown directly here, and the presenter's callbacks later call
        // showProgress(false).
        progressDialog.setMessage("正在解锁...");
        progressDialog.show();
        presenter.unlock(orderSequence);
    }

    @Override
    public void showProgress(boolean requestFlag) {
        super.showProgressDialog(requestFlag);
    }

    @Override
    public void showToast(String message) {
        super.toast(message);
    }

    /**
     * The message argument is not displayed; only the visibility of the three views changes, and
     * each call replaces the panel's click listener.
     */
    public void showParkingSuccess(String message){
        parkingSuccess.setVisibility(View.VISIBLE);
        sureParking.setVisibility(View.GONE);
        sure.setVisibility(View.GONE);
        // 解锁成功后停车，点击进入停车登记
        parkingSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ParkingRegisterActivity.createIntent(DeblockingParkingActivity.this));
            }
        });
    }

    @Override
    public void showData(String data) {
        showParkingSuccess(data);
    }
}
