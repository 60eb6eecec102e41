/*
 * Holds the result of an appointment as plain fields, each with one getter and setter and no other
 * logic, so every value is stored and returned unchanged. It implements Serializable, and because
 * its fields are only ints and Strings, default serialization covers them all.
 */
package com.gallavan.park.model.entity.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serial version is computed from the class shape. Adding,
 * removing or retyping a field makes copies serialized before the change fail to deserialize.
 */
public class BespeakResultEntity implements Serializable {

    /**
     * Status and type codes are plain ints, so a code never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int appointmentOrderStatusCode;
    /**
     * Time values are raw strings. Nothing here parses, validates or compares them, so their
     * format is whatever the setter was given.
     */
    private String appointmentTime;
    private int appointmentTypeCode;
    private String estimatedArriveTime;
    private String latestArriveTime;
    private String orderSequence;
    private String ordinaryMemberId;
    private String parkId;
    private String parkName;
    /**
     * This field is named parkSpaceId here and in CancelRegisterEntity, but
     * CancelBespeakMoneyEntity, CountFindCarEntity and HomeLatestEntry use parkSpaceNumber. Code
     * that copies between them by field name must map one name to the other.
     */
    private String parkSpaceId;
    private String plateNumber;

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

    public String getOrderSequence() {
        return orderSequence;
    }

    public void setOrderSequence(String orderSequence) {
        this.orderSequence = orderSequence;
    }

    public String getOrdinaryMemberId() {
        return ordinaryMemberId;
    }

    public void setOrdinaryMemberId(String ordinaryMemberId) {
        this.ordinaryMemberId = ordinaryMemberId;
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
}
