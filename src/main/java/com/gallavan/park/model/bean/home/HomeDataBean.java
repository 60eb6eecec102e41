package com.gallavan.park.model.bean.home;

import com.gallavan.park.model.bean.BaseBean;

/**
 * Home page request: the device position and whether the user is signed in; the user ID comes
 * from BaseBean.
 */
public class HomeDataBean extends BaseBean {

    //经度
    private String longitude;
    //纬度
    private String latitude;
    //是否登录 1 登录 0 未登录
    private int loginFlag;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Only 1 (signed in) and 0 (not signed in) have meaning; the setter takes any int unchanged.
     */
    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }
}
