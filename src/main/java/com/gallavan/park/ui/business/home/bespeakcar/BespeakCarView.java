/*
 * Callbacks BespeakCarPresenter uses to push results to the reservation screen; through the
 * BaseView type argument, the plate-number list arrives through showData.
 */
package com.gallavan.park.ui.business.home.bespeakcar;

import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.entity.home.BespeakResultEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface BespeakCarView extends BaseView<List<PlateNumberListEntity>> {
    void showParkList(List<ParkingEntity> data);

    void showBespeakResult(BespeakResultEntity data);
}
