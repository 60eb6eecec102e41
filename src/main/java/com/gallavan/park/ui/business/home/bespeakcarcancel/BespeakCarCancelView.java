/*
 * Declares the cancel screen's view: showData receives the cancelled order, and showCancelMoney
 * receives the fee shown before cancelling.
 */
package com.gallavan.park.ui.business.home.bespeakcarcancel;

import com.gallavan.park.model.entity.home.CancelBespeakMoneyEntity;
import com.gallavan.park.model.entity.home.CancelRegisterEntity;
import com.gallavan.park.ui.base.BaseView;

public interface BespeakCarCancelView extends BaseView<CancelRegisterEntity> {
    void showCancelMoney(CancelBespeakMoneyEntity data);
}
