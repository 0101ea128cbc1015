/*
 * Wraps one page of express-line trips; only the records list is read, and each entry is a full
 * PinTripOrderBean.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * 快线行程分页结果。
 */
public class PinTripOrderListPageBean extends BaseModel {
    private List<PinTripOrderBean> records;

    public List<PinTripOrderBean> getRecords() { return records; }
}
