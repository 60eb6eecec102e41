/*
 * Holds one of the user's registered plates and exposes it to pop-up lists through IPopItem, where
 * both key and value are the plate number itself.
 */
package com.gallavan.park.model.entity.mine;

import com.gallavan.park.model.common.IPopItem;

public class PlateNumberListEntity implements IPopItem {

    private String plateNumber;
    private int defaultPlateNumberFlag;

    /**
     * Only a flag of exactly 1 counts as default; 0, 2 or any other value gives false.
     */
    public boolean isDefault() {
        return defaultPlateNumberFlag == 1;
    }

    private String registrationTime;
    private String ordinaryMemberId;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getDefaultPlateNumberFlag() {
        return defaultPlateNumberFlag;
    }

    public void setDefaultPlateNumberFlag(int defaultPlateNumberFlag) {
        this.defaultPlateNumberFlag = defaultPlateNumberFlag;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getOrdinaryMemberId() {
        return ordinaryMemberId;
    }

    public void setOrdinaryMemberId(String ordinaryMemberId) {
        this.ordinaryMemberId = ordinaryMemberId;
    }

    //-----------------IPopItem----------------------------//
    @Override
    public String getKey() {
        // Key and value are the same text, so picking an item and showing it use the plate number;
        // a null plate gives null for both.
        return plateNumber;
    }

    @Override
    public String getValue() {
        return plateNumber;
    }
}
