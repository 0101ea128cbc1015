/*
 * Collects the fields for an instant or scheduled car order. RoutePlayCallManager.orderModel
 * copies every field into the request body under the same names and adds the member id.
 * Coordinates and times are kept as strings and passed through unchanged.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 快车下单参数（extra "routeFastTrip"）；menuType "2" 不计价，"6" 刷脸；orderType "1" 即时，"2" 预约；orderCalltime 为毫秒时间戳字符串。
 */
public class RouteRequestBean extends BaseModel {
    private String routeId;
    private String menuType;
    private String driverType;
    private String orderType;
    /**
     * Stored and sent as given; this class does no parsing or format check.
     */
    private String orderCalltime;
    private String cityCode;
    /**
     * Defaults to one passenger, so an order built without setMemberNum still asks for a seat;
     * luggageNum defaults to zero.
     */
    private int memberNum = 1;
    private int luggageNum;
    private String startLat;
    private String startLon;
    private String startName;
    private String endLat;
    private String endLon;
    private String endName;

    public String getRouteId() { return routeId; }
    public void setRouteId(String routeId) { this.routeId = routeId; }
    public String getMenuType() { return menuType; }
    public void setMenuType(String menuType) { this.menuType = menuType; }
    public String getDriverType() { return driverType; }
    public void setDriverType(String driverType) { this.driverType = driverType; }
    public String getOrderType() { return orderType; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public String getOrderCalltime() { return orderCalltime; }
    public void setOrderCalltime(String orderCalltime) { this.orderCalltime = orderCalltime; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public int getMemberNum() { return memberNum; }
    public void setMemberNum(int memberNum) { this.memberNum = memberNum; }
    public int getLuggageNum() { return luggageNum; }
    public void setLuggageNum(int luggageNum) { this.luggageNum = luggageNum; }
    public String getStartLat() { return startLat; }
    public String getStartLon() { return startLon; }
    public String getStartName() { return startName; }
    public String getEndLat() { return endLat; }
    public String getEndLon() { return endLon; }
    public String getEndName() { return endName; }

    /**
     * Start and end are set as a whole place, so latitude, longitude and name always come from one
     * call; there are no single-field setters for them.
     */
    public void setStartPoint(String lat, String lon, String name) {
        startLat = lat;
        startLon = lon;
        startName = name;
    }

    public void setEndPoint(String lat, String lon, String name) {
        endLat = lat;
        endLon = lon;
        endName = name;
    }
}
