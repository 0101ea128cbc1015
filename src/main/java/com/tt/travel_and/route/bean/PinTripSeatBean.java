package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 班次的座位价格。
 */
public class PinTripSeatBean extends BaseModel {
    private String seatName;
    private double reSeatPrice;

    public String getSeatName() { return seatName; }
    public double getReSeatPrice() { return reSeatPrice; }
}
