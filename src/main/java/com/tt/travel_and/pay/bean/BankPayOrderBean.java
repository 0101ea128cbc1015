/*
 * Wraps a nested RspDataBean whose only field is an order status string; getRspData returns null
 * if rspData was never filled.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 一网通订单查询结果；rspData.orderStatus "0" 表示已支付。
 */
public class BankPayOrderBean extends BaseModel {
    private RspDataBean rspData;

    public RspDataBean getRspData() { return rspData; }

    public static class RspDataBean extends BaseModel {
        private String orderStatus;

        public String getOrderStatus() { return orderStatus; }
    }
}
