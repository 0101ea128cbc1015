// Stand-in for AMap navi's AimLessModeCongestionInfo (listener argument type only).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
