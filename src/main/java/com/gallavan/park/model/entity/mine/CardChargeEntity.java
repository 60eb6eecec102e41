package com.gallavan.park.model.entity.mine;

import com.gallavan.park.model.entity.common.PayEntity;

/**
 * 月卡购买/充值的支付参数：orderInfo 给支付宝，其余给微信
 */
public class CardChargeEntity extends PayEntity {
}
