/*
 * Request body with the user ID from BaseBean plus an appointment flag and a park ID.
 */
package com.gallavan.park.model.bean.mine;

import com.gallavan.park.model.bean.BaseBean;

public class GetParkInfoListBean extends BaseBean {

    //预约类型
    private int supportAppointmentFlag;

    //停车场ID
    private String parkId;

    public GetParkInfoListBean(){
        super();
    }

    /**
     * Both fields keep Java defaults until set: the flag reads 0 and parkId reads null.
     */
    public int getSupportAppointmentFlag() {
        return supportAppointmentFlag;
    }

    public void setSupportAppointmentFlag(int supportAppointmentFlag) {
        this.supportAppointmentFlag = supportAppointmentFlag;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
