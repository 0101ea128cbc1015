/*
 * Carries the one price value of a seat entry in a trip's price list.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 班次的座位价格。
 */
public class PinTripSeatBean extends BaseModel {
    private double reSeatPrice;

    public double getReSeatPrice() { return reSeatPrice; }
}
