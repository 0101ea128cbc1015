/*
 * Holds the shuttle order details carried in a scan result as plain fields with getters and
 * setters. FaceShuttleComfirmActivity casts a ScanBean's data to this type. It reads the start and
 * end names, the member count and orderAmount for display and pricing, and hands the whole object
 * to the presenter's doOrder and to ShuttlePayPop. The other fields are kept here as they arrive,
 * and this class does not check them.
 */
package com.tt.travel_and.face.bean;

import com.tt.travel_and.common.bean.BaseModel;

public class ShuttlePayMsgBean extends BaseModel {
    /**
     * The ids here are long while lineId and ftVehicleTypeId are int, so setters must be given
     * values in the matching range.
     */
    private long driverId;//司机id
    private int ftVehicleTypeId;//车款id
    /**
     * Held as a String rather than a boolean, so any code reading it must compare text values.
     */
    private String isChartered;//是否是包车
    private int lineId;//线路id
    private int luggageNum;//行李数
    private double memberEndPointLat;//乘客下车点纬度
    private double memberEndPointLon;//乘客下车点经度
    private String memberEndPointName;//乘客下车点名称
    private long memberId;//乘客id
    /**
     * Shown on the confirm screen with the suffix "人" added.
     */
    private int memberNum;//乘客人数
    private double memberStartPointLat;//乘客上车点纬度
    private double memberStartPointLon;//乘客上车点经度
    private String memberStartPointName;//乘客上车点名称
    /**
     * The base price in a double. The activity copies it into orderAmount and, with no coupon,
     * charges it unchanged.
     */
    private double orderAmount;//订单金额
    private long tripId;//行程id
    private long vehicleId;//车辆id

    public long getDriverId() {
        return driverId;
    }

    public int getFtVehicleTypeId() {
        return ftVehicleTypeId;
    }

    public String getIsChartered() {
        return isChartered;
    }

    public int getLineId() {
        return lineId;
    }

    public int getLuggageNum() {
        return luggageNum;
    }

    public double getMemberEndPointLat() {
        return memberEndPointLat;
    }

    public double getMemberEndPointLon() {
        return memberEndPointLon;
    }

    public String getMemberEndPointName() {
        return memberEndPointName;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public double getMemberStartPointLat() {
        return memberStartPointLat;
    }

    public double getMemberStartPointLon() {
        return memberStartPointLon;
    }

    public String getMemberStartPointName() {
        return memberStartPointName;
    }

    /**
     * Read in initView for the "¥" label and again in doOrderSuc as the price that coupons are
     * applied to.
     */
    public double getOrderAmount() {
        return orderAmount;
    }

    public long getTripId() {
        return tripId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public void setFtVehicleTypeId(int ftVehicleTypeId) {
        this.ftVehicleTypeId = ftVehicleTypeId;
    }

    public void setIsChartered(String isChartered) {
        this.isChartered = isChartered;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setLuggageNum(int luggageNum) {
        this.luggageNum = luggageNum;
    }

    public void setMemberEndPointLat(double memberEndPointLat) {
        this.memberEndPointLat = memberEndPointLat;
    }

    public void setMemberEndPointLon(double memberEndPointLon) {
        this.memberEndPointLon = memberEndPointLon;
    }

    public void setMemberEndPointName(String memberEndPointName) {
        this.memberEndPointName = memberEndPointName;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setMemberStartPointLat(double memberStartPointLat) {
        this.memberStartPointLat = memberStartPointLat;
    }

    public void setMemberStartPointLon(double memberStartPointLon) {
        this.memberStartPointLon = memberStartPointLon;
    }

    public void setMemberStartPointName(String memberStartPointName) {
        this.memberStartPointName = memberStartPointName;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
