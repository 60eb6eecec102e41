/*
 * Combines a parking-space location on a floor image with the fields of the order that holds that
 * space, stored as private fields with one getter and setter each and no logic. The location part
 * is a picture string, a layer map string, an angle, x and y coordinates, and the image width and
 * height. All are kept as given, with no scaling or range checks. Unlike BespeakResultEntity,
 * CancelRegisterEntity and HomeLatestEntry, this class is not Serializable.
 */
package com.gallavan.park.model.entity.home;

public class CountFindCarEntity  {

    /**
     * parkSpacePicture and layerMapFile are strings kept verbatim. Nothing here loads, resolves or
     * checks them.
     */
    private String parkSpacePicture;
    /**
     * angle is a bare int with no unit or range enforced, so any value passes through unchanged.
     */
    private int angle;     //车位角度
    private String appointmentTime;  //预约时间
    private int imageHeight;    //图片高度
    private int imageWidth;     //图片宽度
    private String layerMapFile;    //楼层图片
    /**
     * The coordinates are ints with no tie to imageWidth and imageHeight. For example, a point at
     * x 900 on an image 800 wide is stored and returned without complaint; any bounds check or
     * scaling to a drawn size happens outside this class.
     */
    private int xAxis;      //车位位置坐标
    private int yAxis;      //车位位置坐标

    /**
     * Order fields below duplicate those of the other home entities; the int ones read as 0 when
     * absent, the String ones as null.
     */
    private int appointmentOrderStatusCode;
    /**
     * appointmentTypeCode, estimatedArriveTime and latestArriveTime exist here but not in
     * CancelBespeakMoneyEntity. In turn, that class has cancelAppointmentTime, cancelOrderTime and
     * parkOptIntegratorCode, which this class lacks.
     */
    private int appointmentTypeCode;
    private int billingDuration;
    private String billingTime;
    private String entranceTime;
    private String estimatedArriveTime;
    private int freeParkDuration;
    private String lastPaymentTime;
    private String latestArriveTime;
    private String leaveTime;
    private String orderCreateTime;
    private String orderSequence;
    private int orderStatusCode;
    private int orderTypeCode;
    private int parkDuration;
    private String parkId;
    private String parkName;
    /**
     * parkSpaceNumber matches CancelBespeakMoneyEntity and HomeLatestEntry. BespeakResultEntity
     * and CancelRegisterEntity use parkSpaceId instead, so name-based copying needs a mapping.
     */
    private String parkSpaceNumber;
    private String plateNumber;
    /**
     * Amounts are int here, while HomeLatestEntry holds Integer. Copying from its getters is safe
     * because they already turn a null amount into 0.
     */
    private int receivableMoneyAmount;
    private int receivedMoneyAmount;

    public String getParkSpacePicture() {
        return parkSpacePicture;
    }

    public void setParkSpacePicture(String parkSpacePicture) {
        this.parkSpacePicture = parkSpacePicture;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getLayerMapFile() {
        return layerMapFile;
    }

    public void setLayerMapFile(String layerMapFile) {
        this.layerMapFile = layerMapFile;
    }

    /**
     * The lowercase x after "get" keeps the JavaBeans property name as xAxis. A method named
     * getXAxis would be reported by java.beans.Introspector as property XAxis, because
     * decapitalize leaves a name whose first two letters are capitals unchanged.
     */
    public int getxAxis() {
        return xAxis;
    }

    public void setxAxis(int xAxis) {
        this.xAxis = xAxis;
    }

    /**
     * The same naming rule as getxAxis applies here: getyAxis maps to property yAxis, whereas
     * getYAxis would map to YAxis.
     */
    public int getyAxis() {
        return yAxis;
    }

    public void setyAxis(int yAxis) {
        this.yAxis = yAxis;
    }

    public int getAppointmentOrderStatusCode() {
        return appointmentOrderStatusCode;
    }

    public void setAppointmentOrderStatusCode(int appointmentOrderStatusCode) {
        this.appointmentOrderStatusCode = appointmentOrderStatusCode;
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

    public String getEstimatedArriveTime() {
        return estimatedArriveTime;
    }

    public void setEstimatedArriveTime(String estimatedArriveTime) {
        this.estimatedArriveTime = estimatedArriveTime;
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

    public String getLatestArriveTime() {
        return latestArriveTime;
    }

    public void setLatestArriveTime(String latestArriveTime) {
        this.latestArriveTime = latestArriveTime;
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
