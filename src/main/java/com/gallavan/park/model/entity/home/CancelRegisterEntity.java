/*
 * Holds a cancelled booking's appointment, park and payment fields with a getter and setter each.
 * Values are stored and returned exactly as given, with no checks. It is the Serializable one of
 * the two cancel entities, so it can pass through Java serialization where
 * CancelBespeakMoneyEntity cannot.
 */
package com.gallavan.park.model.entity.home;

import java.io.Serializable;

/**
 * Serializable data holder for a cancelled booking; only ints and Strings, so default
 * serialization covers every field.
 */
public class CancelRegisterEntity implements Serializable {

    /**
     * With no serialVersionUID declared, the serial version is computed from the class shape.
     * Changing the field list breaks reading instances serialized before the change.
     */
    private int appointmentOrderStatusCode;
    private String appointmentTime;
    private int appointmentTypeCode;
    /**
     * billingDuration and receivableMoneyAmount are ints, so unset reads as 0. The amount is not
     * computed from the duration anywhere in this class.
     */
    private int billingDuration;
    private String estimatedArriveTime;
    private String latestArriveTime;
    private String orderSequence;
    private String parkId;
    private String parkName;
    /**
     * Named parkSpaceId, as in BespeakResultEntity, while the other order entities call their
     * space field parkSpaceNumber. Name-based copying therefore needs an explicit mapping.
     */
    private String parkSpaceId;
    private String plateNumber;
    /**
     * BespeakResultEntity, CancelBespeakMoneyEntity, CountFindCarEntity and HomeLatestEntry have
     * no prePaymentSequence, so this value is lost when data is copied into them by field name.
     */
    private String prePaymentSequence;
    private int receivableMoneyAmount;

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

    public int getBillingDuration() {
        return billingDuration;
    }

    public void setBillingDuration(int billingDuration) {
        this.billingDuration = billingDuration;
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

    public String getOrderSequence() {
        return orderSequence;
    }

    public void setOrderSequence(String orderSequence) {
        this.orderSequence = orderSequence;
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

    public String getParkSpaceId() {
        return parkSpaceId;
    }

    public void setParkSpaceId(String parkSpaceId) {
        this.parkSpaceId = parkSpaceId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPrePaymentSequence() {
        return prePaymentSequence;
    }

    public void setPrePaymentSequence(String prePaymentSequence) {
        this.prePaymentSequence = prePaymentSequence;
    }

    public int getReceivableMoneyAmount() {
        return receivableMoneyAmount;
    }

    public void setReceivableMoneyAmount(int receivableMoneyAmount) {
        this.receivableMoneyAmount = receivableMoneyAmount;
    }
}
