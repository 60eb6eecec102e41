/*
 * Holds one parking space choice with its park, space id, an occupancy flag kept as a string and a
 * selection state; it is Serializable so instances can be passed in serialized form.
 */
package com.gallavan.park.model.entity.home;

import java.io.Serializable;

public class PlateNumberEntity implements Serializable {
    private String occupyFlag;
    private String parkId;
    private String parkSpaceId;
    /**
     * Starts as false, but setSelect accepts any Boolean including null, so getSelect can return
     * null after such a call; the accessor names drop the is prefix of the field.
     */
    private Boolean isSelect = false;

    public String getParkSpaceId() {
        return parkSpaceId;
    }

    public void setParkSpaceId(String parkSpaceId) {
        this.parkSpaceId = parkSpaceId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getOccupyFlag() {
        return occupyFlag;
    }

    public void setOccupyFlag(String occupyFlag) {
        this.occupyFlag = occupyFlag;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
