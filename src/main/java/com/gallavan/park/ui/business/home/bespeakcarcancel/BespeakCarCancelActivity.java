/*
 * Lets the user cancel a reservation after seeing what it will cost. The reservation entry arrives
 * in the intent, and initData attaches a presenter and asks it for the cancellation fee.
 * showCancelMoney stores the reply and writes a reminder with the amount coloured. Pressing sure
 * then asks the presenter to cancel the order, and on success showData opens the result screen;
 * pressing cancel just closes the screen. cancelMoney is the shared state that decides which
 * request the sure button sends.
 */
package com.gallavan.park.ui.business.home.bespeakcarcancel;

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
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.entity.common.SpannableStringEntity;
import com.gallavan.park.model.entity.home.CancelBespeakMoneyEntity;
import com.gallavan.park.model.entity.home.CancelRegisterEntity;
import com.gallavan.park.model.entity.home.HomeLatestEntry;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.home.bespeakcarresult.BespeakCarResultActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BespeakCarCancelActivity extends BaseActivity implements BespeakCarCancelView {

    private BespeakCarCancelPresenter presenter;
    private HomeLatestEntry entry;

    /**
     * Null until the fee request succeeds; while it is null, the sure button repeats the fee
     * request instead of cancelling.
     */
    CancelBespeakMoneyEntity cancelMoney;

    /**
     * The entry is stored under the "data" key, which initViews reads back; initData calls
     * getOrderSequence on it, so the extra must be present.
     */
    public static Intent newIntent(Context context, HomeLatestEntry item) {
        Intent intent = new Intent(context, BespeakCarCancelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak_car_cancel;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("取消预约");

        entry = (HomeLatestEntry) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        // initData relies on the entry set in initViews, so initViews must run first. The view is
        // attached before the request is sent so that the callback's viewRef.get() can reach this
        // activity.
        presenter = new BespeakCarCancelPresenter();
        presenter.attachView(this);
        progressDialog.show();
        progressDialog.setMessage("正在请求预约金额...");
        presenter.loadCancelMoney(entry.getOrderSequence());
    }

    @InjectView(R.id.remind_content)
    TextView remindContent;

    @OnClick({R.id.sure, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                if (cancelMoney == null) {
                    progressDialog.setMessage("正在请求预约金额...");
                    progressDialog.show();
                    presenter.loadCancelMoney(entry.getOrderSequence());
                } else {
                    progressDialog.setMessage("正在取消预约...");
                    progressDialog.show();
                    presenter.cancelBespeak(entry.getOrderSequence());
                }
                break;
            case R.id.cancel:
                this.finish();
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

    @Override
    public void showData(CancelRegisterEntity data) {
        if (data != null) {
            startActivity(BespeakCarResultActivity.newIntent(this, data));
        }
    }

    @Override
    public void showCancelMoney(CancelBespeakMoneyEntity data) {
        this.cancelMoney = data;
        // The message is kept as seven pieces so the position of the amount, piece 5, can be
        // worked out from the lengths of the pieces before it.
        String[] s = new String[]{
                "如果您的行程有变需要取消预约，您仍需支付从预约时间（",
                DateUtils.formatDateTime(cancelMoney.getAppointmentTime()),
                "）至预约取消时间（",
                DateUtils.now(),
                "）期间的停车费用",
                MoneyFormatter.formatMoneyYuan(data.getReceivableMoneyAmount()),
                "元。"
        };
        //用来存放charsequence 的区间。
        List<SpannableStringEntity> list = new ArrayList<>();
        // The amount starts right after the first five pieces. For example, if those total 60
        // characters and the formatted amount is "12.50", spanStart is 60 and spanEnd is 65, so
        // only the amount gets the colour.
        int spanStart = s[0].length() + s[1].length() + s[2].length() + s[3].length() + s[4].length();
        int spanEnd = spanStart + s[5].length();
        list.add(new SpannableStringEntity(spanStart, spanEnd, R.color.blue_bottom));
        setColoredText(remindContent, s, list);
    }
}
