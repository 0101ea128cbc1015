package com.tt.travel_and.trip.bean;

/**
 * 事件：订单有变化，行程列表需要刷新。
 */
public class PinNeedRefreshBean {
}
