/*
 * Recharge-record query for one month card: the card ID, a time window as strings and the paging
 * pair, each a plain getter and setter.
 */
package com.gallavan.park.model.bean.mine;

import com.gallavan.park.model.bean.BaseBean;

/**
 * 月卡充值记录查询：月卡编号、时间段、分页
 */
public class GetRechargeRecordListBean extends BaseBean {

    //月卡编号
    private String monthCardId;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //页码，从1开始
    private int pageNum;
    //每页条数
    private int pageSize;

    public GetRechargeRecordListBean() {
        super();
    }

    public String getMonthCardId() {
        return monthCardId;
    }

    public void setMonthCardId(String monthCardId) {
        this.monthCardId = monthCardId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Both paging ints stay 0 until they are set. Nothing here enforces a page number from 1 or a
     * positive page size.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
