/*
 * Position of one nearby car: the driver id and type as strings plus latitude and longitude as
 * doubles, which stay 0.0 if they are never assigned.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 附近车辆位置。
 */
public class NearCarBean extends BaseModel {
    private String driverId;
    private String driverType;
    private double latitude;
    private double longitude;

    public String getDriverId() { return driverId; }
    public String getDriverType() { return driverType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
