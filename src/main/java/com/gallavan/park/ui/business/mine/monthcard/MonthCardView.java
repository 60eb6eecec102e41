/*
 * Month card view contract: BaseView over a list of cards, plus a toggle for the buy entry.
 */
package com.gallavan.park.ui.business.mine.monthcard;

import com.gallavan.park.model.entity.mine.MonthCardListEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface MonthCardView extends BaseView<List<MonthCardListEntity>>{
    void showAddCardEntry(boolean show);
}
