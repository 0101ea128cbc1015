/*
 * Describes one carpool order returned when an express-line or shuttle order is placed: the trip
 * and driver, status, passenger count and fare, the time window, where the passenger gets on and
 * off, and the line's sites. The same type also nests as child orders, so a company order can be
 * read passenger by passenger with the same getters.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * 快线/接驳的拼车订单（下单接口返回）；企业订单在 ftPieceOrderlists 中带每位乘客的子订单。
 */
public class PinTripOrderBean extends BaseModel {
    /**
     * id is the only field with a setter, so it alone can be replaced after the order is parsed.
     */
    private String id;
    private String tripId;
    private String driverId;
    private String orderStatus;
    private String passengerPhone;
    private double orderAmount;
    private int memberNum;
    private int luggageNum;
    private long reservationTime;
    private long earliestTime;
    private long latestTime;
    private String isChartered;
    private String getOnType;
    private String getOffType;
    /**
     * Boarding and alighting are kept twice: as site ids here, and as the passenger's own points
     * below, which carry a name as well as latitude and longitude.
     */
    private String getOnLocationFtSiteId;
    private String getOffLocationFtSiteId;
    private String isWalkNavigation;
    private double memberStartPointLat;
    private double memberStartPointLon;
    private String memberStartPointName;
    private double memberEndPointLat;
    private double memberEndPointLon;
    private String memberEndPointName;
    private List<PinTripSiteBean> siteIdList;
    /**
     * Child orders use this same class, one per passenger in a company order, so the list can be
     * walked with the same getters as the parent order.
     */
    private List<PinTripOrderBean> ftPieceOrderlists;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTripId() { return tripId; }
    public String getDriverId() { return driverId; }
    public String getOrderStatus() { return orderStatus; }
    public String getPassengerPhone() { return passengerPhone; }
    public double getOrderAmount() { return orderAmount; }
    public int getMemberNum() { return memberNum; }
    public int getLuggageNum() { return luggageNum; }
    public long getReservationTime() { return reservationTime; }
    public long getEarliestTime() { return earliestTime; }
    public long getLatestTime() { return latestTime; }
    public String getIsChartered() { return isChartered; }
    public String getGetOnType() { return getOnType; }
    public String getGetOffType() { return getOffType; }
    public String getGetOnLocationFtSiteId() { return getOnLocationFtSiteId; }
    public String getGetOffLocationFtSiteId() { return getOffLocationFtSiteId; }
    public String getIsWalkNavigation() { return isWalkNavigation; }
    public double getMemberStartPointLat() { return memberStartPointLat; }
    public double getMemberStartPointLon() { return memberStartPointLon; }
    public String getMemberStartPointName() { return memberStartPointName; }
    public double getMemberEndPointLat() { return memberEndPointLat; }
    public double getMemberEndPointLon() { return memberEndPointLon; }
    public String getMemberEndPointName() { return memberEndPointName; }
    public List<PinTripSiteBean> getSiteIdList() { return siteIdList; }
    public List<PinTripOrderBean> getFtPieceOrderlists() { return ftPieceOrderlists; }
}
