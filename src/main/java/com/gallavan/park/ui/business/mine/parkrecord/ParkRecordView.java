/*
 * Marker view type: BaseView specialised to a list of ParkRecordEntity.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import com.gallavan.park.model.entity.mine.ParkRecordEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface ParkRecordView extends BaseView<List<ParkRecordEntity>>{
}
