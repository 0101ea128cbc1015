// Stand-in for AMap navi's AMapNaviLocation (listener argument type only).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
