// Stand-in for AMap navi's AMapNaviInfo (listener argument type only).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
