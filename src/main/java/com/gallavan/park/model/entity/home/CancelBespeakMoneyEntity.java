/*
 * Carries a cancelled appointment order together with its money and duration figures, as private
 * fields behind one getter and setter each. Nothing is computed or checked: every value is stored
 * and returned as given. Ints default to 0 and Strings to null until set. Compared with
 * CountFindCarEntity, it adds the two cancel times and parkOptIntegratorCode but lacks the arrival
 * times, the appointment type code and the map fields.
 */
package com.gallavan.park.model.entity.home;

/**
 * Plain data holder for the cancel-appointment fee result; unlike CancelRegisterEntity (the
 * cancellation's result) it is not Serializable, so it cannot be put into a serializable extra
 * as-is.
 */
public class CancelBespeakMoneyEntity {

    /**
     * Two cancel timestamps are kept side by side, cancelAppointmentTime and cancelOrderTime. The
     * class does not relate one to the other, so read the one the caller actually filled.
     */
    private String cancelAppointmentTime;
    private String appointmentTime;
    private String cancelOrderTime;
    /**
     * Codes are bare ints with no constants or range checks here. An unset code reads as 0, the
     * same as a code whose value is 0.
     */
    private int appointmentOrderStatusCode;
    /**
     * Durations are ints with no unit stated in this class and no link to the time strings.
     * billingDuration is not derived from billingTime, nor parkDuration from entranceTime and
     * leaveTime, so each must be set on its own.
     */
    private int billingDuration;
    private String billingTime;
    private String entranceTime;
    private int freeParkDuration;
    private String lastPaymentTime;
    private String leaveTime;
    private String orderCreateTime;
    private String orderSequence;
    private int orderStatusCode;
    private int orderTypeCode;
    private int parkDuration;
    private String parkId;
    private String parkName;
    /**
     * BespeakResultEntity, CancelRegisterEntity, CountFindCarEntity and HomeLatestEntry have no
     * field of this name, so copying this object into any of them by field name drops it.
     */
    private int parkOptIntegratorCode;
    private String parkSpaceNumber;
    private String plateNumber;
    /**
     * Amounts are int, so 0 stands for both an unset amount and a real zero. HomeLatestEntry holds
     * its amounts as Integer instead. Neither amount here is derived from the other or from the
     * durations; any comparison between receivable and received is left to the caller.
     */
    private int receivableMoneyAmount;
    private int receivedMoneyAmount;

    public String getCancelAppointmentTime() {
        return cancelAppointmentTime;
    }

    public void setCancelAppointmentTime(String cancelAppointmentTime) {
        this.cancelAppointmentTime = cancelAppointmentTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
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

    public String getLastPaymentTime() {
        return lastPaymentTime;
    }

    public void setLastPaymentTime(String lastPaymentTime) {
        this.lastPaymentTime = lastPaymentTime;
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
