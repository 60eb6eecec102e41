/*
 * Parking booking request holding the user ID from BaseBean, a plate number, a park ID, the
 * arrival window as a start time and a latest time, and a space ID.
 */
package com.gallavan.park.model.bean.home;

import com.gallavan.park.model.bean.BaseBean;

/**
 * The times are held as strings and passed through unchanged; appointmentTypeCode starts at "1"
 * and has no getter or setter here, so nothing in this class changes it.
 */
public class BespeakCarBean extends BaseBean{

    //车牌号
    private String plateNumber;
    //停车场ID
    private String parkId;
    //预约开始时间
    private String estimatedArriveTime;
    //预约结束时间
    private String latestArriveTime;
    //车位ID
    private String parkSpaceId;
    //预约类型
    private String appointmentTypeCode = "1";

    /**
     * Runs BaseBean's constructor, which reads the stored user ID at the moment the bean is
     * created.
     */
    public BespeakCarBean() {
        super();
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getEstimatedArriveTime() {
        return estimatedArriveTime;
    }

    public void setEstimatedArriveTime(String estimatedArriveTime) {
        this.estimatedArriveTime = estimatedArriveTime;
    }

    public String getLatestArriveTime() {
        return latestArriveTime;
    }

    public void setLatestArriveTime(String latestArriveTime) {
        this.latestArriveTime = latestArriveTime;
    }

    public String getParkSpaceId() {
        return parkSpaceId;
    }

    public void setParkSpaceId(String parkSpaceId) {
        this.parkSpaceId = parkSpaceId;
    }
}
