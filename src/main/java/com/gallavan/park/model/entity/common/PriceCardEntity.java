/*
 * One month-card purchase option. Price, label and month count are fixed in the constructor; the
 * select flag starts false and is the only state that changes.
 */
package com.gallavan.park.model.entity.common;

/**
 * 月卡购买选项：价格（分）、显示的时长、月数、是否选中
 */
public class PriceCardEntity {

    private int price;
    private String time;
    private int month;
    private boolean select;

    public PriceCardEntity(int price, String time, int month) {
        this.price = price;
        this.time = time;
        this.month = month;
    }

    public int getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public int getMonth() {
        return month;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
