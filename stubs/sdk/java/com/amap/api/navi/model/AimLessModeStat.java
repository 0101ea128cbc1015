// Stand-in for AMap navi's AimLessModeStat (listener argument type only).
package com.amap.api.navi.model;

public class AimLessModeStat {
}
