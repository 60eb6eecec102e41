/*
 * Callbacks the presenter uses on the month-card screen: BaseView, typed with the park list, plus
 * plate-number delivery and the recharge order reply.
 */
package com.gallavan.park.ui.business.mine.monthcardbuy;

import com.gallavan.park.model.entity.mine.CardChargeEntity;
import com.gallavan.park.model.entity.mine.ParkPriceListEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface MineMonthCardBuyView extends BaseView<List<ParkPriceListEntity>>{
    void showPlateNumbers(List<PlateNumberListEntity> data);

    void showCardCharge(CardChargeEntity data);
}
