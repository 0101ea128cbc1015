/*
 * Read-only flight record with the flight number, departure and arrival city, and the planned
 * arrival time kept as a String; the class only returns these values and never parses the time.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 航班动态；计划时间为毫秒时间戳字符串。
 */
public class FlightBean extends BaseModel {
    private String flightNo;
    private String flightDep;//出发城市
    private String flightArr;//到达城市
    private String flightArrtimePlanDate;

    public String getFlightNo() { return flightNo; }
    public String getFlightDep() { return flightDep; }
    public String getFlightArr() { return flightArr; }
    public String getFlightArrtimePlanDate() { return flightArrtimePlanDate; }
}
