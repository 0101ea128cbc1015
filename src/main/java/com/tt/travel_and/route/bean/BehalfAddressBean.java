/*
 * Holds the place chosen when booking on behalf of another passenger: an AddressBean plus separate
 * start and end points. Each point's latitude, longitude and name are written together by one
 * setter.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.search.bean.AddressBean;

/**
 * 代叫乘客的地址（EventBus 事件，Gson 存于 SP "behalfAddressList"+type）；经纬度为字符串。
 */
public class BehalfAddressBean {
    /**
     * Stored on its own. setBehalfAddress does not touch the start or end fields, so the two can
     * disagree.
     */
    private AddressBean behalfAddress;
    private String memberStartPointLat;
    private String memberStartPointLon;
    private String memberStartPointName;
    private String memberEndPointLat;
    private String memberEndPointLon;
    private String memberEndPointName;

    public AddressBean getBehalfAddress() { return behalfAddress; }
    public void setBehalfAddress(AddressBean behalfAddress) { this.behalfAddress = behalfAddress; }
    public String getMemberStartPointLat() { return memberStartPointLat; }
    public String getMemberStartPointLon() { return memberStartPointLon; }
    public String getMemberStartPointName() { return memberStartPointName; }
    public String getMemberEndPointLat() { return memberEndPointLat; }
    public String getMemberEndPointLon() { return memberEndPointLon; }
    public String getMemberEndPointName() { return memberEndPointName; }

    /**
     * Overwrites all three start fields at once. A null argument leaves that field null, so
     * partial updates are not possible.
     */
    public void setStartPoint(String lat, String lon, String name) {
        memberStartPointLat = lat;
        memberStartPointLon = lon;
        memberStartPointName = name;
    }

    /**
     * Works like setStartPoint, but for the three end fields.
     */
    public void setEndPoint(String lat, String lon, String name) {
        memberEndPointLat = lat;
        memberEndPointLon = lon;
        memberEndPointName = name;
    }
}
