/*
 * Groups the home data: three HTML-named strings, a plate number, the latest order, a recommended
 * ParkingEntity, a status string, a latest type and a list of HomeLatestEntry items. Only
 * isHasDefaultPlateNumber computes anything; every other accessor stores or returns a reference
 * unchanged.
 */
package com.gallavan.park.model.entity.home;

import android.text.TextUtils;

import com.gallavan.park.model.entity.findparking.ParkingEntity;

import java.util.List;

public class HomeEntity {

    private String registHtml;
    private String payHtml;
    private String parkingHtml;
    private String plateNumber;
    private HomeLatestOrderEntity latestOrderEntity;
    private String latestType;
    private ParkingEntity recommendEntry;
    private String status;
    /**
     * latestEntry stays null until set. The getter returns the same list reference it holds, so
     * changes made through that list are visible here, and callers must handle null before
     * iterating.
     */
    private List<HomeLatestEntry> latestEntry;

    public String getRegistHtml() {
        return registHtml;
    }

    public void setRegistHtml(String registHtml) {
        this.registHtml = registHtml;
    }

    public String getPayHtml() {
        return payHtml;
    }

    public void setPayHtml(String payHtml) {
        this.payHtml = payHtml;
    }

    public String getParkingHtml() {
        return parkingHtml;
    }

    public void setParkingHtml(String parkingHtml) {
        this.parkingHtml = parkingHtml;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * 是否有默认车牌
     */
    public boolean isHasDefaultPlateNumber () {
        // TextUtils.isEmpty is true for null and for a zero-length string. So null and "" both
        // give false, while a lone space " " gives true. The method has no setter, so it exposes a
        // read-only bean property named hasDefaultPlateNumber that always reflects the current
        // plateNumber.
        return !TextUtils.isEmpty(plateNumber);
    }

    public List<HomeLatestEntry> getLatestEntry() {
        return latestEntry;
    }

    public void setLatestEntry(List<HomeLatestEntry> latestEntry) {
        this.latestEntry = latestEntry;
    }

    public HomeLatestOrderEntity getLatestOrderEntity() {
        return latestOrderEntity;
    }

    public void setLatestOrderEntity(HomeLatestOrderEntity latestOrderEntity) {
        this.latestOrderEntity = latestOrderEntity;
    }

    public String getLatestType() {
        return latestType;
    }

    public void setLatestType(String latestType) {
        this.latestType = latestType;
    }

    public ParkingEntity getRecommendEntry() {
        return recommendEntry;
    }

    public void setRecommendEntry(ParkingEntity recommendEntry) {
        this.recommendEntry = recommendEntry;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
