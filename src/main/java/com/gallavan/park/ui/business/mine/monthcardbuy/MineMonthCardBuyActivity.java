/*
 * Screen for buying a monthly parking card: the user picks a plate number and a park, chooses a
 * duration from a grid of price cards, and pays through WeChat or Alipay. initData wires up the
 * presenter, the pickers and the adapter, works out the validity window, then asks the presenter
 * for parks and plate numbers. The presenter answers through showData, showPlateNumbers and
 * showCardCharge. The picked park and plate, the start and end times and the amount are shared by
 * these callbacks, and the pay listeners copy them into cardBuyBean before calling recharge. The
 * server's reply, not the button pressed, decides which payment SDK runs.
 */
package com.gallavan.park.ui.business.mine.monthcardbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.gallavan.park.model.bean.mine.CardBuyBean;
import com.gallavan.park.model.bean.mine.CardChargeBean;
import com.gallavan.park.model.entity.common.PayResultEntity;
import com.gallavan.park.model.entity.common.PriceCardEntity;
import com.gallavan.park.model.entity.mine.CardChargeEntity;
import com.gallavan.park.model.entity.mine.ParkPriceListEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.common.ChoosePopup;
import com.gallavan.park.ui.common.PayPopup;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.common.AliPayResultActivity;
import com.gallavan.park.ui.widgets.MyRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineMonthCardBuyActivity extends BaseActivity implements MineMonthCardBuyView {
    @InjectView(R.id.mList)
    MyRecyclerView mList;
    @InjectView(R.id.plate_number)
    TextView mPlateNumber;
    @InjectView(R.id.park)
    TextView mPark;
    @InjectView(R.id.month_price)
    TextView mMonthPrice;
    @InjectView(R.id.shx_date)
    TextView mShxDate;
    @InjectView(R.id.yx_date)
    TextView mYxDate;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.ll_price)
    LinearLayout mLLChoosePrice;
    @InjectView(R.id.bottom)
    RelativeLayout mBottom;
    private PayPopup payTypeDialog;
    private ChoosePopup<ParkPriceListEntity> parkPicker;
    private ChoosePopup<PlateNumberListEntity> plateNumberPicker;
    private MineMonthCardBuyAdapter adapter;
    private ParkPriceListEntity pickedPark;
    private PlateNumberListEntity pickedPlateNumber;
    private String currentTime;
    /**
     * Validity window strings: startTime is fixed once in initData, and endTime is recomputed from
     * it whenever the month count changes.
     */
    private String startTime;
    private String endTime;
    /**
     * Price of the selected card, passed unformatted to the request bean and to the pay popup;
     * reset to the three-month card's price whenever a park is set.
     */
    private int amount = 0;
    private MineMonthCardBuyPresenter mineMonthCardBuyPresenter;
    private CardBuyBean cardBuyBean;


    public static Intent createIntent(Context context) {
        return new Intent(context, MineMonthCardBuyActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_month_card_buy;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar=new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("购买包月卡");

    }

    @Override
    protected void initData() {
        cardBuyBean = new CardBuyBean();
        // The presenter is attached here, before the loads at the end of this method send requests
        // whose callbacks reach back into this view.
        mineMonthCardBuyPresenter = new MineMonthCardBuyPresenter();
        mineMonthCardBuyPresenter.attachView(this);
        payTypeDialog = new PayPopup(this);
        payTypeDialog.setListener(new PayPopup.PayActionListener() {

            @Override
            public void payByWechat() {
                // The WeChat and Alipay handlers fill the bean the same way and differ only in
                // trade type. When no plate was picked, the plate falls back to the account's
                // plate from UserInfoEntity. pickedPark is set only by showData or the park
                // picker.
                cardBuyBean.setStartTime(startTime);
                cardBuyBean.setEndTime(endTime);
                cardBuyBean.setRechargeMoneyAmount(amount);
                cardBuyBean.setParkId(pickedPark.getParkId());
                cardBuyBean.setPlateNumber(pickedPlateNumber != null ? pickedPlateNumber.getPlateNumber() : UserInfoEntity.getInstance().getPlateNumber());
                cardBuyBean.setTradeType(CardChargeBean.WX_PAY);
                progressDialog.show();
                mineMonthCardBuyPresenter.recharge(cardBuyBean);
            }

            @Override
            public void payByAlipay() {
                cardBuyBean.setStartTime(startTime);
                cardBuyBean.setEndTime(endTime);
                cardBuyBean.setRechargeMoneyAmount(amount);
                cardBuyBean.setParkId(pickedPark.getParkId());
                cardBuyBean.setPlateNumber(pickedPlateNumber != null ? pickedPlateNumber.getPlateNumber() : UserInfoEntity.getInstance().getPlateNumber());
                cardBuyBean.setTradeType(CardChargeBean.ALI_PAY);
                progressDialog.show();
                mineMonthCardBuyPresenter.recharge(cardBuyBean);
            }
        });
        parkPicker = new ChoosePopup<>(this);
        parkPicker.setListener(new ChoosePopup.OnItemChosenListener<ParkPriceListEntity>() {
            @Override
            public void onItemChosen(ParkPriceListEntity data, int position) {
                // Choosing a park rebuilds the six cards at its monthly price, resets the
                // selection to the three-month card at index 2, and recomputes amount, endTime and
                // the total. For example, a price of 150 gives cards from 150 to 1800 and an
                // amount of 450.
                pickedPark = data;
                setTextIfNotNull(mPark,pickedPark.getParkName());
                String monthPrice =MoneyFormatter.format(pickedPark.getMonthCardValue())+"元/月";
                setStyledText(mMonthPrice,monthPrice,0, MoneyFormatter.format(pickedPark.getMonthCardValue()).length(),R.color.main_text_color_red,1.5f);
                adapter.getData().clear();
                adapter.addData(buildPriceCards(pickedPark.getMonthCardValue()));
                adapter.notifyDataSetChanged();
                mLLChoosePrice.setVisibility(View.VISIBLE);
                amount=adapter.getItem(2).getPrice();
                // Matches the initial end date: startTime plus 3 months, cut to the minute, with
                // ":59" appended as the seconds.
                endTime = DateUtils.formatToMinute(DateUtils.addMonths(startTime, 3)) + ":59";
                setTextIfNotNull(mYxDate,endTime.substring(0, 10));
                String msg="合计：￥"+MoneyFormatter.format(adapter.getItem(2).getPrice());
                mBottom.setVisibility(View.VISIBLE);
                // Highlighting starts at index 3, the "￥" that follows the three characters "合计：",
                // so the currency sign and the amount are styled.
                setHighlightText(mMoney,msg,3,msg.length());
                parkPicker.dismiss();
            }
        });
        plateNumberPicker = new ChoosePopup<>(this);
        plateNumberPicker.setListener(new ChoosePopup.OnItemChosenListener<PlateNumberListEntity>() {
            @Override
            public void onItemChosen(PlateNumberListEntity data, int position) {
                pickedPlateNumber = data;
                setTextIfNotNull(mPlateNumber,pickedPlateNumber.getPlateNumber());
                plateNumberPicker.dismiss();
            }
        });
        // The grid starts with cards built at 100 per month; showData replaces them using the
        // first park's price once parks arrive.
        adapter = new MineMonthCardBuyAdapter(this, buildPriceCards(100));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The selection lives in the entities, so every card is cleared, the tapped one is
                // flagged, and the whole list is redrawn so the adapter can recolor it.
                for (PriceCardEntity  priceCardEntity : adapter.getData()) {
                    priceCardEntity.setSelect(false);
                }
                adapter.getItem(position).setSelect(true);
                adapter.notifyDataSetChanged();
                amount = adapter.getItem(position).getPrice();
                // The end date follows the tapped card's month count; for example, the 6-month
                // card moves endTime to startTime plus 6 months.
                endTime = DateUtils.formatToMinute(DateUtils.addMonths(startTime, adapter.getItem(position).getMonth())) + ":59";
                setTextIfNotNull(mYxDate,endTime.substring(0, 10));
                //计算合计
                String msg ="合计：￥"+MoneyFormatter.format(adapter.getItem(position).getPrice());
                setHighlightText(mMoney,msg,3,msg.length());
            }

        });

        // startTime becomes the first day of next month at 00:00:00: one month is added to now,
        // the result is reduced to year and month, and "-01 00:00:00" is appended. It must be set
        // before any card tap or park choice, since both derive endTime from it.
        currentTime = DateUtils.getCurrentTime();
        startTime = DateUtils.addMonths(currentTime, 1);
        startTime = DateUtils.getYearMonth(startTime) + "-01 00:00:00";
        // Only the first 10 characters of each timestamp are shown.
        setTextIfNotNull(mShxDate,startTime.substring(0, 10));
        endTime = DateUtils.formatToMinute(DateUtils.addMonths(startTime, 3)) + ":59";
        setTextIfNotNull(mYxDate,endTime.substring(0, 10));
        mineMonthCardBuyPresenter.loadParkInfo();
        mineMonthCardBuyPresenter.loadPlateNumbers();

        mList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Returns six cards for 1, 2, 3, 6, 9 and 12 months, each priced at price times its month
     * count, with the three-month card at index 2 selected; the rest of the class reads index 2 as
     * the default. For price 100 the cards are 100, 200, 300, 600, 900 and 1200.
     */
    private List<PriceCardEntity> buildPriceCards(int price) {
        List<PriceCardEntity> priceCards = new ArrayList<>();
        priceCards.add(new PriceCardEntity(price, "1个月",1));
        priceCards.add(new PriceCardEntity(price * 2, "2个月",2));
        PriceCardEntity item3 = new PriceCardEntity(price * 3, "3个月",3);
        item3.setSelect(true);
        priceCards.add(item3);
        priceCards.add(new PriceCardEntity(price * 6, "6个月",6));
        priceCards.add(new PriceCardEntity(price * 9, "9个月",9));
        priceCards.add(new PriceCardEntity(price * 12, "12个月",12));
        return priceCards;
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
    public void showData(List<ParkPriceListEntity> data) {
        //设置停车场信息
        if (data == null) {
            // A null list becomes an empty one, which clears the picker and skips the defaults
            // below, so no park is picked and the price area and bottom bar are not made visible
            // here.
            data = new ArrayList<>();
        }
        parkPicker.setData(data);
        parkPicker.notifyDataChanged();

        //如果停车场信息不为空则设置默认信息
        if (data.size() > 0) {
            // The first park becomes the default and gets the same setup as the park picker,
            // except endTime, which keeps the three-month value set in initData.
            pickedPark = data.get(0);
            setTextIfNotNull(mPark,pickedPark.getParkName());
            String monthPrice =MoneyFormatter.format(pickedPark.getMonthCardValue())+"元/月";
            setStyledText(mMonthPrice,monthPrice,0, MoneyFormatter.format(pickedPark.getMonthCardValue()).length(),R.color.main_text_color_red,1.5f);
            adapter.getData().clear();
            adapter.addData(buildPriceCards(pickedPark.getMonthCardValue()));
            adapter.notifyDataSetChanged();
            mLLChoosePrice.setVisibility(View.VISIBLE);
            amount=adapter.getItem(2).getPrice();
            String msg="合计：￥"+MoneyFormatter.format(adapter.getItem(2).getPrice());
            mBottom.setVisibility(View.VISIBLE);
            setHighlightText(mMoney,msg,3,msg.length());
        }
    }

    @Override
    public void showPlateNumbers(List<PlateNumberListEntity> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        plateNumberPicker.setData(data);
        plateNumberPicker.notifyDataChanged();

        // The first plate flagged as default is picked; if none is flagged, pickedPlateNumber
        // stays as it was and payment may fall back to the account plate.
        for (PlateNumberListEntity entity : data) {
            if (entity.isDefault()) {
                pickedPlateNumber = entity;
                setTextIfNotNull(mPlateNumber,entity.getPlateNumber());
                break;
            }
        }

    }

    @Override
    public void showCardCharge(final CardChargeEntity entity) {
        // A null reply means no order came back: the dialog is closed and a failure toast is
        // shown.
        if (entity == null) {
            progressDialog.dismiss();
            toast("支付失败");
        } else if (!TextUtils.isEmpty(entity.getOrderInfo())) {
            // A non-empty orderInfo selects Alipay whichever button was pressed. payV2 blocks
            // until the Alipay flow returns, so it runs on a new thread and the outcome is posted
            // back to the UI thread.
            final String orderInfo = entity.getOrderInfo();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MineMonthCardBuyActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    PayResultEntity payResult = new PayResultEntity(result);
                    // 判断resultStatus 为9000则代表支付成功
                    final String resultStatus = payResult.getResultStatus();
                    MineMonthCardBuyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Whether the payment succeeded or failed, the result screen opens
                            // with the message and this screen finishes.
                            String resultMessage = TextUtils.equals(resultStatus, "9000") ? "支付成功" : "支付失败";
                            toast(resultMessage);
                            startActivity(AliPayResultActivity.createIntent(MineMonthCardBuyActivity.this, resultMessage));
                            finish();
                        }
                    });
                }
            }).start();
        } else {
            // Otherwise the reply is treated as a WeChat prepay order: each PayReq field is copied
            // from the entity, and the app is registered under the same appid before sending. The
            // dialog closes before sendReq, and this method does not wait for the payment outcome.
            IWXAPI api = WXAPIFactory.createWXAPI(this, entity.getAppid());
            api.registerApp(entity.getAppid());
            PayReq request = new PayReq();
            request.appId = entity.getAppid();
            request.partnerId = entity.getPartnerid();
            request.prepayId = entity.getPrepay_id();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = entity.getNoncestr();
            request.timeStamp = entity.getTimestamp();
            request.sign = entity.getPaySign();

            progressDialog.dismiss();
            api.sendReq(request);
        }
    }

    @OnClick({R.id.choose_plate_number, R.id.choose_park, R.id.to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_plate_number:
                // With no plate picked, the list is requested again, but the picker opens at once
                // with its current data and refreshes when showPlateNumbers arrives.
                if (pickedPlateNumber==null){
                    mineMonthCardBuyPresenter.loadPlateNumbers();
                }
                plateNumberPicker.show(view);
                break;
            case R.id.choose_park:
                parkPicker.show(view);
                break;
            case R.id.to_pay:
                // The popup shows the current amount formatted; a charge is requested only when a
                // pay option in the popup is chosen.
                payTypeDialog.show(view,MoneyFormatter.format(amount));
                break;
        }

    }

}
