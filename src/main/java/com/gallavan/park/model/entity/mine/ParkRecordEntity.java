/*
 * Holds one parking order record for display: arrival, entrance, leave, create, cancel and
 * appointment times as unparsed strings, order and appointment codes, park and space identifiers,
 * plate number, amounts and duration. The getters for orderTypeCode, appointmentOrderStatusCode,
 * appointmentTypeCode and parkDuration turn null into 0, so callers can unbox them without a null
 * check. orderStatusCode and the two money fields are returned as stored and may be null after a
 * null is set.
 */
package com.gallavan.park.model.entity.mine;

/**
 * 停车记录
 */
public class ParkRecordEntity {

    /**
     * Times are kept as plain strings; no parsing or format check happens here, so their format is
     * whatever the filler supplies.
     */
    private String entranceTime;
    private String estimatedArriveTime;
    private String latestArriveTime;
    private String leaveTime;
    private String orderCreateTime;
    private String orderSequence;
    /**
     * Unlike orderTypeCode, getOrderStatusCode returns this field unguarded, so a record whose
     * status was never set yields null.
     */
    private Integer orderStatusCode;
    private Integer orderTypeCode;
    private String parkId;
    private String parkName;
    private String parkSpaceNumber;
    private String plateNumber;
    /**
     * These start at 0, so an object that was never filled still reports zero, but the setters
     * accept null, and then the two money getters return null while getParkDuration still maps
     * null to 0.
     */
    private Integer receivableMoneyAmount = 0; //应缴金额
    private Integer receivedMoneyAmount = 0;  //实缴金额
    private Integer parkDuration = 0;  //停车时长

    //取消订单时间
    private String cancelOrderTime;
    //预约时间
    private String appointmentTime;

    //入场记录-预约订单状态编码
    private Integer appointmentOrderStatusCode;
    //入场记录-预约类型编码
    private Integer appointmentTypeCode;


    /**
     * One of two setAppointmentTypeCode overloads: this one takes Integer and accepts null, the
     * int one below is chosen for a plain int argument; both write the same field.
     */
    public void setAppointmentTypeCode(Integer appointmentTypeCode) {
        this.appointmentTypeCode = appointmentTypeCode;
    }

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public Integer getAppointmentOrderStatusCode() {
        // A missing status and an explicit 0 read the same, so 0 cannot be used to tell "not set"
        // from a real code 0.
        return appointmentOrderStatusCode == null ? 0 : appointmentOrderStatusCode;
    }

    public void setAppointmentOrderStatusCode(Integer appointmentOrderStatusCode) {
        this.appointmentOrderStatusCode = appointmentOrderStatusCode;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    /**
     * Returns a primitive int, so a null field becomes 0 here instead of causing an unboxing
     * failure.
     */
    public int getAppointmentTypeCode() {
        return appointmentTypeCode == null ? 0 : appointmentTypeCode;
    }

    public void setAppointmentTypeCode(int appointmentTypeCode) {
        this.appointmentTypeCode = appointmentTypeCode;
    }

    public String getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(String entranceTime) {
        this.entranceTime = entranceTime;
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

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderSequence() {
        return orderSequence;
    }

    public void setOrderSequence(String orderSequence) {
        this.orderSequence = orderSequence;
    }

    public Integer getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(Integer orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public Integer getOrderTypeCode() {
        // Null maps to 0, so callers comparing against type codes need no null check.
        return orderTypeCode == null ? 0 : orderTypeCode;
    }

    public void setOrderTypeCode(Integer orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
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

    public String getParkSpaceNumber() {
        return parkSpaceNumber;
    }

    public void setParkSpaceNumber(String parkSpaceNumber) {
        this.parkSpaceNumber = parkSpaceNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public Integer getReceivableMoneyAmount() {
        return receivableMoneyAmount;
    }

    public void setReceivableMoneyAmount(Integer receivableMoneyAmount) {
        this.receivableMoneyAmount = receivableMoneyAmount;
    }

    public Integer getReceivedMoneyAmount() {
        return receivedMoneyAmount;
    }

    public void setReceivedMoneyAmount(Integer receivedMoneyAmount) {
        this.receivedMoneyAmount = receivedMoneyAmount;
    }

    public Integer getParkDuration() {
        // Example: a record built from data without a duration and then given
        // setParkDuration(null) still reports 0 here.
        return parkDuration == null ? 0 : parkDuration;
    }

    public void setParkDuration(Integer parkDuration) {
        this.parkDuration = parkDuration;
    }
}
