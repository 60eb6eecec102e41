/*
 * Monthly card top-up request holding a card ID, start and end times, a price and a trade type. It
 * does not extend BaseBean, so it carries no user ID unless one is set some other way.
 */
package com.gallavan.park.model.bean.mine;

/**
 * 充值月卡实体
 */

public class CardChargeBean {

    //月卡编号
    private String monthCardId;
    //月卡生效时间
    private String startTime;
    //月卡到期时间
    private String endTime;
    //月卡价格
    private int rechargeMoneyAmount;
    //交易类型
    private String tradeType;
    //微信支付类型
    public static final String WX_PAY = "APP";
    //支付宝支付类型
    public static final String ALI_PAY = "ALIAPP";

    /**
     * Every field starts as null or 0 until its setter is called.
     */
    public CardChargeBean() {
    }

    public String getMonthCardId() {
        return monthCardId;
    }

    public void setMonthCardId(String monthCardId) {
        this.monthCardId = monthCardId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRechargeMoneyAmount() {
        return rechargeMoneyAmount;
    }

    /**
     * The price is an int and stays 0 until set.
     */
    public void setRechargeMoneyAmount(int rechargeMoneyAmount) {
        this.rechargeMoneyAmount = rechargeMoneyAmount;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Takes one of the WX_PAY or ALI_PAY constants, but any string is accepted without a check.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
