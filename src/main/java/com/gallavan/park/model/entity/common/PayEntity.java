/*
 * Read-only payment parameters. With no setters and no constructor arguments, every field stays
 * null unless it is filled directly on the field.
 */
package com.gallavan.park.model.entity.common;

/**
 * Pay parameters from the server: orderInfo for Alipay, the other fields for a WeChat PayReq.
 */
public class PayEntity {

    private String orderInfo;
    private String appid;
    private String partnerid;
    private String prepay_id;
    private String noncestr;
    /**
     * Kept as a string, so no number parsing or overflow happens here.
     */
    private String timestamp;
    private String paySign;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
