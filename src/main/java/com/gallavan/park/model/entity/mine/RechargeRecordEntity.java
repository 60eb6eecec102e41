/*
 * Holds one month-card recharge: card and payment identifiers, the amount, the recharge time and
 * the expiry before and after it, with plain getters and setters.
 */
package com.gallavan.park.model.entity.mine;

/**
 * 充值记录
 */
public class RechargeRecordEntity {

    /**
     * 充值后到期时间
     */
    private String expirationTimeAftRecharge;

    /**
     * 充值前到期时间
     */
    private String expirationTimeBefRecharge;

    /**
     * 月卡编号
     */
    private String monthCardId;

    /**
     * 缴费订单编号
     */
    private String paymentSequence;

    /**
     * 充值金额
     */
    private int rechargeMoneyAmount;

    /**
     * 充值时间
     */
    private String rechargeTime;

    public String getExpirationTimeAftRecharge() {
        return expirationTimeAftRecharge;
    }

    public void setExpirationTimeAftRecharge(String expirationTimeAftRecharge) {
        this.expirationTimeAftRecharge = expirationTimeAftRecharge;
    }

    public String getExpirationTimeBefRecharge() {
        return expirationTimeBefRecharge;
    }

    public void setExpirationTimeBefRecharge(String expirationTimeBefRecharge) {
        this.expirationTimeBefRecharge = expirationTimeBefRecharge;
    }

    public String getMonthCardId() {
        return monthCardId;
    }

    public void setMonthCardId(String monthCardId) {
        this.monthCardId = monthCardId;
    }

    public String getPaymentSequence() {
        return paymentSequence;
    }

    public void setPaymentSequence(String paymentSequence) {
        this.paymentSequence = paymentSequence;
    }

    /**
     * The amount is a primitive int, so a record whose amount was never set reads 0 rather than
     * null.
     */
    public int getRechargeMoneyAmount() {
        return rechargeMoneyAmount;
    }

    public void setRechargeMoneyAmount(int rechargeMoneyAmount) {
        this.rechargeMoneyAmount = rechargeMoneyAmount;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

}
