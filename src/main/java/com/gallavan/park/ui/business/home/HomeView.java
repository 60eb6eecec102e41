/*
 * Home-screen view contract; HomeEntity is its data type, with no methods added.
 */
package com.gallavan.park.ui.business.home;

import com.gallavan.park.model.entity.home.HomeEntity;
import com.gallavan.park.ui.base.BaseView;

public interface HomeView extends BaseView<HomeEntity> {
}
