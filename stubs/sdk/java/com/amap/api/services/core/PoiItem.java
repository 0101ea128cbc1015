// Stand-in for AMap services' PoiItem: one place of the stand-in place list (amap/places.json).
package com.amap.api.services.core;

import com.amap.api.services.poisearch.SubPoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiItem {
    final LatLonPoint point;
    final String title, snippet, cityCode, cityName, adCode;
    final List<SubPoiItem> subPois = new ArrayList<>();

    PoiItem(LatLonPoint point, String title, String snippet, String cityCode, String cityName, String adCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.adCode = adCode;
    }

    public LatLonPoint getLatLonPoint() { return point; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getCityCode() { return cityCode; }
    public String getCityName() { return cityName; }
    public String getAdCode() { return adCode; }
    public List<SubPoiItem> getSubPois() { return new ArrayList<>(subPois); }
}
