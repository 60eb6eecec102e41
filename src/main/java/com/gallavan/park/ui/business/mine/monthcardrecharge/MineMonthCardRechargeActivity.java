/*
 * Shows a monthly card's details and lets the user pick a recharge period and pay for it through
 * Alipay or WeChat. The card arrives as a serialized intent extra, and showCardInfo fills the
 * header, works out when the new period starts and ends, and preselects three months. Tapping a
 * grid option resets the selection, the amount and the end date. The pay button opens PayPopup,
 * and its choice fills the shared CardChargeBean and asks the presenter for an order. showData
 * then hands a returned order string to the Alipay SDK on a background thread, or builds a WeChat
 * PayReq from the order fields when there is none.
 */
package com.gallavan.park.ui.business.mine.monthcardrecharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.bean.mine.CardChargeBean;
import com.gallavan.park.model.entity.common.PayResultEntity;
import com.gallavan.park.model.entity.common.PriceCardEntity;
import com.gallavan.park.model.entity.mine.CardChargeEntity;
import com.gallavan.park.model.entity.mine.MonthCardListEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.common.AliPayResultActivity;
import com.gallavan.park.ui.common.PayPopup;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.widgets.MyRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 包月卡充值
 * </p>
 */
public class MineMonthCardRechargeActivity extends BaseActivity implements MineMonthCardRechargeView {

    @InjectView(R.id.logo)
    ImageView mLogo;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.plate_card)
    TextView mPlateNumber;
    @InjectView(R.id.left_days)
    TextView mLeftDays;
    @InjectView(R.id.effective_date)
    TextView mEffectiveDate;
    @InjectView(R.id.number)
    TextView mCardNumber;
    @InjectView(R.id.mList)
    MyRecyclerView mList;
    @InjectView(R.id.shx_date)
    TextView mShxDate;
    @InjectView(R.id.yx_date)
    TextView mYxDate;
    @InjectView(R.id.money)
    TextView mMoney;

    /**
     * The card being recharged, read from the "ENTITY" extra; the header, the prices and every
     * charge request are built from it.
     */
    private MonthCardListEntity mMonthCard;
    private MonthCardBuyAdapter mBuyAdapter;
    private PayPopup mPayPopup;
    /**
     * mStartTime and mEndTime are the period boundaries sent with the charge; mStartDate holds the
     * same start value and is the base for adding months when an option is picked.
     */
    private String mStartTime;
    private String mEndTime;
    private String mStartDate;
    /**
     * One bean is reused for every payment attempt; each pay callback overwrites the fields it
     * uses before sending.
     */
    private CardChargeBean mChargeBean;
    /**
     * Price of the selected option in the card's own unit, formatted by MoneyFormatter for display
     * and sent as the recharge amount.
     */
    private int mAmount = 0;
    private MineMonthCardRechargePresenter mPresenter;

    /**
     * The "ENTITY" key must match the one initViews reads back.
     */
    public static Intent newIntent(Context context,MonthCardListEntity entity){
        Intent intent = new Intent(context, MineMonthCardRechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTITY",entity);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_month_card_recharge;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("包月卡充值");
        // Null when the extra is missing, in which case showCardInfo leaves the card details
        // unfilled.
        mMonthCard = (MonthCardListEntity) getIntent().getSerializableExtra("ENTITY");
    }

    /**
     * Relies on mMonthCard from initViews. It calls showCardInfo before the grid is built so that
     * mStartDate exists when an option is tapped and the default three-month state matches the
     * preselected card.
     */
    @Override
    protected void initData() {
        mPresenter = new MineMonthCardRechargePresenter();
        mPresenter.attachView(this);

        mChargeBean = new CardChargeBean();
        showCardInfo();
        mPayPopup = new PayPopup(this);
        mPayPopup.setListener(new PayPopup.PayActionListener() {
            // The two pay callbacks differ only in trade type; both copy the current period and
            // amount at click time and show the progress dialog, which showData dismisses or the
            // error path turns off through showProgress(false).
            @Override
            public void payByWechat() {
                mChargeBean.setStartTime(mStartTime);
                mChargeBean.setEndTime(mEndTime);
                mChargeBean.setMonthCardId(mMonthCard.getMonthCardId());
                mChargeBean.setRechargeMoneyAmount(mAmount);
                mChargeBean.setTradeType(CardChargeBean.WX_PAY);
                progressDialog.show();
                mPresenter.requestRecharge(mChargeBean);
            }

            @Override
            public void payByAlipay() {
                mChargeBean.setStartTime(mStartTime);
                mChargeBean.setEndTime(mEndTime);
                mChargeBean.setMonthCardId(mMonthCard.getMonthCardId());
                mChargeBean.setRechargeMoneyAmount(mAmount);
                mChargeBean.setTradeType(CardChargeBean.ALI_PAY);
                progressDialog.show();
                mPresenter.requestRecharge(mChargeBean);
            }
        });

        mBuyAdapter = new MonthCardBuyAdapter(this, buildPriceCards(mMonthCard.getMonthCardValue()));
        mList.setLayoutManager(new GridLayoutManager(this, 3));
        mList.setAdapter(mBuyAdapter);
        mBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps exactly one option selected;
                // notifyDataSetChanged then rebinds all cells so the adapter recolors them.
                for (PriceCardEntity temp : mBuyAdapter.getData()) {
                    temp.setSelect(false);
                }

                mBuyAdapter.getItem(position).setSelect(true);
                mBuyAdapter.notifyDataSetChanged();

                mAmount = mBuyAdapter.getItem(position).getPrice();
                // The end is the chosen number of months after mStartDate, cut to minutes with
                // ":59" appended as seconds; for a three-month pick it equals the default computed
                // in showCardInfo.
                mEndTime = DateUtils.toMinute(DateUtils.addMonths(mStartDate,mBuyAdapter.getItem(position).getMonth())) + ":59";
                setTextIfNotNull(mYxDate,mEndTime.substring(0,10));
                String prefix = "合计：￥";
                String money = prefix + MoneyFormatter.format(mBuyAdapter.getItem(position).getPrice());
                // The prefix 合计：￥ ("total") is four characters long, so the range from 3 to the
                // length starts at the ￥ sign and covers the formatted price.
                setHighlightText(mMoney,money,3,money.length());
            }
        });
    }


    /**
     * 构造购买的包月信息卡
     */
    private List<PriceCardEntity> buildPriceCards(int monthValue){
        // Prices are multiples of the monthly value; a value of 100 gives 100, 200, 300, 600, 900
        // and 1200 for 1, 2, 3, 6, 9 and 12 months, and the last argument is the month count used
        // for the end date.
        List<PriceCardEntity> data = new ArrayList<>();
        data.add(new PriceCardEntity(monthValue,"1个月",1));
        data.add(new PriceCardEntity(monthValue * 2,"2个月",2));
        // The three-month card starts selected to match the default amount and end date set in
        // showCardInfo.
        PriceCardEntity temp = new PriceCardEntity(monthValue * 3,"3个月",3);
        temp.setSelect(true);
        data.add(temp);
        data.add(new PriceCardEntity(monthValue * 6,"6个月",6));
        data.add(new PriceCardEntity(monthValue * 9,"9个月",9));
        data.add(new PriceCardEntity(monthValue * 12,"1年",12));
        return data;
    }

    private void showCardInfo(){
        if (mMonthCard != null){
            //更新当前包月卡的基本信息
            setTextIfNotNull(mName,mMonthCard.getParkName() + "包月卡");
            setTextIfNotNull(mPlateNumber, getString(R.string.plate_number) + mMonthCard.getPlateNumber());
            setTextIfNotNull(mLeftDays, getString(R.string.left_days) + mMonthCard.getRemainDays() + getString(R.string.day));
            setTextIfNotNull(mEffectiveDate,"有效期至：" + DateUtils.formatDate(mMonthCard.getExpirationTime()));
            setTextIfNotNull(mCardNumber,mMonthCard.getMonthCardId());

            //设置开始生效时间
            String now = DateUtils.now();
            // Both comparisons below use the first seven characters of each string as a year-month
            // prefix.
            String expirationMonth = DateUtils.formatMonth(mMonthCard.getExpirationTime());
            // If the card expires this month or later, the new period starts on the first day of
            // the month after expiry; if it lapsed in an earlier month, it starts on the first of
            // next month.
            if (now.substring(0,7).equals(expirationMonth.substring(0,7)) || DateUtils.isAfter(expirationMonth,now)) {
                mStartDate = DateUtils.addMonths(DateUtils.formatDate(mMonthCard.getExpirationTime()),1);
                // getYearMonth keeps the year and month, and the fixed suffix pins the start to
                // midnight on day one.
                mStartDate = DateUtils.getYearMonth(mStartDate) + "-01 00:00:00";
            } else {
                mStartDate = DateUtils.addMonths(DateUtils.now(), 1);
                mStartDate = DateUtils.getYearMonth(mStartDate) + "-01 00:00:00";
            }
            mStartTime = mStartDate;
            setTextIfNotNull(mShxDate,DateUtils.formatDate(mStartDate));

            //设置失效时间
            mEndTime = DateUtils.toMinute(DateUtils.addMonths(mStartDate,3)) + ":59";
            setTextIfNotNull(mYxDate,mEndTime.substring(0,10));


            //设置金额（默认选中3个月）
            mAmount = mMonthCard.getMonthCardValue() * 3;
            String prefix = "合计：￥";
            String money = prefix + MoneyFormatter.format(mMonthCard.getMonthCardValue() * 3);
            setHighlightText(mMoney,money,3,money.length());
        }
    }

    @OnClick(R.id.to_pay)
    public void onViewClicked(View view) {
        // Shows the popup anchored to the pay button with the currently selected amount formatted.
        mPayPopup.show(view, MoneyFormatter.format(mAmount));
    }

    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }


    @Override
    public void showData(CardChargeEntity payOrderEntity) {
        // A null order means the request produced nothing usable, so the dialog is closed and
        // failure is shown.
        if (payOrderEntity == null){
            progressDialog.dismiss();
            toast("支付失败");
        }else{
            // A non-empty orderInfo selects Alipay; otherwise the response is treated as a WeChat
            // prepay order.
            if (!TextUtils.isEmpty(payOrderEntity.getOrderInfo())){
                final String orderInfo = payOrderEntity.getOrderInfo();
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the outcome
                // is posted back with runOnUiThread because toasts and activity starts belong on
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayTask payTask = new PayTask(MineMonthCardRechargeActivity.this);
                        Map<String, String> result = payTask.payV2(orderInfo, true);
                        PayResultEntity     payResult   = new PayResultEntity(result);
                        final String aliPayResult = payResult.getResultStatus();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only status "9000" is shown as success, and any other or missing
                                // status becomes failure; both cases open AliPayResultActivity
                                // before this screen finishes.
                                final String resultStatus = TextUtils.equals(aliPayResult, "9000")
                                        ? "支付成功" : "支付失败";
                                toast(resultStatus);
                                startActivity(AliPayResultActivity.createIntent(MineMonthCardRechargeActivity.this,resultStatus));
                                finish();
                            }
                        });
                    }
                }).start();
            }else{
                // The app id from the server both creates and registers the API before the request
                // is sent.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, payOrderEntity.getAppid());
                msgApi.registerApp(payOrderEntity.getAppid());
                PayReq req = new PayReq();
                //应用的AppId
                req.appId = payOrderEntity.getAppid();
                req.partnerId = payOrderEntity.getPartnerid();
                //预支付交易会话ID
                req.prepayId = payOrderEntity.getPrepay_id();
                // packageValue is the fixed "Sign=WXPay" string; the other fields, including the
                // signature, come unchanged from the server's prepay response.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = payOrderEntity.getNoncestr();
                req.timeStamp             = payOrderEntity.getTimestamp();
                req.sign           = payOrderEntity.getPaySign();
                // The dialog closes before sendReq hands off to WeChat.
                progressDialog.dismiss();
                msgApi.sendReq(req);
            }
        }
    }
}
