/*
 * Holds one car park's details: location, contacts, billing rules, day and night pricing, capacity
 * and booking support. It implements IPopItem by returning parkName for both key and value, so it
 * can be listed in pop-ups. It is also Serializable, so it can be written with Java serialization.
 * isCanBespeak is the only member with logic, and it turns supportAppointmentFlag into a boolean.
 */
package com.gallavan.park.model.entity.findparking;

import com.gallavan.park.model.common.IPopItem;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies serialized under the old shape will not read back.
 */
public class ParkingEntity implements IPopItem, Serializable {

    //停车场地址
    private String address;

    //最小预约时长
    private int appointmentTimeLength;

    //到场迟于时间
    private String arriveTimeDeadlin;

    //收费规则标准编号
    private String billingRuleDefId;

    //收费规则标准 名称
    private String billingRuleDefName;

    //计费方案描述
    private String billingRuleDesc;

    //收费规则类型编码
    private int billingRuleTypeCode;

    //收费标准编号
    private String billingStandardId;

    //所在城市code
    private int cityCode;

    //公司ID
    private String companyId;

    //联系人
    private String contact;

    //联系人手机
    private String contactPhoneNumber;

    //创建时间
    private String createTime;

    //创建者ID
    private String creater;

    //日间开始时间
    private int dayBeginTime;

    //日间时间段内收费价格
    private int dayBillingPrice;

    //日间结束时间
    private int dayEndTime;

    //直线距离
    private double distince;

    //所在区县code
    private int districtCode;

    //外部系统导入标志
    private int externalSystemImportFlag;

    //免费时长
    private int freeDuration;

    /**
     * Kept as a string, like createTime; this class never parses it.
     */
    private String lastModifyTime;

    //纬度
    private String latitude;

    //经度
    private String longitude;

    //月卡价格
    private int monthCardValue;

    //夜间开始时间
    private int nightBeginTime;

    //夜间固定时段内收费价格
    private int nightBillingPrice;

    //夜间结束时间
    private int nightEndTime;

    //停车场ID
    private String parkId;

    //停车场名称
    private String parkName;

    //运营商编码
    private int parkOptIntegratorCode;

    //停车场图片文件
    private String parkPictureFile;

    //停车场总车位数
    private int parkSpaceNum;

    //停车场类型编码
    private int parkTypeCode;

    /**
     * A text price with no link to dayBillingPrice or nightBillingPrice; nothing here computes one
     * from the others.
     */
    private String price;


    //是否可预约 值为1时可预约
    private int supportAppointmentFlag = 0;

    //备注
    private String remark;

    //车辆类型编码
    private int vehicleTypeCode;

    /**
     * These counts are strings preset to "0", so a new instance reads "0" rather than null until
     * set; parkSpaceNum is a separate int count.
     */
    private String totalNum = "0";
    private String unOccupyNum = "0";


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBillingRuleDesc() {
        return billingRuleDesc;
    }

    public void setBillingRuleDesc(String billingRuleDesc) {
        this.billingRuleDesc = billingRuleDesc;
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

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * The month card price is an int that is 0 when unset, so a price of zero cannot be told apart
     * from a missing one.
     */
    public int getMonthCardValue() {
        return monthCardValue;
    }

    public void setMonthCardValue(int monthCardValue) {
        this.monthCardValue = monthCardValue;
    }

    public String getParkPictureFile() {
        return parkPictureFile;
    }

    public void setParkPictureFile(String parkPictureFile) {
        this.parkPictureFile = parkPictureFile;
    }

    /**
     * True only when supportAppointmentFlag equals 1; the default 0, a 2, or any other value gives
     * false.
     */
    public boolean isCanBespeak(){
         return supportAppointmentFlag == 1 ? true : false;
    }

    public int getSupportAppointmentFlag() {
        return supportAppointmentFlag;
    }

    /**
     * Any int is stored, but only 1 later makes isCanBespeak true.
     */
    public void setSupportAppointmentFlag(int supportAppointmentFlag) {
        this.supportAppointmentFlag = supportAppointmentFlag;
    }

    /**
     * The minimum booking length is an int that is 0 when unset; this class does not fix its unit.
     */
    public int getAppointmentTimeLength() {
        return appointmentTimeLength;
    }

    public void setAppointmentTimeLength(int appointmentTimeLength) {
        this.appointmentTimeLength = appointmentTimeLength;
    }

    /**
     * The arrival deadline is a string, while the day and night bounds are ints; no conversion
     * happens between them.
     */
    public String getArriveTimeDeadlin() {
        return arriveTimeDeadlin;
    }

    public void setArriveTimeDeadlin(String arriveTimeDeadlin) {
        this.arriveTimeDeadlin = arriveTimeDeadlin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The rule ID is a string while the rule type code is an int; both are stored exactly as
     * given.
     */
    public String getBillingRuleDefId() {
        return billingRuleDefId;
    }

    public void setBillingRuleDefId(String billingRuleDefId) {
        this.billingRuleDefId = billingRuleDefId;
    }

    public String getBillingRuleDefName() {
        return billingRuleDefName;
    }

    public void setBillingRuleDefName(String billingRuleDefName) {
        this.billingRuleDefName = billingRuleDefName;
    }

    public int getBillingRuleTypeCode() {
        return billingRuleTypeCode;
    }

    public void setBillingRuleTypeCode(int billingRuleTypeCode) {
        this.billingRuleTypeCode = billingRuleTypeCode;
    }

    public String getBillingStandardId() {
        return billingStandardId;
    }

    public void setBillingStandardId(String billingStandardId) {
        this.billingStandardId = billingStandardId;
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

    /**
     * The day and night windows are four ints, each 0 until set; this class does not check that
     * begin precedes end or that the two windows don't overlap.
     */
    public int getDayBeginTime() {
        return dayBeginTime;
    }

    public void setDayBeginTime(int dayBeginTime) {
        this.dayBeginTime = dayBeginTime;
    }

    /**
     * The day and night prices are ints paired with those windows; choosing which one applies is
     * left to callers.
     */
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

    /**
     * The straight-line distance is a double that is 0.0 until set; it is stored as given, not
     * computed from latitude and longitude.
     */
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

    /**
     * The import flag is an int stored as given; no constant in this class names its values.
     */
    public int getExternalSystemImportFlag() {
        return externalSystemImportFlag;
    }

    public void setExternalSystemImportFlag(int externalSystemImportFlag) {
        this.externalSystemImportFlag = externalSystemImportFlag;
    }

    public int getFreeDuration() {
        return freeDuration;
    }

    public void setFreeDuration(int freeDuration) {
        this.freeDuration = freeDuration;
    }

    /**
     * Latitude and longitude are kept as text, so any map use must parse them first; both are null
     * until set.
     */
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

    /**
     * parkId is the same string identifier that BespeakCarBean and GetParkInfoListBean carry.
     */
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

    /**
     * The total number of spaces is an int, kept apart from the string totalNum; neither is
     * derived from the other.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The vehicle type code is 0 when unset, the same default as every other int code in this
     * class.
     */
    public int getVehicleTypeCode() {
        return vehicleTypeCode;
    }

    public void setVehicleTypeCode(int vehicleTypeCode) {
        this.vehicleTypeCode = vehicleTypeCode;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * The free-space count is text that starts as "0"; callers doing arithmetic must parse it
     * first.
     */
    public String getUnOccupyNum() {
        return unOccupyNum;
    }

    public void setUnOccupyNum(String unOccupyNum) {
        this.unOccupyNum = unOccupyNum;
    }

    /**
     * Both IPopItem methods return parkName, so a pop-up shows the same text for key and value, or
     * null if parkName was never set.
     */
    @Override
    public String getKey() {
        return parkName;
    }

    @Override
    public String getValue() {
        return parkName;
    }


}
