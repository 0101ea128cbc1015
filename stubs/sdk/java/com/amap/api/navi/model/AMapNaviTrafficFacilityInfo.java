// Stand-in for AMap navi's AMapNaviTrafficFacilityInfo (listener argument type only).
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
