// Stand-in for AMap navi's AMapServiceAreaInfo (listener argument type only).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
