/*
 * Holds one line-carpool order for the trip screens: amount, trip and driver ids, passenger and
 * luggage counts, the line's sites, a time window, boarding and alighting types and site ids,
 * member start and end points, a walk-navigation flag, and nested piece orders of the same type.
 * Many fields have only a setter, so values written there can't be read back through this class.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * 行程页使用的快线订单信息（extra "routePinFtTripOrder"），由 PinTripOrderBean 拷贝而来；经纬度为字符串。
 */
public class PinFtTripOrderBean extends BaseModel {
    /**
     * The amount is a double. Apart from the two long times, it is the only field that is neither
     * a String nor a list.
     */
    private double ftOrderAmount;
    private String ftTripId;
    private String ftDriverId;
    /**
     * Unlike PinRequestBean's int counts, the counts here are strings. RouteTripPinCodeActivity
     * passes ftMemberNum straight into a format string.
     */
    private String ftMemberNum;
    private String ftLuggageNum;
    /**
     * RouteProcessPinTrainActivity fills this from PinTripOrderBean.getSiteIdList(), and it goes
     * with the order to navigation.
     */
    private List<PinTripSiteBean> ftReSitesOfLine;
    /**
     * The order number shown on the code and success screens. RouteProcessPinTrainActivity copies
     * PinTripOrderBean.getId() into it.
     */
    private String ftPieceId;
    private String ftGetOnType;
    /**
     * Both times are longs, but only the latest time has a getter.
     */
    private long ftLatestTime;
    private long ftEarliestTime;
    private String ftGetOffType;
    private String ftGetOnLocationFtSiteId;
    private String ftGetOffLocationFtSiteId;
    private String ftMemberStartPointLat;
    private String ftMemberStartPointLon;
    private String ftMemberStartPointName;
    private String ftMemberEndPointLat;
    private String ftMemberEndPointLon;
    private String ftMemberEndPointName;
    /**
     * A string flag copied unchanged from PinTripOrderBean. This class does not interpret its
     * values.
     */
    private String isWalkNavigation;
    private String ftIsChartered;
    private String ftReservationTime;
    private String ftOrderStatus;
    private String ftPhoneNumber;
    /**
     * Nested orders of this same type. RouteTripCompanyOrderSucActivity shows its size, so the
     * list must be set before that screen opens.
     */
    private List<PinFtTripOrderBean> ftPieceOrderlists;

    public double getFtOrderAmount() { return ftOrderAmount; }
    public void setFtOrderAmount(double ftOrderAmount) { this.ftOrderAmount = ftOrderAmount; }
    public void setFtTripId(String ftTripId) { this.ftTripId = ftTripId; }
    public void setFtDriverId(String ftDriverId) { this.ftDriverId = ftDriverId; }
    public String getFtMemberNum() { return ftMemberNum; }
    public void setFtMemberNum(String ftMemberNum) { this.ftMemberNum = ftMemberNum; }
    public void setFtLuggageNum(String ftLuggageNum) { this.ftLuggageNum = ftLuggageNum; }
    public List<PinTripSiteBean> getFtReSitesOfLine() { return ftReSitesOfLine; }
    public void setFtReSitesOfLine(List<PinTripSiteBean> ftReSitesOfLine) { this.ftReSitesOfLine = ftReSitesOfLine; }
    public String getFtPieceId() { return ftPieceId; }
    public void setFtPieceId(String ftPieceId) { this.ftPieceId = ftPieceId; }
    public String getFtGetOnType() { return ftGetOnType; }
    public void setFtGetOnType(String ftGetOnType) { this.ftGetOnType = ftGetOnType; }
    public long getFtLatestTime() { return ftLatestTime; }
    public void setFtLatestTime(long ftLatestTime) { this.ftLatestTime = ftLatestTime; }
    public void setFtEarliestTime(long ftEarliestTime) { this.ftEarliestTime = ftEarliestTime; }
    public void setFtGetOffType(String ftGetOffType) { this.ftGetOffType = ftGetOffType; }
    public String getFtGetOnLocationFtSiteId() { return ftGetOnLocationFtSiteId; }
    public void setFtGetOnLocationFtSiteId(String id) { this.ftGetOnLocationFtSiteId = id; }
    public void setFtGetOffLocationFtSiteId(String id) { this.ftGetOffLocationFtSiteId = id; }
    public String getFtMemberStartPointLat() { return ftMemberStartPointLat; }
    public void setFtMemberStartPointLat(String lat) { this.ftMemberStartPointLat = lat; }
    public String getFtMemberStartPointLon() { return ftMemberStartPointLon; }
    public void setFtMemberStartPointLon(String lon) { this.ftMemberStartPointLon = lon; }
    public String getFtMemberStartPointName() { return ftMemberStartPointName; }
    public void setFtMemberStartPointName(String name) { this.ftMemberStartPointName = name; }
    public void setFtMemberEndPointLat(String lat) { this.ftMemberEndPointLat = lat; }
    public void setFtMemberEndPointLon(String lon) { this.ftMemberEndPointLon = lon; }
    public String getFtMemberEndPointName() { return ftMemberEndPointName; }
    public void setFtMemberEndPointName(String name) { this.ftMemberEndPointName = name; }
    public String getIsWalkNavigation() { return isWalkNavigation; }
    public void setIsWalkNavigation(String isWalkNavigation) { this.isWalkNavigation = isWalkNavigation; }
    public void setFtIsChartered(String ftIsChartered) { this.ftIsChartered = ftIsChartered; }
    public void setFtReservationTime(String ftReservationTime) { this.ftReservationTime = ftReservationTime; }
    public void setFtOrderStatus(String ftOrderStatus) { this.ftOrderStatus = ftOrderStatus; }
    public String getFtPhoneNumber() { return ftPhoneNumber; }
    public void setFtPhoneNumber(String ftPhoneNumber) { this.ftPhoneNumber = ftPhoneNumber; }
    public List<PinFtTripOrderBean> getFtPieceOrderlists() { return ftPieceOrderlists; }
    public void setFtPieceOrderlists(List<PinFtTripOrderBean> list) { this.ftPieceOrderlists = list; }
}
