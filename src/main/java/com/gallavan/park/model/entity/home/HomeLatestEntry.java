/*
 * Holds one latest-order entry with appointment, park, time, money and duration fields, each
 * behind a getter and setter. The two money getters are the only ones with logic: they turn a null
 * amount into 0, so callers always read a number even if the amount was never set. The class is
 * Serializable, and its fields are only Strings, ints and Integers.
 */
package com.gallavan.park.model.entity.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serial version is computed from the class shape. Adding,
 * removing or retyping a field breaks reading copies serialized before the change.
 */
public class HomeLatestEntry implements Serializable {

    private int appointmentOrderStatusCode;
    private String appointmentTime;
    private int appointmentTypeCode;
    private String billingTime;
    private String entranceTime;
    private String estimatedArriveTime;
    private String latestArriveTime;
    private String leaveTime;
    private String orderCreateTime;
    private String orderSequence;
    /**
     * Status and type codes are plain ints, so an unset code reads as 0. This differs from the
     * Integer fields, which can hold null.
     */
    private int orderStatusCode;
    private int orderTypeCode;
    private String parkId;
    private String parkName;
    private String parkSpaceNumber;
    private String plateNumber;
    /**
     * Amounts are Integer, as in HomeLatestOrderEntity and unlike the int amounts of the other
     * order entities, so "absent" can be held as null.
     */
    private Integer receivableMoneyAmount;
    /**
     * Like receivableMoneyAmount, this is read through a getter that maps null to 0. Setting null
     * and reading it back gives 0, not null.
     */
    private Integer receivedMoneyAmount;
    private String cancelOrderTime;
    /**
     * Park duration is a String here while other entities use an int or Integer; parse it before
     * any arithmetic.
     */
    private String parkDuration;
    /**
     * freeParkDuration is Integer, but its getter does not map null to 0. Assigning
     * getFreeParkDuration() to an int throws NullPointerException when the value is unset.
     */
    private Integer freeParkDuration;
    /**
     * HomeEntity also has a latestType field. Nothing here links the two, so setting one leaves
     * the other unchanged.
     */
    private String latestType;

    public Integer getFreeParkDuration() {
        return freeParkDuration;
    }

    public void setFreeParkDuration(Integer freeParkDuration) {
        this.freeParkDuration = freeParkDuration;
    }

    public Integer getReceivedMoneyAmount() {
        // The conditional unboxes only after the null check, so it cannot throw. A stored 250
        // reads as 250 and a stored null as 0, which means callers cannot tell an absent amount
        // from zero through this getter.
        return receivedMoneyAmount == null ? 0 : receivedMoneyAmount;
    }

    public void setReceivedMoneyAmount(Integer receivedMoneyAmount) {
        this.receivedMoneyAmount = receivedMoneyAmount;
    }

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public String getLatestType() {
        return latestType;
    }

    public void setLatestType(String latestType) {
        this.latestType = latestType;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getBillingTime() {
        return billingTime;
    }

    public void setBillingTime(String billingTime) {
        this.billingTime = billingTime;
    }

    public Integer getReceivableMoneyAmount() {
        // Works the same way as getReceivedMoneyAmount: null reads as 0. No accessor exposes the
        // raw null, so only code inside this class can test whether the amount was set.
        return receivableMoneyAmount == null ? 0 : receivableMoneyAmount;
    }

    public void setReceivableMoneyAmount(Integer receivableMoneyAmount) {
        this.receivableMoneyAmount = receivableMoneyAmount;
    }

    public String getParkDuration() {
        // Returned exactly as stored. A value such as "45" must be parsed with Integer.parseInt,
        // which throws NumberFormatException on null, empty or non-numeric text.
        return parkDuration;
    }

    public void setParkDuration(String parkDuration) {
        this.parkDuration = parkDuration;
    }

    public String getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(String entranceTime) {
        this.entranceTime = entranceTime;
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
