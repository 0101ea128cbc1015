// Stand-in for AMap navi's AMapNaviRouteNotifyData (listener argument type only).
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
