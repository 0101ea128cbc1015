// Stand-in for AMap navi's AMapNaviCameraInfo (listener argument type only).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
