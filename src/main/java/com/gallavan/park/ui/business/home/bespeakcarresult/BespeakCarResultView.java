/*
 * Adds showResult to the base view contract typed on PayEntity, so the presenter can deliver a
 * payment response.
 */
package com.gallavan.park.ui.business.home.bespeakcarresult;

import com.gallavan.park.model.entity.common.PayEntity;
import com.gallavan.park.ui.base.BaseView;

public interface BespeakCarResultView extends BaseView<PayEntity>{
    void showResult(PayEntity result);
}
