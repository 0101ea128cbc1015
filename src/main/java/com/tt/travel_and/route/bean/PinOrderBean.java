/*
 * Describes a station carpool order: ids, line name, passenger count, amount, status, ticket code
 * and earliest time. Every field has a getter. Only pieceId has a setter, so the other fields are
 * never written through this class.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 站点拼车订单（extra "routePinOrder"）；pieceId 为支付用的订单号。
 */
public class PinOrderBean extends BaseModel {
    private String id;
    private String pieceId;
    private String tripId;
    private String lineName;
    /**
     * An int count, passed directly as an argument to the route_ticket_info format string.
     */
    private int memberNum;
    private double orderAmount;
    private String orderStatus;
    private String ticketCode;//乘车码
    private long earliestTime;

    public String getId() { return id; }
    public String getPieceId() { return pieceId; }
    public void setPieceId(String pieceId) { this.pieceId = pieceId; }
    public String getTripId() { return tripId; }
    public String getLineName() { return lineName; }
    public int getMemberNum() { return memberNum; }
    public double getOrderAmount() { return orderAmount; }
    public String getOrderStatus() { return orderStatus; }
    public String getTicketCode() { return ticketCode; }
    public long getEarliestTime() { return earliestTime; }
}
