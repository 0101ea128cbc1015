/*
 * Carries the fare parameters that the price-rule call returns for a city and driver type; the
 * class has getters only, so the values stay as received.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 计价规则：mileFee 每公里（全程），超过 longMile 的部分另加 distanceFee 每公里，timeFee 每分钟，lowFee 最低价。
 */
public class PriceRuleBean extends BaseModel {
    private double longMile;
    private double mileFee;
    private double distanceFee;
    private double timeFee;
    private double lowFee;

    public double getLongMile() { return longMile; }
    public double getMileFee() { return mileFee; }
    public double getDistanceFee() { return distanceFee; }
    public double getTimeFee() { return timeFee; }
    public double getLowFee() { return lowFee; }
}
