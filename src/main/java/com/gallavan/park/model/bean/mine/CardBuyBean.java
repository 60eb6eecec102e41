/*
 * Request body for buying a month card: the park, plate, validity window, price and trade type,
 * each a plain field with a getter and setter. The times are strings and are passed on exactly as
 * given. The constructor only calls the superclass one.
 */
package com.gallavan.park.model.bean.mine;

import com.gallavan.park.model.bean.BaseBean;

/**
 * 购买月卡实体
 */
public class CardBuyBean extends BaseBean {

    //停车场ID
    private String parkId;
    //车牌号
    private String plateNumber;
    //月卡生效时间
    private String startTime;
    //月卡到期时间
    private String endTime;
    //月卡价格
    private int rechargeMoneyAmount;
    //交易类型
    private String tradeType;

    public CardBuyBean() {
        super();
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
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
     * Stored as given. There is no range check, so a zero or negative amount passes through
     * unchanged.
     */
    public void setRechargeMoneyAmount(int rechargeMoneyAmount) {
        this.rechargeMoneyAmount = rechargeMoneyAmount;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Any string is accepted, and nothing here checks it against a set of trade types.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
