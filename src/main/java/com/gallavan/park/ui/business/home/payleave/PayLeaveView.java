/*
 * Adds to the base view the callback that receives the payment parameters returned by the
 * presenter.
 */
package com.gallavan.park.ui.business.home.payleave;

import com.gallavan.park.model.entity.common.PayEntity;
import com.gallavan.park.model.entity.home.PayOrderEntity;
import com.gallavan.park.ui.base.BaseView;

public interface PayLeaveView extends BaseView<PayOrderEntity> {

    void showPayEntity(PayEntity result);
}
