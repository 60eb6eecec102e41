package com.gallavan.park.ui.business.mine.monthcardrecharge;

import com.gallavan.park.model.entity.mine.CardChargeEntity;
import com.gallavan.park.ui.base.BaseView;

/**
 * <p>
 * 包月卡充值
 * </p>
 */
public interface MineMonthCardRechargeView extends BaseView<CardChargeEntity> {
}
