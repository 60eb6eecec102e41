/*
 * The view side of ParkListPresenter; showParkList receives the loaded parking list.
 */
package com.gallavan.park.ui.business.findcar;

import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface ParkListView extends BaseView<List<ParkingEntity>> {

    void showParkList(List<ParkingEntity> entities);
}
