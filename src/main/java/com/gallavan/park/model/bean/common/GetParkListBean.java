/*
 * Request body for the nearby car park query: the device position is kept as two strings. There
 * are setters only, so both stay null until set.
 */
package com.gallavan.park.model.bean.common;

import com.gallavan.park.model.bean.BaseBean;

/**
 * 查询附近停车场的请求实体：当前位置的经纬度
 */
public class GetParkListBean extends BaseBean {

    //经度
    private String longitude;
    //纬度
    private String latitude;

    public GetParkListBean() {
        super();
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
