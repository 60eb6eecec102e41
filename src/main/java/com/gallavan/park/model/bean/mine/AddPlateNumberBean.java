package com.gallavan.park.model.bean.mine;

import com.gallavan.park.model.bean.BaseBean;

/**
 * Request naming one plate of the user: used to add, delete and set the default plate.
 */
public class AddPlateNumberBean extends BaseBean {

    //车牌号
    private String plateNumber;

    public AddPlateNumberBean() {
        super();
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    /**
     * Stored verbatim with no trimming or case change, so callers pass the plate in its final
     * form.
     */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
