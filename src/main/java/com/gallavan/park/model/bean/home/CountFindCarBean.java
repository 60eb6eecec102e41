package com.gallavan.park.model.bean.home;

import com.gallavan.park.model.bean.BaseBean;

/**
 * Find-my-car request: the plate to look for; the user ID comes from BaseBean.
 */
public class CountFindCarBean extends BaseBean {

    //车牌号
    private String plateNumber;

    public CountFindCarBean() {
        super();
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    /**
     * The plate is stored exactly as given; null or empty is not rejected here.
     */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
