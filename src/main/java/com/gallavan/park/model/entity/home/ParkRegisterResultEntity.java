/*
 * Holds a short order record: its sequence, status and type codes, the entrance time as a string,
 * and the park, space and plate it concerns, with a plain getter and setter for each field and no
 * other logic.
 */
package com.gallavan.park.model.entity.home;

public class ParkRegisterResultEntity {
    private String entranceTime;
    private String orderSequence;
    /**
     * Status and type codes are ints and read 0 when never set, while every String field reads
     * null; no value is checked or converted on the way in or out.
     */
    private int orderStatusCode;
    private int orderTypeCode;
    private String parkId;
    private String parkName;
    private String parkSpaceNumber;
    private String plateNumber;

    public String getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(String entranceTime) {
        this.entranceTime = entranceTime;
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
