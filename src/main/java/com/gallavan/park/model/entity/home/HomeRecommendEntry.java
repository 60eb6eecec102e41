/*
 * Describes one car park with its location, contact details, capacity and occupancy counts, day
 * and night billing windows and prices, and several coded attributes. Every field has one getter
 * and one setter that store and return the value unchanged, with no validation and no computed
 * values. Int and double fields default to 0 and String fields to null when never set.
 */
package com.gallavan.park.model.entity.home;

public class HomeRecommendEntry {
    private String address;
    private String billingRuleDesc;
    /**
     * City and district are numeric codes; the class does not map them to names.
     */
    private int cityCode;
    private String companyId;
    private String contact;
    private String contactPhoneNumber;
    private String createTime;
    private String creater;
    /**
     * Day and night windows are each a begin int, an end int and a price int; nothing here checks
     * that begin precedes end or that the windows do not overlap, and this class fixes no unit for
     * these numbers.
     */
    private int dayBeginTime;
    private int dayBillingPrice;
    private int dayEndTime;
    /**
     * Distance is a double under the field name distince, and the accessors getDistince and
     * setDistince keep that spelling, so any mapping by property name must use it.
     */
    private double distince;
    private int districtCode;
    /**
     * Flags and type codes here are plain ints, not booleans or enums, so any value, including 0
     * for an unset field, passes through unchanged.
     */
    private int externalSystemImportFlag;
    private String lastModifyTime;
    /**
     * Coordinates are strings rather than numbers; a caller that needs to compute with them must
     * parse them and handle null or malformed text itself.
     */
    private String latitude;
    private String longitude;
    private int monthCardValue;
    private int nightBeginTime;
    private int nightBillingPrice;
    private int nightEndTime;
    private String parkId;
    private String parkName;
    private int parkOptIntegratorCode;
    private String parkPictureFile;
    /**
     * parkSpaceNum is an int while unOccupyNum and totalNum below are strings, so the space counts
     * come in two different forms and are not reconciled here.
     */
    private int parkSpaceNum;
    private int parkTypeCode;
    /**
     * Appointment support is an int flag rather than a boolean; its getter and setter come first
     * in the class but behave like all the others.
     */
    private int supportAppointmentFlag;
    /**
     * Free-space and total counts are kept as text; comparing or summing them requires parsing,
     * and an unset value is null rather than 0.
     */
    private String unOccupyNum;
    private String totalNum;

    public int getSupportAppointmentFlag() {
        return supportAppointmentFlag;
    }

    public void setSupportAppointmentFlag(int supportAppointmentFlag) {
        this.supportAppointmentFlag = supportAppointmentFlag;
    }

    public int getDayBeginTime() {
        return dayBeginTime;
    }

    public void setDayBeginTime(int dayBeginTime) {
        this.dayBeginTime = dayBeginTime;
    }

    public int getDayBillingPrice() {
        return dayBillingPrice;
    }

    public void setDayBillingPrice(int dayBillingPrice) {
        this.dayBillingPrice = dayBillingPrice;
    }

    public int getDayEndTime() {
        return dayEndTime;
    }

    public void setDayEndTime(int dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    public int getNightBeginTime() {
        return nightBeginTime;
    }

    public void setNightBeginTime(int nightBeginTime) {
        this.nightBeginTime = nightBeginTime;
    }

    public int getNightBillingPrice() {
        return nightBillingPrice;
    }

    public void setNightBillingPrice(int nightBillingPrice) {
        this.nightBillingPrice = nightBillingPrice;
    }

    public int getNightEndTime() {
        return nightEndTime;
    }

    public void setNightEndTime(int nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    public String getUnOccupyNum() {
        return unOccupyNum;
    }

    public void setUnOccupyNum(String unOccupyNum) {
        this.unOccupyNum = unOccupyNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBillingRuleDesc() {
        return billingRuleDesc;
    }

    public void setBillingRuleDesc(String billingRuleDesc) {
        this.billingRuleDesc = billingRuleDesc;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public double getDistince() {
        return distince;
    }

    public void setDistince(double distince) {
        this.distince = distince;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public int getExternalSystemImportFlag() {
        return externalSystemImportFlag;
    }

    public void setExternalSystemImportFlag(int externalSystemImportFlag) {
        this.externalSystemImportFlag = externalSystemImportFlag;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMonthCardValue() {
        return monthCardValue;
    }

    public void setMonthCardValue(int monthCardValue) {
        this.monthCardValue = monthCardValue;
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

    public String getParkPictureFile() {
        return parkPictureFile;
    }

    public void setParkPictureFile(String parkPictureFile) {
        this.parkPictureFile = parkPictureFile;
    }

    public int getParkSpaceNum() {
        return parkSpaceNum;
    }

    public void setParkSpaceNum(int parkSpaceNum) {
        this.parkSpaceNum = parkSpaceNum;
    }

    public int getParkTypeCode() {
        return parkTypeCode;
    }

    public void setParkTypeCode(int parkTypeCode) {
        this.parkTypeCode = parkTypeCode;
    }
}
