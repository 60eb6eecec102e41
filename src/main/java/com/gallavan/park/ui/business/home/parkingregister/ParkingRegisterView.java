/*
 * Adds a callback to the shared view contract that delivers the user's plate list to the screen.
 */
package com.gallavan.park.ui.business.home.parkingregister;

import com.gallavan.park.model.entity.home.ParkRegisterResultEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface ParkingRegisterView extends BaseView<ParkRegisterResultEntity> {
    void showPlateNumbers(List<PlateNumberListEntity> data);
}
