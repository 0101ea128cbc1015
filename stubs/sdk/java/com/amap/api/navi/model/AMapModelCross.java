// Stand-in for AMap navi's AMapModelCross (listener argument type only).
package com.amap.api.navi.model;

public class AMapModelCross {
}
