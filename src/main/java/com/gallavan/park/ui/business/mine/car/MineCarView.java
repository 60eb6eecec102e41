/*
 * Narrows BaseView to a view whose data is a list of PlateNumberListEntity; MineCarActivity
 * implements it.
 */
package com.gallavan.park.ui.business.mine.car;

import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface MineCarView extends BaseView<List<PlateNumberListEntity>> { }
