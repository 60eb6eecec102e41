package com.gallavan.park.model.bean.home;

import com.gallavan.park.model.bean.BaseBean;

/**
 * Parking registration request: plate and space number; the user ID comes from BaseBean.
 */
public class ParkRegisterBean extends BaseBean {

    //车牌号
    private String plateNumber;
    //车位号
    private String parkSpaceId;

    public ParkRegisterBean() {
        super();
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getParkSpaceId() {
        return parkSpaceId;
    }

    /**
     * The space number is a string, so leading zeros or letters in it are kept as given.
     */
    public void setParkSpaceId(String parkSpaceId) {
        this.parkSpaceId = parkSpaceId;
    }
}
