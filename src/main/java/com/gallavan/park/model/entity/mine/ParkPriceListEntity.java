/*
 * A car park that sells month cards, with its monthly price in cents. It also serves as a pop-up
 * list item, with parkId as the key and parkName as the value.
 */
package com.gallavan.park.model.entity.mine;

import com.gallavan.park.model.common.IPopItem;

/**
 * 出售月卡的停车场及月卡价格（分/月）
 */
public class ParkPriceListEntity implements IPopItem {

    private String parkId;
    private String parkName;
    private int monthCardValue;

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

    public int getMonthCardValue() {
        return monthCardValue;
    }

    public void setMonthCardValue(int monthCardValue) {
        this.monthCardValue = monthCardValue;
    }

    //-----------------IPopItem----------------------------//
    @Override
    public String getKey() {
        // Picking this item yields the park ID. A null parkId gives a null key.
        return parkId;
    }

    @Override
    public String getValue() {
        return parkName;
    }
}
