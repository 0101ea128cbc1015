// Stand-in for AMap navi's AMapNaviCross (listener argument type only).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
