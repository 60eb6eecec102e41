/*
 * One entry of the user's month-card list: a plain holder with a getter and setter per field, made
 * Serializable with a fixed serialVersionUID. The list can end with an entry whose lastOne flag is
 * set and which is not a card, so code walking the list must check getLastOne before reading any
 * card fields.
 */
package com.gallavan.park.model.entity.mine;

import java.io.Serializable;

/**
 * 我的包月卡；lastOne 标记列表末尾的"购买"入口，不是一张卡
 */
public class MonthCardListEntity implements Serializable {

    /**
     * Fixed, so serialized copies stay readable after compatible field changes. Changing it makes
     * older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    //月卡编号
    private String monthCardId;
    private String ordinaryMemberId;
    private String parkId;
    private String parkName;
    private String plateNumber;
    //月卡价格（分/月）
    private int monthCardValue;
    //到期时间
    private String expirationTime;
    //剩余天数
    private int remainDays;

    /**
     * Defaults to false, so real card entries never need a setter call. Only the trailing purchase
     * entry sets it to true.
     */
    private boolean lastOne;

    public String getMonthCardId() {
        return monthCardId;
    }

    public void setMonthCardId(String monthCardId) {
        this.monthCardId = monthCardId;
    }

    public String getOrdinaryMemberId() {
        return ordinaryMemberId;
    }

    public void setOrdinaryMemberId(String ordinaryMemberId) {
        this.ordinaryMemberId = ordinaryMemberId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getMonthCardValue() {
        return monthCardValue;
    }

    /**
     * Price in cents per month, per the field comment. As an int it holds no fractions of a cent.
     */
    public void setMonthCardValue(int monthCardValue) {
        this.monthCardValue = monthCardValue;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getRemainDays() {
        return remainDays;
    }

    /**
     * Stored as given. Nothing here derives it from expirationTime, so the two can disagree if
     * only one is set.
     */
    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }

    public boolean getLastOne() {
        return lastOne;
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }
}
