/*
 * Holds one order that still has an amount to settle, with park, space, plate, status and type
 * codes, time stamps as strings, three durations and two money amounts. Besides a getter and
 * setter per field it derives one value, the fee, from the receivable and received amounts. All
 * numeric fields are primitive ints, so an unset amount reads as 0 and the fee is computed without
 * any null check. PayOrderEntity groups a list of these under a pre-payment sequence.
 */
package com.gallavan.park.model.entity.home;

/**
 * Outstanding order entity class
 */
public class OutstandingOrderEntity {
    private String cancelOrderTime;
    private String appointmentTime;
    /**
     * Order and appointment status codes are independent ints; the class does not tie one to the
     * other.
     */
    private int appointmentOrderStatusCode;
    /**
     * billingDuration, freeParkDuration and parkDuration are three separate ints; nothing here
     * derives one from the others, so whoever fills the object must set them consistently.
     */
    private int billingDuration;
    /**
     * billingTime is a string like the other times and is not linked to billingDuration by any
     * code here.
     */
    private String billingTime;
    private String entranceTime;
    private int freeParkDuration;
    private String leaveTime;
    private String orderCreateTime;
    private String orderSequence;
    private int orderStatusCode;
    private int orderTypeCode;
    private int parkDuration;
    private String parkId;
    private String parkName;
    private int parkOptIntegratorCode;
    private String parkSpaceNumber;
    private String plateNumber;
    /**
     * Both money amounts are ints and feed getFee; unlike the nullable amounts in
     * HomeLatestOrderEntity they cannot be null.
     */
    private int receivableMoneyAmount;
    private int receivedMoneyAmount;

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    /**
     * Computed on every call as receivable minus received, not stored: 1500 receivable and 500
     * received give 1000; equal amounts give 0, and a received amount larger than receivable gives
     * a negative result. Int subtraction wraps silently on overflow.
     */
    public int getFee(){
        return receivableMoneyAmount - receivedMoneyAmount;
    }

    public int getAppointmentOrderStatusCode() {
        return appointmentOrderStatusCode;
    }

    public void setAppointmentOrderStatusCode(int appointmentOrderStatusCode) {
        this.appointmentOrderStatusCode = appointmentOrderStatusCode;
    }

    public int getBillingDuration() {
        return billingDuration;
    }

    public void setBillingDuration(int billingDuration) {
        this.billingDuration = billingDuration;
    }

    public String getBillingTime() {
        return billingTime;
    }

    public void setBillingTime(String billingTime) {
        this.billingTime = billingTime;
    }

    public String getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(String entranceTime) {
        this.entranceTime = entranceTime;
    }

    public int getFreeParkDuration() {
        return freeParkDuration;
    }

    public void setFreeParkDuration(int freeParkDuration) {
        this.freeParkDuration = freeParkDuration;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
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

    public int getParkDuration() {
        return parkDuration;
    }

    public void setParkDuration(int parkDuration) {
        this.parkDuration = parkDuration;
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

    public int getParkOptIntegratorCode() {
        return parkOptIntegratorCode;
    }

    public void setParkOptIntegratorCode(int parkOptIntegratorCode) {
        this.parkOptIntegratorCode = parkOptIntegratorCode;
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

    public int getReceivableMoneyAmount() {
        return receivableMoneyAmount;
    }

    public void setReceivableMoneyAmount(int receivableMoneyAmount) {
        this.receivableMoneyAmount = receivableMoneyAmount;
    }

    public int getReceivedMoneyAmount() {
        return receivedMoneyAmount;
    }

    public void setReceivedMoneyAmount(int receivedMoneyAmount) {
        this.receivedMoneyAmount = receivedMoneyAmount;
    }
}
