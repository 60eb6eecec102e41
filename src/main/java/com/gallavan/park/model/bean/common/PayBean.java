/*
 * Payment request holding the user ID from BaseBean plus a prepayment serial number and a trade
 * type.
 */
package com.gallavan.park.model.bean.common;

import com.gallavan.park.model.bean.BaseBean;

/**
 * 支付用到的实体
 */

public class PayBean extends BaseBean {

    //支付订单流水号
    private String prePaymentSequence;
    //交易类型
    private String tradeType;

    /**
     * Expected tradeType values, WX_PAY for WeChat Pay and ALI_PAY for Alipay; CardChargeBean
     * declares the same two strings.
     */
    public static final String WX_PAY = "APP";
    public static final String ALI_PAY = "ALIAPP";

    public PayBean() {
        super();
    }

    public String getPrePaymentSequence() {
        return prePaymentSequence;
    }

    public void setPrePaymentSequence(String prePaymentSequence) {
        this.prePaymentSequence = prePaymentSequence;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
