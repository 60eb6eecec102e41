/*
 * Shows what is owed after a reservation is cancelled and lets the user pay it. A
 * CancelRegisterEntity is packed by newIntent and read back in initViews. initData then either
 * shows only a return button when the amount is zero, or fills in the charge details and prepares
 * a pay-method popup. Picking WeChat or Alipay shows the progress dialog and calls the presenter,
 * which answers through showResult; that method either runs the Alipay SDK on a worker thread or
 * sends a WeChat pay request. The title back, the back key, bt_back and cancel all open
 * MainActivity and finish this screen.
 */
package com.gallavan.park.ui.business.home.bespeakcarresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.common.PayBean;
import com.gallavan.park.model.entity.common.PayEntity;
import com.gallavan.park.model.entity.common.PayResultEntity;
import com.gallavan.park.model.entity.home.CancelRegisterEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.common.AliPayResultActivity;
import com.gallavan.park.ui.common.PayPopup;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BespeakCarResultActivity extends BaseActivity implements BespeakCarResultView {

    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.park)
    TextView mPark;
    @InjectView(R.id.start_time)
    TextView mStartTime;
    @InjectView(R.id.end_time)
    TextView mEndTime;
    @InjectView(R.id.bespeak_time)
    TextView mBespeakTime;
    @InjectView(R.id.car_plate_number)
    TextView mCarPlateNumber;
    @InjectView(R.id.money_pay)
    TextView mMoneyPay;
    @InjectView(R.id.bottom)
    RelativeLayout mBottom;
    @InjectView(R.id.hint)
    TextView mHint;
    @InjectView(R.id.bt_back)
    TextView mBtBack;
    @InjectView(R.id.ll_detail)
    LinearLayout mDetailData;
    @InjectView(R.id.top)
    LinearLayout mTop;
    private BespeakCarResultPresenter presenter;
    private CancelRegisterEntity cancelEntity;
    private PayPopup payDialog;

    /**
     * The "entity" key must match the one initViews reads with getSerializableExtra, so the entity
     * class has to stay Serializable.
     */
    public static Intent newIntent(Context context, CancelRegisterEntity cancelRegisterInfo){
        Intent intent = new Intent(context, BespeakCarResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", cancelRegisterInfo);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak_car_rusult;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BespeakCarResultActivity.this, MainActivity.class));
                finish();
            }
        });
        titleBar.setTitle("取消预约");
        // Read here rather than in initData because initData depends on cancelEntity already being
        // set.
        cancelEntity = (CancelRegisterEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initData() {
        // A null entity leaves every optional view in its layout default, so the screen shows no
        // charge and no buttons are revealed.
        if(cancelEntity != null) {
            if (cancelEntity.getReceivableMoneyAmount() == 0) {
                mBtBack.setVisibility(View.VISIBLE);
            } else {
                // The presenter and payDialog are only created in this nonzero branch, where the
                // pay controls become visible. The to_pay handler and the popup callbacks depend
                // on that.
                presenter = new BespeakCarResultPresenter();
                presenter.attachView(this);
                mBottom.setVisibility(View.VISIBLE);
                mHint.setVisibility(View.VISIBLE);
                mDetailData.setVisibility(View.VISIBLE);

                setTextIfNotNull(mMoney, MoneyFormatter.format(cancelEntity.getReceivableMoneyAmount()));
                setTextIfNotNull(mPark, cancelEntity.getParkName());
                setTextIfNotNull(mStartTime, DateUtils.formatDateTime(cancelEntity.getAppointmentTime()));
                // The end time is the moment this screen is filled in, not a value from the
                // entity.
                setTextIfNotNull(mEndTime, DateUtils.getCurrentTime());
                setTextIfNotNull(mBespeakTime, DateUtils.formatDuration(cancelEntity.getBillingDuration()));
                setTextIfNotNull(mCarPlateNumber, cancelEntity.getParkSpaceId());

                // The label "合计：" is three characters, so a highlight range starting at index 3
                // begins at the currency sign. For a formatted amount "5.00", money is "合计：￥5.00"
                // (length 8), and the range passed is 3 to 8.
                String money = "合计：￥" + MoneyFormatter.format(cancelEntity.getReceivableMoneyAmount());
                setHighlightText(mMoneyPay, money, 3, money.length());

                payDialog = new PayPopup(this); // 选择支付方式的弹窗
                payDialog.setListener(new PayPopup.PayActionListener() {
                    @Override
                    public void payByWechat() {
                            // The dialog is shown here because payOutstandingOrder does not show
                            // progress itself. The presenter hides it once the request returns.
                            progressDialog.show();
                            presenter.payOutstandingOrder(cancelEntity.getPrePaymentSequence(), PayBean.WX_PAY);
                    }

                    @Override
                    public void payByAlipay() {
                        progressDialog.show();
                        presenter.payOutstandingOrder(cancelEntity.getPrePaymentSequence(), PayBean.ALI_PAY);
                    }
                });
            }
        }
    }

    /**
     * All three ids arrive through the injector's listeners. cancel and bt_back do the same thing
     * as the back key.
     */
    @OnClick({R.id.cancel, R.id.bt_back, R.id.to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.bt_back:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.to_pay:
                // The amount passed to the popup is formatted the same way as mMoney, so both show
                // the same figure.
                payDialog.show(mTop, MoneyFormatter.format(cancelEntity.getReceivableMoneyAmount()));
                break;
        }
    }



    /**
     * Back goes to MainActivity instead of the previous screen, so the user does not return to the
     * cancellation flow.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showProgress(boolean active) {
        showProgressDialog(active);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    /**
     * Data from the generic BaseView callback is handled by the same code as the presenter's
     * showResult.
     */
    @Override
    public void showData(PayEntity data) {
        showResult(data);
    }

    @Override
    public void showResult(PayEntity result) {
        // A null result only toasts. The progress dialog is left to the presenter's
        // showProgress(false) that follows this call.
        if (result == null) {
            toast("支付失败");
        } else if (!TextUtils.isEmpty(result.getOrderInfo())) {
            final String orderInfo = result.getOrderInfo();

            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and
            // hands its outcome back through runOnUiThread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(BespeakCarResultActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    PayResultEntity payResult = new PayResultEntity(result);
                    final String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String resultStr;

                            // Only the status "9000" counts as success; any other status,
                            // including null, is reported as a failure.
                            if (TextUtils.equals(resultInfo, "9000")) {
                                resultStr = "支付成功";
                            } else {
                                resultStr = "支付失败";
                            }
                            toast(resultStr);
                            // Both outcomes go to the result screen with the message text, and
                            // this screen finishes either way.
                            startActivity(AliPayResultActivity.createIntent(BespeakCarResultActivity.this, resultStr));
                            finish();
                        }
                    });

                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else {
            // An empty or null orderInfo is taken to mean a WeChat order, so the SDK is registered
            // with the app id from the response before the request is built.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, result.getAppid());

            msgApi.registerApp(result.getAppid());
            PayReq request = new PayReq();
            request.appId = result.getAppid();
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepay_id();
            // The package value is the fixed string the WeChat app-pay request expects. The
            // remaining fields are copied unchanged from the server response.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = result.getNoncestr();
            request.timeStamp = result.getTimestamp();
            request.sign = result.getPaySign();
            // The dialog is dismissed before control passes to WeChat, because the WeChat result
            // does not come back through this activity.
            progressDialog.dismiss();
            msgApi.sendReq(request);
        }
    }
}
