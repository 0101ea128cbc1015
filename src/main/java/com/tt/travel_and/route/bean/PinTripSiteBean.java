/*
 * Holds one site on a line as an id plus latitude and longitude, as listed in
 * PinTripOrderBean.siteIdList.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 线路上的一个站点。
 */
public class PinTripSiteBean extends BaseModel {
    private String siteId;
    private double siteLat;
    private double siteLon;

    public String getSiteId() { return siteId; }
    public double getSiteLat() { return siteLat; }
    public double getSiteLon() { return siteLon; }
}
