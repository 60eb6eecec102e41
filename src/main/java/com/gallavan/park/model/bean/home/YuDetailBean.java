package com.gallavan.park.model.bean.home;

import com.gallavan.park.model.bean.BaseBean;

/**
 * Request keyed by a booking's order number plus user ID: cancellation fee, cancellation and
 * unlock.
 */
public class YuDetailBean extends BaseBean{

    //订单编号
    private String orderSequence;

    public YuDetailBean(){
        super();
    }

    public String getOrderSequence() {
        return orderSequence;
    }

    public void setOrderSequence(String orderSequence) {
        this.orderSequence = orderSequence;
    }
}
