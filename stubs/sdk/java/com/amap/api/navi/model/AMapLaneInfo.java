// Stand-in for AMap navi's AMapLaneInfo (listener argument type only).
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
