/*
 * Shows the outstanding parking orders returned by PayLeavePresenter, sums their fees and starts
 * payment through WeChat Pay or Alipay. initData builds the list, the pay-type popup and the
 * presenter, then asks for orders. The presenter answers through showData, which stores
 * prePaymentSequence and fee. The pay button opens the popup only when fee is nonzero, and a
 * chosen type sends prePaymentSequence back to the presenter, whose reply reaches showPayEntity. A
 * repeating timer asks for the list again until the activity is destroyed.
 */
package com.gallavan.park.ui.business.home.payleave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallavan.park.R;
import com.gallavan.park.util.CountDownTimer;
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.bean.common.PayBean;
import com.gallavan.park.model.entity.common.PayEntity;
import com.gallavan.park.model.entity.common.PayResultEntity;
import com.gallavan.park.model.entity.home.OutstandingOrderEntity;
import com.gallavan.park.model.entity.home.PayOrderEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.common.AliPayResultActivity;
import com.gallavan.park.ui.common.PayPopup;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.widgets.MyRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayLeaveActivity extends BaseActivity implements PayLeaveView {
    @InjectView(R.id.mList)
    MyRecyclerView mList;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.pay)
    RelativeLayout mRLPay;
    private PayLeaveAdapter adapter;
    private List<OutstandingOrderEntity> orders;
    private PayPopup payTypeDialog;
    /**
     * Sum of getFee over the last list shown. It stays zero until showData runs, which keeps
     * onViewClicked from opening the popup.
     */
    private int fee;
    private PayLeavePresenter presenter;
    /**
     * Sequence from the last order reply. Both popup actions refuse to pay while it is null or
     * empty and show a toast instead.
     */
    private String prePaymentSequence;
    private CountDownTimer periodicTimer;
    /**
     * Set in onDestroy so that a later timer tick neither restarts the timer nor requests data.
     */
    private boolean destroyed = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, PayLeaveActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_leave;
    }

    @Override
    protected void initViews() {
        TitleBar mTitleBar = new TitleBar(new WeakReference<Activity>(this));
        mTitleBar.setBackToFinish();
        mTitleBar.setTitle("缴费");
    }

    @Override
    protected void initData() {
        orders = new ArrayList<>();
        adapter = new PayLeaveAdapter(this, orders);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        payTypeDialog = new PayPopup(this);
        payTypeDialog.setListener(new PayPopup.PayActionListener() {
            @Override
            public void payByWechat() {
                if (TextUtils.isEmpty(prePaymentSequence)) {
                    PayLeaveActivity.this.toast("未获取订单详情，无法发起支付");
                } else {
                    presenter.requestPayment(prePaymentSequence, PayBean.WX_PAY);
                }
            }

            @Override
            public void payByAlipay() {
                if (TextUtils.isEmpty(prePaymentSequence)) {
                    PayLeaveActivity.this.toast("未获取订单详情，无法发起支付");
                } else {
                    presenter.requestPayment(prePaymentSequence, PayBean.ALI_PAY);
                }
            }
        });
        // attachView must come before requestOutstandingOrders, because that call reaches the view
        // through viewRef at once to show progress.
        presenter = new PayLeavePresenter();
        presenter.attachView(this);
        presenter.requestOutstandingOrders();
        // The first load is already requested above, so the timer only drives the later refreshes.
        initTimer();
    }

    @OnClick(R.id.to_pay)
    public void onViewClicked() {
        // fee is an int total, so only an exact zero blocks payment; otherwise the popup receives
        // mList and the formatted total.
        if (fee == 0) {
            toast("金额为0元，无需缴费");
        } else {
            payTypeDialog.show(mList, MoneyFormatter.format(fee));
        }
    }

    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void showPayEntity(PayEntity bean) {
        // A successful request that yields a null entity is still reported as a failure.
        if (bean == null) {
            toast("支付失败");
        } else {
            // A non-empty orderInfo selects Alipay; any other reply is treated as WeChat
            // parameters.
            if(!TextUtils.isEmpty(bean.getOrderInfo())) {
                final String orderInfo = bean.getOrderInfo();
                // payV2 runs on a new worker thread, and its result is handed back through
                // runOnUiThread before any toast, navigation or finish.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayLeaveActivity.this);
                        Map<String, String> map = alipay.payV2(orderInfo, true);
                        PayResultEntity authResult = new PayResultEntity(map);
                        final String resultStatus = authResult.getResultStatus();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String showText;
                                // Only result status 9000 gives the success text. Either way, the
                                // result screen opens with that text and this activity finishes.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    showText = "支付成功";
                                } else {
                                    showText = "支付失败";
                                }
                                toast(showText);
                                startActivity(AliPayResultActivity.createIntent(PayLeaveActivity.this, showText));
                                finish();
                            }
                        });
                    }
                }).start();
            }else {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, bean.getAppid());
                msgApi.registerApp(bean.getAppid());
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepay_id();
                // packageValue is a fixed literal and is not taken from the reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.sign = bean.getPaySign();
                // Progress is dismissed here before the request goes to WeChat; the presenter also
                // calls showProgress(false) after this method returns.
                progressDialog.dismiss();
                msgApi.sendReq(req);
            }
        }
    }


    @Override
    public void showData(PayOrderEntity bean) {
        // A reply with no data list leaves the previous list, total and sequence as they were.
        if (bean != null && bean.getDataList() != null) {
            this.prePaymentSequence = bean.getPrePaymentSequence();
            // The list is cleared and refilled in place, then the adapter is notified, so rows
            // from an earlier refresh do not pile up.
            this.orders.clear();
            this.orders.addAll(bean.getDataList());
            adapter.setEmptyView(R.layout.view_nothing, (ViewGroup) mList.getParent());
            adapter.notifyDataSetChanged();
            mRLPay.setVisibility(View.VISIBLE);
            // The total restarts from zero on each reply so that refreshes do not accumulate. For
            // example, fees of 500 and 300 give a fee of 800.
            fee = 0;
            for (OutstandingOrderEntity entity : bean.getDataList()
                    ) {
                fee += entity.getFee();
            }
            String text = "合计：￥" + MoneyFormatter.format(fee);

            // In 合计：￥ the ￥ sign sits at index 3, so offsets 3 to the text length cover the sign
            // and the amount.
            setHighlightText(mMoney, text, 3, text.length());
        }
    }

    private void initTimer() {
        // Built with 300 and started at once. The onTick overload that takes a seconds value, and
        // onFinish, do nothing.
        periodicTimer = new CountDownTimer(300);
        periodicTimer.setListener(new CountDownTimer.CountDownListener() {
            @Override
            public void onTick(int secondsUntilFinished) {

            }

            @Override
            public void onTick() {
                // Ticks after destruction are ignored. Otherwise the restart is posted on mMoney
                // with a 600 ms delay, and that posted runnable is what keeps the refresh loop
                // going.
                if (!destroyed) {
                    // restart the timer shortly after, and refresh the order list
                    mMoney.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            periodicTimer.start();
                        }
                    }, 600);
                    presenter.requestOutstandingOrders();
                }
            }

            @Override
            public void onFinish() {

            }
        });
        periodicTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity destroyed and stops the timer so that later ticks skip the refresh.
        destroyed = true;
        periodicTimer.stop();
    }

}
