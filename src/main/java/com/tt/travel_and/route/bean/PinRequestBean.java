/*
 * Carries the trip query and order creation parameters between screens as a Parcelable. A new
 * instance starts with isChartered "0", memberNum 1 and luggageNum 0. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel is read back by
 * position.
 */
package com.tt.travel_and.route.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询班次/创建拼车订单的参数（extra "routePinTrip"）；isChartered "0" 不包车，时间为毫秒时间戳字符串。
 */
public class PinRequestBean implements Parcelable {
    private String lineId;
    private String tripId;
    /**
     * These defaults apply only through the no-arg constructor. The Parcel constructor overwrites
     * every field with what was written.
     */
    private String isChartered = "0";
    /**
     * Starts at one passenger. setMemberNum accepts any int, with no range check.
     */
    private int memberNum = 1;
    private int luggageNum;
    private String reservationTime;
    private String flightNo;
    private String flightArrtimePlanDate;
    private String memberStartPointLat;
    private String memberStartPointLon;
    private String memberStartPointName;
    private String memberEndPointLat;
    private String memberEndPointLon;
    private String memberEndPointName;

    /**
     * Used when screens build a request field by field through the setters. Restoring from a
     * Parcel uses the protected constructor.
     */
    public PinRequestBean() {
    }

    public String getLineId() { return lineId; }
    public void setLineId(String lineId) { this.lineId = lineId; }
    public String getTripId() { return tripId; }
    public void setTripId(String tripId) { this.tripId = tripId; }
    public String getIsChartered() { return isChartered; }
    public void setIsChartered(String isChartered) { this.isChartered = isChartered; }
    public int getMemberNum() { return memberNum; }
    public void setMemberNum(int memberNum) { this.memberNum = memberNum; }
    public int getLuggageNum() { return luggageNum; }
    public void setLuggageNum(int luggageNum) { this.luggageNum = luggageNum; }
    public String getReservationTime() { return reservationTime; }
    public void setReservationTime(String reservationTime) { this.reservationTime = reservationTime; }
    public String getFlightNo() { return flightNo; }
    public void setFlightNo(String flightNo) { this.flightNo = flightNo; }
    public String getFlightArrtimePlanDate() { return flightArrtimePlanDate; }
    public void setFlightArrtimePlanDate(String date) { this.flightArrtimePlanDate = date; }
    public String getMemberStartPointLat() { return memberStartPointLat; }
    public String getMemberStartPointLon() { return memberStartPointLon; }
    public String getMemberStartPointName() { return memberStartPointName; }
    public String getMemberEndPointLat() { return memberEndPointLat; }
    public String getMemberEndPointLon() { return memberEndPointLon; }
    public String getMemberEndPointName() { return memberEndPointName; }

    public void setStartPoint(String lat, String lon, String name) {
        memberStartPointLat = lat;
        memberStartPointLon = lon;
        memberStartPointName = name;
    }

    public void setEndPoint(String lat, String lon, String name) {
        memberEndPointLat = lat;
        memberEndPointLon = lon;
        memberEndPointName = name;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping the two readInt calls, for
     * example, would put the luggage count into memberNum. A new field must be added at the same
     * position in both methods.
     */
    protected PinRequestBean(Parcel in) {
        lineId = in.readString();
        tripId = in.readString();
        isChartered = in.readString();
        memberNum = in.readInt();
        luggageNum = in.readInt();
        reservationTime = in.readString();
        flightNo = in.readString();
        flightArrtimePlanDate = in.readString();
        memberStartPointLat = in.readString();
        memberStartPointLon = in.readString();
        memberStartPointName = in.readString();
        memberEndPointLat = in.readString();
        memberEndPointLon = in.readString();
        memberEndPointName = in.readString();
    }

    /**
     * Parcel.writeString accepts null, so unset string fields come back as null after reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineId);
        dest.writeString(tripId);
        dest.writeString(isChartered);
        dest.writeInt(memberNum);
        dest.writeInt(luggageNum);
        dest.writeString(reservationTime);
        dest.writeString(flightNo);
        dest.writeString(flightArrtimePlanDate);
        dest.writeString(memberStartPointLat);
        dest.writeString(memberStartPointLon);
        dest.writeString(memberStartPointName);
        dest.writeString(memberEndPointLat);
        dest.writeString(memberEndPointLon);
        dest.writeString(memberEndPointName);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this creator. createFromParcel rebuilds one instance
     * through the Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Creator<PinRequestBean> CREATOR = new Creator<PinRequestBean>() {
        @Override
        public PinRequestBean createFromParcel(Parcel in) {
            return new PinRequestBean(in);
        }

        @Override
        public PinRequestBean[] newArray(int size) {
            return new PinRequestBean[size];
        }
    };
}
