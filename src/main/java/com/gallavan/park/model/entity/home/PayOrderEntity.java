/*
 * Pairs a pre-payment sequence string with the list of outstanding orders it covers, exposing both
 * through plain accessors.
 */
package com.gallavan.park.model.entity.home;

import java.util.List;

public class PayOrderEntity {

    private String prePaymentSequence;
    private List<OutstandingOrderEntity> dataList;

    public String getPrePaymentSequence() {
        return prePaymentSequence;
    }

    public void setPrePaymentSequence(String prePaymentSequence) {
        this.prePaymentSequence = prePaymentSequence;
    }

    public List<OutstandingOrderEntity> getDataList() {
        return dataList;
    }

    /**
     * The list reference is stored and later returned as is, with no copy, so changes made through
     * either reference show up in this object; it stays null until set.
     */
    public void setDataList(List<OutstandingOrderEntity> dataList) {
        this.dataList = dataList;
    }

}
