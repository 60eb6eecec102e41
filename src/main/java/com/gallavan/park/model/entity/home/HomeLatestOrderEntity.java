/*
 * Carries one parking order record: park, space and plate, order and appointment status and type
 * codes, a set of time stamps kept as strings, a duration and money amounts. It is a plain holder
 * with a getter and setter for each field and no other logic. The only behaviour is null handling:
 * three nullable Integer fields are read back as 0 when unset, and every other field is returned
 * exactly as stored.
 */
package com.gallavan.park.model.entity.home;

/**
 * Home Latest Order entity class 首页最新订单
 */

public class HomeLatestOrderEntity {
    /**
     * Status and type codes are primitive ints, so an instance whose codes were never set reports
     * 0 for them; this class gives no meaning to particular values.
     */
    private int appointmentOrderStatusCode;
    private String appointmentTime;
    private int appointmentTypeCode;
    /**
     * Kept as a String, unlike the Integer receivable and received amounts, so no arithmetic is
     * done with it here and it is returned as stored, possibly null.
     */
    private String arrearageMoneyAmount;
    private String cancelOrderTime;
    private String entranceTime;
    private String estimatedArriveTime;
    private String latestArriveTime;
    private String leaveTime;
    private String orderCreateTime;
    private String orderSequence;
    private int orderStatusCode;
    private int orderTypeCode;
    /**
     * This field and the two Integer amounts below may hold null; their getters turn null into 0,
     * so callers reading through the getters never see null, but the field itself keeps null until
     * a setter stores a number.
     */
    private Integer parkDuration;
    private String parkId;
    private String parkName;
    private String parkSpaceNumber;
    private String plateNumber;
    private Integer receivableMoneyAmount;
    private Integer receivedMoneyAmount;

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public Integer getReceivableMoneyAmount() {
        // Example: with no setter call, or after setReceivableMoneyAmount(null), this returns 0;
        // after setReceivableMoneyAmount(800) it returns 800.
        return receivableMoneyAmount == null? 0: receivableMoneyAmount;
    }

    public void setReceivableMoneyAmount(Integer receivableMoneyAmount) {
        // A null argument is accepted and stored; it only becomes 0 on the way out through the
        // getter.
        this.receivableMoneyAmount = receivableMoneyAmount;
    }

    public Integer getReceivedMoneyAmount() {
        return receivedMoneyAmount == null ? 0: receivedMoneyAmount;
    }

    public void setReceivedMoneyAmount(Integer receivedMoneyAmount) {
        this.receivedMoneyAmount = receivedMoneyAmount;
    }

    public String getArrearageMoneyAmount() {
        return arrearageMoneyAmount;
    }

    public void setArrearageMoneyAmount(String arrearageMoneyAmount) {
        this.arrearageMoneyAmount = arrearageMoneyAmount;
    }

    public Integer getParkDuration() {
        // Same null-to-0 rule as the money getters, so a missing duration reads as 0 rather than
        // null.
        return parkDuration == null? 0: parkDuration;
    }

    public void setParkDuration(Integer parkDuration) {
        this.parkDuration = parkDuration;
    }

    /**
     * Time values are plain strings; no parsing or format check happens anywhere in this class, so
     * ordering or comparing them is left to the caller.
     */
    public String getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(String entranceTime) {
        this.entranceTime = entranceTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public int getAppointmentOrderStatusCode() {
        return appointmentOrderStatusCode;
    }

    public void setAppointmentOrderStatusCode(int appointmentOrderStatusCode) {
        this.appointmentOrderStatusCode = appointmentOrderStatusCode;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getAppointmentTypeCode() {
        return appointmentTypeCode;
    }

    public void setAppointmentTypeCode(int appointmentTypeCode) {
        this.appointmentTypeCode = appointmentTypeCode;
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

    public int getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(int orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public int getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(int orderTypeCode) {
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
}
