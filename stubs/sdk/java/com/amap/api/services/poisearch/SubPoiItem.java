// Stand-in for AMap services' SubPoiItem: a part of a place (an entrance, a terminal).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class SubPoiItem {
    private final String subName;
    private final LatLonPoint latLonPoint;

    public SubPoiItem(String subName, LatLonPoint latLonPoint) {
        this.subName = subName;
        this.latLonPoint = latLonPoint;
    }

    public String getSubName() { return subName; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
