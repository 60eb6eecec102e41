/*
 * Specialises the base view contract to CountFindCarEntity, which showData receives.
 */
package com.gallavan.park.ui.business.home.counterfindcar;

import com.gallavan.park.model.entity.home.CountFindCarEntity;
import com.gallavan.park.ui.base.BaseView;

public interface CountFindCarView extends BaseView<CountFindCarEntity>{
}
