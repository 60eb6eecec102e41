/*
 * Defines the view contract the recharge-record presenter drives: a view that receives lists of
 * recharge records.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import com.gallavan.park.model.entity.mine.RechargeRecordEntity;
import com.gallavan.park.ui.base.BaseView;

import java.util.List;

public interface RechargeRecordView extends BaseView<List<RechargeRecordEntity>> {
}
