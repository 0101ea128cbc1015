/*
 * Holds one express order as read from the server. All fields are read-only through getters, and
 * the status, type and call time keep the string codes described above.
 */
package com.tt.travel_and.trip.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 快车订单（extra "routeOrder"）；orderType "1" 即时，"2" 预约；orderCalltime 为毫秒时间戳字符串。
 */
public class OrderBean extends BaseModel {
    private String id;
    private String orderType;
    private String orderStatus;//"0" 待支付，"1" 待出行，"2" 行程中，"3" 已取消，"4" 已完成
    private double orderAmount;
    private String orderCalltime;
    private String startName;
    private String endName;

    public String getId() { return id; }
    public String getOrderType() { return orderType; }
    public String getOrderStatus() { return orderStatus; }
    public double getOrderAmount() { return orderAmount; }
    public String getOrderCalltime() { return orderCalltime; }
    public String getStartName() { return startName; }
    public String getEndName() { return endName; }
}
