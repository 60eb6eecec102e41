package com.gallavan.park.model.bean.home;

import com.gallavan.park.model.bean.BaseBean;

/**
 * Request for the spaces of a car park, keyed by park ID plus user ID.
 */
public class GetPlatePlaceBean extends BaseBean {

    //停车场ID
    private String parkId;

    public GetPlatePlaceBean() {
        super();
    }

    public String getParkId() {
        return parkId;
    }

    /**
     * Stored as given; the user ID half of the key is set through BaseBean.
     */
    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
